/*
 * Runs the refund request screen. init loads the refund reasons from ConfigModel's dictionary into
 * the view. check makes sure a reason was picked and filled in. requestRefund sends the order id
 * and the reason; on success it asks listeners to reload the order details and tells the view the
 * request worked.
 */
package com.valrorio.app.module.order.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.view.OrderRefundView;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;

import org.greenrobot.eventbus.EventBus;

public class OrderRefundPresenter {
    private OrderRefundView mRefundView;
    private OrderInfoDetailModel mDetailModel;
    public OrderRefundPresenter(OrderRefundView view) {
        mRefundView = view;
        mDetailModel = OrderInfoDetailModel.getInstance();
    }

    public void init() {
        setRefundReason();
    }

    public void setRefundReason() {
        // The choices come from the config dictionary under the key "order_refund_reason", not
        // from the order data.
        mRefundView.setRefundReason(ConfigModel.getInstace().getDict("order_refund_reason"));
    }

    /**
     * A missing selection is reported before an empty reason, so the user sees one message at a
     * time. It returns true only when both checks pass.
     */
    public boolean check() {
        if (!mRefundView.checkSelected()) {
            mRefundView.showToast("请选择退款原因！");
        } else if (TextUtils.isEmpty(mRefundView.getReason())) {
            mRefundView.showToast("请填写退款原因！");
        } else {
            return true;
        }
        return false;
    }

    /**
     * No validation happens here; the reason text is sent exactly as the view returns it, so check
     * has to be called first.
     */
    public void requestRefund() {
        Request.getOrderapplyRefund("" + mDetailModel.getOrderId(), mRefundView.getReason(),
                ListenerAdapter.createObjectListener(Object.class, new UsualDataBackListener<Object>(mRefundView) {
                    @Override
                    protected void onComplete(boolean pSuccess, Object pBackData) {
                        if (pSuccess) {
                            // The reload event goes out before success(), so other screens are
                            // told to refresh even if the view closes itself in success().
                            EventBus.getDefault().post(new UiEvent.OrderDetailReloadEvent());
                            mRefundView.success();
                        }
                    }
                }));
    }
}
