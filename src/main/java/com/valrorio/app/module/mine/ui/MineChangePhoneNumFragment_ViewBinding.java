/*
 * Binds the fragment's title view from the inflated layout when constructed and releases it on
 * unbind. The constructor must run first, and unbind may run only once.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineChangePhoneNumFragment_ViewBinding<T extends MineChangePhoneNumFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineChangePhoneNumFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;

        this.target = null;
    }
}
