/*
 * Fills the in-progress part of an order screen from the shared OrderInfoDetailModel. init sets
 * the serial number and, once detail data exists, the send profile, the reupload flag, the status
 * and the finish time. The platform address and send logistics id appear only when the shipping
 * flag is "1".
 */
package com.valrorio.app.module.order.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.module.order.view.OrderInProgressView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;

public class OrderInProgressPresneter {
    private OrderInProgressView mProgressView;
    private OrderInfoDetailModel mDetailModel;
    public OrderInProgressPresneter(OrderInProgressView pView) {
        mProgressView = pView;
        mDetailModel = OrderInfoDetailModel.getInstance();
    }

    public void init() {
        mProgressView.setOrderSerialNumber(mDetailModel.getOrderSn());
        MResOrderDetailData dData = mDetailModel.getOrderDetailData();
        if (dData != null) {
            mProgressView.setSendProfile(dData.getSendProfile());
            // The reupload section is turned on only when the stored status is kReupload, and
            // turned off for any other status.
            mProgressView.setReuploadFile(mDetailModel.getOrderStatus() == OrderInformationFragment.OrderStatus.kReupload);
            mProgressView.setOrderStatus(mDetailModel.getOrderStatus());
            // When the shipping flag is not "1", neither setPlatformAddress nor setSendLogisticsId
            // is called, so the view keeps its previous state for both.
            if (isShow(dData.getSendShipping())) {
                mProgressView.setPlatformAddress(true);
                mProgressView.setSendLogisticsId(dData.getSendLogisticsId());
            }
            mProgressView.setOrderFinishTime(dData.getFinishTime(), mDetailModel.getOrderStatus());
        }

    }

    /**
     * Returns true only for exactly "1"; null, an empty string or any other value gives false.
     */
    private boolean isShow(String str) {
        return !TextUtils.isEmpty(str) && "1".equals(str);
    }

    public long getOrderId() {
        return mDetailModel.getOrderId();
    }
}
