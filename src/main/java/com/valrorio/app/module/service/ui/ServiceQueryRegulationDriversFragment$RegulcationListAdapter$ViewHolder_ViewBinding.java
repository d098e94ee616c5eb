/*
 * Binds the three views of one violation row to the fields of its ViewHolder, and clears them
 * again on unbind. The constructor looks up each id under source, so it must be given the row's
 * inflated view. unbind nulls the fields and the stored target, so the holder no longer keeps
 * those views.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class ServiceQueryRegulationDriversFragment$RegulcationListAdapter$ViewHolder_ViewBinding<T extends ServiceQueryRegulationDriversFragment.RegulcationListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceQueryRegulationDriversFragment$RegulcationListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mVGChilds = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_child_layout, "field 'mVGChilds'", ViewGroup.class);
    target.mCkbSelect = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_ckb, "field 'mCkbSelect'", CheckBox.class);
    target.mImgDisable = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_disable, "field 'mImgDisable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVGChilds = null;
    target.mCkbSelect = null;
    target.mImgDisable = null;

    this.target = null;
  }
}
