package com.valrorio.pay.alipay;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment wrapper, a billing service that can't be had on this machine.
 * Every payment answers unpaid.
 */
public class AliPayUtil {

    public interface OnAliPayListener {
        void onPaySucceed(String result);

        void onPayFailure(String result);

        void onPayConfirm(String result);

        void onCheckFlag(String result);
    }

    public void pay(Activity activity, String payInfo, OnAliPayListener listener) {
        listener.onPayFailure("支付宝支付不可用，未支付");
    }
}
