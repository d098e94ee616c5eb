/*
 * Base for payment managers that holds the hosting Activity and the result listener for subclasses
 * to use in toPay.
 */
package com.valrorio.app.module.service.manager.pay;

import android.app.Activity;

public abstract class AbsPayManager<T extends AbsPayData> implements IPayManager<T>{
    protected Activity mActivity;
    protected IPayListener mListener;

    public AbsPayManager(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setListener(IPayListener listener){
        this.mListener = listener;
    }


}
