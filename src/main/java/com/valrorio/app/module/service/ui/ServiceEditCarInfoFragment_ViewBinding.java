/*
 * Connects ServiceEditCarInfoFragment's title view by id and attaches click handlers to the two
 * tip images, both of which call onTipImgClick with the clicked view. The handlers are debouncing
 * listeners, which ignore repeated clicks that arrive before the first has been handled. Both
 * image views are kept so unbind can remove their listeners, null the title field and drop the
 * target.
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

public class ServiceEditCarInfoFragment_ViewBinding<T extends ServiceEditCarInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the plate-number tip's listener.
   */
  private View view2131559326;

  /**
   * Held so unbind can clear the VIN tip's listener.
   */
  private View view2131559329;

  @UiThread
  public ServiceEditCarInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_plate_no_tip, "method 'onTipImgClick'");
    view2131559326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onTipImgClick picks the sample key from its id.
        target.onTipImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_vin_tip, "method 'onTipImgClick'");
    view2131559329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipImgClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    // Removing the listeners drops their references to the target fragment.
    view2131559326.setOnClickListener(null);
    view2131559326 = null;
    view2131559329.setOnClickListener(null);
    view2131559329 = null;

    this.target = null;
  }
}
