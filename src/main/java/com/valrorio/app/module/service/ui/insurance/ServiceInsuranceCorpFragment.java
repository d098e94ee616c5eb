/*
 * Lists insurance companies for the user to pick, built on CommonListSelectFragment. The list
 * starts empty and is filled later, when the presenter's results arrive through setCorpDatas.
 * Picking a company records it in the presenter and opens the vehicle detail screen. A
 * BuyInsCompleteEvent closes the list.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.ui.CommonListSelectFragment;
import com.valrorio.app.module.service.presenter.ServiceInsuranceCorpPresenter;
import com.valrorio.app.module.service.view.ServiceInsuranceCorpView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsCorpListData;
import com.valrorio.app.util.event.UiEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 保险公司列表
 */
public class ServiceInsuranceCorpFragment extends CommonListSelectFragment<MResInsCorpListData>
        implements ServiceInsuranceCorpView {

    private ServiceInsuranceCorpPresenter mCorpPresenter;
    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        // The title is set after the parent's title setup.
        getTitleView().setTitleText("代购保险");
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter is created after the parent's initData has run.
        mCorpPresenter = new ServiceInsuranceCorpPresenter(this);
    }

    @Override
    protected QuickAdapter<MResInsCorpListData> createListAdapter() {
        return new QuickAdapter<MResInsCorpListData>() {
            @Override
            protected int getLayoutRes(int type) {
                return R.layout.service_select_payment_list_item;
            }

            @Override
            protected void fillView(int position, View convertView, ViewGroup parent, MResInsCorpListData data) {
                // Each row reuses the payment list item layout and shows only the company name.
                TextView tv = (TextView)convertView.findViewById(R.id.service_select_payment_item_name);
                tv.setText(data.getInsCpyName());
            }
        };
    }

    @Override
    protected List<MResInsCorpListData> getAdapterDatas() {
        // Starts the query and returns an empty list at once; rows appear only when setCorpDatas
        // is called with the results.
        mCorpPresenter.queryCorpDatas();
        return new ArrayList<>();
    }

    @Override
    protected void onListItemClick(MResInsCorpListData data, int position) {
        // The selection is stored in the presenter before the detail screen opens.
        mCorpPresenter.setSelectedCorp(data);
        // 跳转到车辆信息页面
        startFrameActivity(ServiceInsuranceCarDetailFragment.class);
    }

    @Override
    public void setCorpDatas(List<MResInsCorpListData> corps) {
        // Replaces the list contents with the companies from the presenter.
        setAdapterDatas(corps);
    }

    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        // Closes the company list once the insurance purchase completes.
        finish();

    }

}
