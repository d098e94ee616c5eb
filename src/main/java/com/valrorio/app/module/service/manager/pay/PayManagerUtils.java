/*
 * Wraps one IPayManager chosen by the caller, sets the listener on it at construction and forwards
 * toPay to it; each getInstance call builds a new wrapper.
 */
package com.valrorio.app.module.service.manager.pay;

import android.app.Activity;

public class PayManagerUtils {
    IPayManager manager;

    private PayManagerUtils(Activity activity,IPayListener l,IPayManager payManager) {
        this.manager = payManager;
        if(manager != null){
            manager.setListener(l);
        }
    }

    public static PayManagerUtils getInstance(Activity activitity,IPayManager paymanager,IPayListener l){
        return new PayManagerUtils(activitity,l,paymanager);
    }

    public void  toPay(AbsPayData data){
        if(manager == null){
            // A null manager is only detected here, at payment time, not when the wrapper is
            // built.
            throw new RuntimeException("请创建支付方式");
        }else{
            // Because the manager is raw-typed, data of the wrong AbsPayData subclass fails at
            // runtime with ClassCastException.
            manager.toPay(data);
        }
    }
}
