package com.valrorio.app.module.service.manager.pay;

import android.app.Activity;

/**
 * Pay manager typed to WeiChatPayData. No WeChat client is on this device, so a payment is
 * reported as failed and nothing is paid.
 */
public class WeiChatPayManager extends AbsPayManager<WeiChatPayData> {

    public WeiChatPayManager(Activity activity) {
        super(activity);
    }

    @Override
    public void toPay(WeiChatPayData data) {
        if (mListener != null) {
            mListener.onFailure("未安装微信，支付失败");
        }
    }
}
