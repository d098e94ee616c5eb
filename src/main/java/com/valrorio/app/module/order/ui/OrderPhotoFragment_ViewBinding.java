/*
 * Binds the title view of an OrderPhotoFragment into the fragment's mTitleView and clears that
 * field again on unbind, after which the binding holds no target.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class OrderPhotoFragment_ViewBinding<T extends OrderPhotoFragment> implements Unbinder {

    protected T target;

    @UiThread
    public OrderPhotoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView
                = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;

        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTitleView = null;

        this.target = null;
    }
}
