/*
 * Loads one order's details from the server and stores them in a fresh OrderInfoDetailModel for
 * the other order presenters to read. queryOrderInfo takes the order id from the view and requests
 * the order info. On success it stores the id, the full detail object and the status mapped from
 * the server code, then gives the status and service name to the view. getOrderState turns the
 * server's string codes into OrderStatus values.
 */
package com.valrorio.app.module.order.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.module.order.view.OrderInfoView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.util.request.Request;

public class OrderInfoPresenter {
    private OrderInfoView mOrderInfoView;
    private OrderInfoDetailModel mOrderInfoDetailModel;

    public OrderInfoPresenter(OrderInfoView view) {
        this.mOrderInfoView = view;
        // newInstance is used here, unlike the getInstance calls in the other presenters, so each
        // OrderInfoPresenter starts with its own model object.
        mOrderInfoDetailModel = OrderInfoDetailModel.newInstance();
    }

    public void queryOrderInfo() {
        String orderId = mOrderInfoView.getOrderId();
        Request.getOrderinfo(orderId,
                ListenerAdapter.createObjectListener(MResOrderDetailData.class,
                        new UsualDataBackListener<MResOrderDetailData>(mOrderInfoView) {
                            @Override
                            protected void onComplete(boolean pSuccess, MResOrderDetailData pBackData) {
                                if(pSuccess) {
                                    // The model is filled before the view is told the status, so
                                    // code reacting to setOrderStatus can already read the stored
                                    // id, detail data and status from the model.
                                    mOrderInfoDetailModel.setOrderId(pBackData.getOrderId());
                                    mOrderInfoDetailModel.setOrderDetailData(pBackData);
                                    mOrderInfoDetailModel.setOrderStatus(getOrderState(pBackData.getStatus()));
                                    mOrderInfoView.setOrderStatus(mOrderInfoDetailModel.getOrderStatus());
                                    mOrderInfoView.setServiceName(pBackData.getServiceName());
                                }
                            }
                        }
                )
        );
    }

    /**
     * Maps a status code to an OrderStatus by exact string match. For example, "30" gives
     * kReupload and "70" gives kRefundSuccess, while any code outside 10 to 70, including null,
     * falls through to kFailure.
     */
    private OrderInformationFragment.OrderStatus getOrderState(String state) {
        //待付款
        if ("10".equals(state)) {
            return OrderInformationFragment.OrderStatus.kWaitPay;
        }
        //进行中
        if ("20".equals(state)) {
            return OrderInformationFragment.OrderStatus.kInProgress;
        }
        //重新上传
        if ("30".equals(state)) {
            return OrderInformationFragment.OrderStatus.kReupload;
        }
        //申请退款
        if ("40".equals(state)) {
            return OrderInformationFragment.OrderStatus.kRefund;
        }
        //已完成
        if ("50".equals(state)) {
            return OrderInformationFragment.OrderStatus.kComplete;
        }
        //已关闭
        if ("60".equals(state)) {
            return OrderInformationFragment.OrderStatus.kClose;
        }
        //退款成功
        if ("70".equals(state)) {
            return OrderInformationFragment.OrderStatus.kRefundSuccess;
        }
        //服务失败
        return OrderInformationFragment.OrderStatus.kFailure;
    }
}
