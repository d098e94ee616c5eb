/*
 * Connects ServiceEditBespeakFragment's three view fields to views in the inflated root by id, and
 * fails at once if any view is missing or of the wrong type. unbind nulls those fields and drops
 * the target, so it must be called only once per binding.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewEdit;

public class ServiceEditBespeakFragment_ViewBinding<T extends ServiceEditBespeakFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceEditBespeakFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mPhoneLine = Utils.findRequiredViewAsType(source, R.id.edit_bespeak_phone_line, "field 'mPhoneLine'", LineViewEdit.class);
    target.mNameLine = Utils.findRequiredViewAsType(source, R.id.edit_bespeak_name_line, "field 'mNameLine'", LineViewEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPhoneLine = null;
    target.mNameLine = null;

    this.target = null;
  }
}
