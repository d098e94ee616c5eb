/*
 * Binds a ServiceEditDriverInfoFragment's title view and four clickable views from the inflated
 * layout, then releases them. The constructor stores the title view in the target's field and
 * gives each clickable view a debounced listener that forwards to onTipImgClick or onReminSwitch.
 * Each clickable view is kept in its own field so unbind can detach its listener. unbind is meant
 * to run once; it clears target, so a second call throws.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServiceEditDriverInfoFragment_ViewBinding<T extends ServiceEditDriverInfoFragment> implements Unbinder {
  protected T target;

  private View view2130838408;

  private View view2130838414;

  private View view2130837970;

  private View view2130837969;

  @UiThread
  public ServiceEditDriverInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a TitleView, and the
    // quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_license_no_tip, "method 'onTipImgClick'");
    view2130838408 = view;
    // A DebouncingOnClickListener ignores taps that arrive while an earlier one is still pending,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTipImgClick(p0);
      }
    });
    // Both tip images share onTipImgClick, which receives the clicked view as p0.
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_license_file_no_tip, "method 'onTipImgClick'");
    view2130838414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onTipImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_edit_driver_layout_switch_remind_add, "method 'onReminSwitch'");
    view2130837970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onReminSwitch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_edit_driver_layout_switch_remind_detail, "method 'onReminSwitch'");
    view2130837969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onReminSwitch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    // Removing each listener drops the anonymous class's reference to the target fragment before
    // the view field is cleared.
    view2130838408.setOnClickListener(null);
    view2130838408 = null;
    view2130838414.setOnClickListener(null);
    view2130838414 = null;
    view2130837970.setOnClickListener(null);
    view2130837970 = null;
    view2130837969.setOnClickListener(null);
    view2130837969 = null;

    this.target = null;
  }
}
