package com.valrorio.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment wrapper, a billing service that can't be had on this machine.
 * Every payment answers unpaid.
 */
public class UnionPayUtil {

    public interface OnUnionPayListener {
        void onSuccess(String result);

        void onFail(String result);

        void onCancel(String result);
    }

    private OnUnionPayListener mListener;

    public void pay(Activity activity, String tn, String serverMode, String spId, String sysProvider,
                    OnUnionPayListener listener) {
        mListener = listener;
        mListener.onFail("银联支付不可用，未支付");
    }

    /**
     * No payment screen is ever opened, so a result is always unpaid.
     */
    public void dealResult(Intent data) {
        if (mListener != null) {
            mListener.onFail("银联支付不可用，未支付");
        }
    }
}
