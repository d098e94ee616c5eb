/*
 * Shows the refund details of an order. The presenter created in initData is started from initView
 * and passes the refund reason and result back through the OrderRefundDetailView methods. The
 * title's right text button opens the customer service dialog, and the confirm button closes the
 * screen.
 */
package com.valrorio.app.module.order.ui;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.order.presenter.OrderRefundDetailPresenter;
import com.valrorio.app.module.order.view.OrderRefundDetailView;
import com.valrorio.app.util.CustomServicUtil;

/**
 * 退款详情
 */

public class OrderRefundDetailFragment extends BaseFragment implements OrderRefundDetailView{
    private OrderRefundDetailPresenter mRefundDetailPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.order_refund_detail_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleRightTextColor(R.color.text_blue);
    }

    @Override
    protected void initData() {
        // Created in initData so that it already exists when initView calls init on it.
        mRefundDetailPresenter = new OrderRefundDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // 获取数据
        mRefundDetailPresenter.init();
        // 设置字段
        setViewText("退款原因", R.id.order_refund_detail_header_reason, R.id.service_select_car_list_header_title);
        setViewText("平台处理结果", R.id.order_refund_detail_header_result, R.id.service_select_car_list_header_title);
    }

    @Override
    protected void setEvent() {
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });
    }

    @OnClick(R.id.order_refund_detail_btn_confrim)
    void doConfrim() {
        finish();
    }

    @Override
    public void setRefundReason(String reason) {
        setViewText(R.id.order_refund_detail_tv_reason, reason);
    }

    @Override
    public void setRefundResult(String result) {
        // A null or empty result leaves the result view with whatever text it already has.
        if(!TextUtils.isEmpty(result)){
            setViewText(R.id.order_refund_detail_tv_result, result);
        }
    }
}
