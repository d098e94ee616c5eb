/*
 * Reuses the car violation-query screen as a car reminder detail page. It swaps in a presenter
 * whose violation-list request does nothing. After the base activity setup, it retitles the page,
 * turns off pull-to-refresh and hides the violation and option sections. Each time the fragment
 * starts, it asks the presenter for the car data. initView needs the bound views and getView(), so
 * it runs only after super.onActivityCreated.
 */
package com.valrorio.app.module.mine.ui.sub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.mine.ui.sub.presenter.RemindCarPresenter;
import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationCarsPresenter;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationCarsFragment;
import com.valrorio.app.widget.view.TitleView;

public class RemindCarDetailFragment extends ServiceQueryRegulationCarsFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_query_regulation_cars_ptr_scroll_view)
    PullToRefreshScrollView mPtrScrollV;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    @Override
    protected ServiceQueryRegulcationCarsPresenter createRegulationPresenter() {
        // Returning the reminder presenter here means any violation-list load the base class asks
        // for reaches the empty override instead.
        return new RemindCarPresenter(this);
    }

    private void initView(){
        mTitleView.setTitleText("车辆提醒");
        // DISABLED stops a pull gesture from starting a refresh, since this page loads no
        // violation list.
        mPtrScrollV.setMode(PullToRefreshBase.Mode.DISABLED);

        AQuery aQuery = new AQuery(getView());
        aQuery.id(R.id.service_query_regulation_layout_peccancys).visibility(View.GONE);
        aQuery.id(R.id.service_query_regulation_card_layout_options).visibility(View.GONE);
    }

    /**
     * Data is requested on every start, so coming back to the screen reloads the car; when
     * getPresenter() is null nothing is requested.
     */
    @Override
    public void onStart() {
        super.onStart();

        //请求数据
        if (getPresenter()!=null)
            getPresenter().requestCar();
    }
}
