/*
 * Payment manager typed for UnionPayData, built on the Activity held by AbsPayManager.
 */
package com.valrorio.app.module.service.manager.pay;

import android.app.Activity;

public class UnionPayManager extends AbsPayManager<UnionPayData> {

    public UnionPayManager(Activity activity) {
        super(activity);
    }

    @Override
    public void toPay(UnionPayData data) {
    }


}
