/*
 * ButterKnife binding that, when constructed, finds the three TextViews of a DetailItemChild by id
 * in the source view and assigns them to its fields. unbind clears those fields and the target
 * reference.
 */
package com.valrorio.app.module.service.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class DetailItemChild_ViewBinding<T extends DetailItemChild> implements Unbinder {
    protected T target;

    @UiThread
    public DetailItemChild_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and
        // the quoted field name appears in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.child_item_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.child_item_content, "field 'mTvContent'", TextView.class);
        target.mTvOperat = Utils.findRequiredViewAsType(source, R.id.child_item_operation, "field 'mTvOperat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call nulls the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvContent = null;
        target.mTvOperat = null;

        this.target = null;
    }
}
