/*
 * Binds the title view of a MinePrizeFragment: the constructor fills the fragment's mTitleView
 * from the view with id common_title under the given root, and unbind nulls that field and drops
 * the target.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MinePrizeFragment_ViewBinding<T extends MinePrizeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MinePrizeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time when the id is absent or the view is not a TitleView.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;

        this.target = null;
    }
}
