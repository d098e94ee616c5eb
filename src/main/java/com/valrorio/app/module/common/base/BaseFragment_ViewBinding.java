/*
 * Holds the bound screen from construction until the first unbind, which clears it; a second
 * unbind throws IllegalStateException, and subclasses that override unbind must call this one.
 */
package com.valrorio.app.module.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base of the screens' bindings: keeps the target until unbind.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {

    protected T target;

    @UiThread
    public BaseFragment_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
    }
}
