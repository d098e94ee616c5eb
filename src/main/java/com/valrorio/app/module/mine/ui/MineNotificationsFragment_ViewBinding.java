/*
 * Binds the title view of a MineNotificationsFragment: the constructor looks up the view with id
 * common_title under the given root and stores it in the fragment's mTitleView, and unbind clears
 * that field and the stored target.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

/**
 * 说明：我的通知 Fragment 的视图绑定
 */

public class MineNotificationsFragment_ViewBinding<T extends MineNotificationsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineNotificationsFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;

        this.target = null;
    }
}
