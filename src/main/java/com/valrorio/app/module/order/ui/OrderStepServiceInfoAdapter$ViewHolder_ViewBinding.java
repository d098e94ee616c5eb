/*
 * Looks up the three views of an OrderStepServiceInfoAdapter.ViewHolder in a list-row view and
 * stores them in its fields. unbind nulls those fields and drops the held target, so the binding
 * is single-use.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class OrderStepServiceInfoAdapter$ViewHolder_ViewBinding<T extends OrderStepServiceInfoAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public OrderStepServiceInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The row layout must contain all three ids, because a required lookup fails on the first one
    // that is missing.
    target.mVGChilds = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_child_layout, "field 'mVGChilds'", ViewGroup.class);
    target.mCkbSelect = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_ckb, "field 'mCkbSelect'", CheckBox.class);
    target.mImgDisable = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_disable, "field 'mImgDisable'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing, so unbind may run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVGChilds = null;
    target.mCkbSelect = null;
    target.mImgDisable = null;

    // Dropping the reference lets the ViewHolder be collected and arms the check above.
    this.target = null;
  }
}
