/*
 * Shows a finished or closed order and lets the user delete it. The constructor takes the shared
 * OrderInfoDetailModel from getInstance. init copies the stored order into the view: serial
 * number, times, fees, return logistics, close reason and documents. deleteOrder sends the stored
 * order id and, on success, announces the deletion on the default EventBus instead of touching the
 * view directly.
 */
package com.valrorio.app.module.order.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.view.OrderCompleteView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;

import org.greenrobot.eventbus.EventBus;

public class OrderCompletePresenter {
    private OrderCompleteView mCompleteView;
    private OrderInfoDetailModel mDetailModel;
    public OrderCompletePresenter(OrderCompleteView pView) {
        mCompleteView = pView;
        // The model is fetched once here, so init and deleteOrder read whatever order the shared
        // instance holds when they run.
        mDetailModel = OrderInfoDetailModel.getInstance();
    }

    public void init() {
        // The serial number is set even when no detail data has been stored yet; every other field
        // needs the detail object.
        mCompleteView.setSerialNumber(mDetailModel.getOrderSn());
        MResOrderDetailData dData = mDetailModel.getOrderDetailData();
        if (dData != null) {
            // The status is passed along with the finish time so the view can decide how to
            // present that time.
            mCompleteView.setOrderFinishTime(dData.getFinishTime(), mDetailModel.getOrderStatus());
            mCompleteView.setOrderTime(dData.getAddTime());
            mCompleteView.setRefundDetail(dData.getAllFee(), dData.getBaseFee(), dData.getServiceFee(), dData.getLateFee());
            mCompleteView.setOrderStatus(mDetailModel.getOrderStatus());
            mCompleteView.setBackLogisticsId(dData.getBackLogisticsId());
            mCompleteView.setOrderCloseReason(dData.getCloseReason());
            mCompleteView.setBackProfile(dData.getBackProfile());
            mCompleteView.setProcessingDocument(dData.getProcessingDocumentList());
        }
    }

    public void deleteOrder() {
        // The id is turned into a string by concatenating it with an empty string, because the
        // request takes string arguments.
        Request.getOrderdeleteOrder("" + mDetailModel.getOrderId(),
                ListenerAdapter.createObjectListener(Object.class,
                        new UsualDataBackListener<Object>(mCompleteView) {
                            @Override
                            protected void onComplete(boolean pSuccess, Object pBackData) {
                                if (pSuccess) {
                                    // Listeners subscribed to OrderDeleteEvent handle the
                                    // follow-up; a failed delete posts nothing.
                                    EventBus.getDefault().post(new UiEvent.OrderDeleteEvent());
                                }
                            }
                        }));
    }

    public long getOrderId() {
        return mDetailModel.getOrderId();
    }
}
