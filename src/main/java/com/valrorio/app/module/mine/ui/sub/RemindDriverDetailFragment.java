/*
 * Reuses the driving-licence violation-query screen as a licence reminder detail page. It plugs in
 * a presenter whose violation-list request is empty. After the base activity setup, it sets the
 * title, disables pull-to-refresh and hides the violation and option sections. On every start, it
 * asks the presenter for licence data. initView relies on the bound views and getView(), so it
 * must follow super.onActivityCreated.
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
import com.valrorio.app.module.mine.ui.sub.presenter.RemindDriverPresenter;
import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationDriversPresenter;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationDriversFragment;
import com.valrorio.app.widget.view.TitleView;

public class RemindDriverDetailFragment extends ServiceQueryRegulationDriversFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_query_regulation_drivers_ptr_scroll_view)
    PullToRefreshScrollView mPtrScV;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    @Override
    protected ServiceQueryRegulcationDriversPresenter createRegulationPresenter() {
        // With this presenter, violation-list loads triggered by the base class reach its empty
        // override and fetch nothing.
        return new RemindDriverPresenter(this);
    }

    private void initView(){
        mTitleView.setTitleText("驾驶证提醒");
        // Pulling no longer refreshes, since no violation list is loaded on this page.
        mPtrScV.setMode(PullToRefreshBase.Mode.DISABLED);

        AQuery aQuery = new AQuery(getView());
        aQuery.id(R.id.service_query_regulation_layout_peccancys).visibility(View.GONE);
        aQuery.id(R.id.service_query_regulation_drivers_layout_options).visibility(View.GONE);
    }

    /**
     * Licence data is fetched on every start, so returning to the page reloads it; when
     * getPresenter() is null no request is made.
     */
    @Override
    public void onStart() {
        super.onStart();

        //请求数据
        if (getPresenter()!=null)
            getPresenter().requestLicenseData();
    }
}
