/*
 * Shows why a refund was requested and how the platform handled it, read from the shared detail
 * model.
 */
package com.valrorio.app.module.order.presenter;

import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.view.OrderRefundDetailView;

public class OrderRefundDetailPresenter {
    private OrderRefundDetailView mRefundDetailView;
    private OrderInfoDetailModel mDetailModel;
    public OrderRefundDetailPresenter(OrderRefundDetailView view) {
        mRefundDetailView = view;
        mDetailModel = OrderInfoDetailModel.getInstance();
    }

    public void init() {
        // Both the model and its detail data are checked, so with nothing stored the view is left
        // unchanged.
        if (mDetailModel != null && mDetailModel.getOrderDetailData() != null) {
            mRefundDetailView.setRefundReason(mDetailModel.getOrderDetailData().getRefundReason());
            mRefundDetailView.setRefundResult(mDetailModel.getOrderDetailData().getPlatformDealRefund());
        }
    }
}
