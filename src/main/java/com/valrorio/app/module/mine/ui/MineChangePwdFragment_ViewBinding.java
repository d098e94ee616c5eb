/*
 * Looks up the required common_title view in the given source view and stores it on the fragment.
 * On unbind it nulls that field and drops the fragment reference, so the binding keeps no views.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineChangePwdFragment_ViewBinding<T extends MineChangePwdFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineChangePwdFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;

        this.target = null;
    }
}
