/*
 * Connects the two licence tip images in ServiceLicenseRemindFragment to onTipImgClick through
 * debouncing click listeners. The views are kept in fields so unbind can remove the listeners and
 * drop the references.
 */
package com.valrorio.app.module.service.ui.sub;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceLicenseRemindFragment_ViewBinding<T extends ServiceLicenseRemindFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131559357;

  private View view2131559358;

  @UiThread
  public ServiceLicenseRemindFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_license_no_tip, "method 'onTipImgClick'");
    view2131559357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipImgClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_value_add_detection_img_license_file_no_tip, "method 'onTipImgClick'");
    view2131559358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipImgClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The parent's bindings are released first, then each stored view loses its listener and is
    // set to null.
    super.unbind();
    view2131559357.setOnClickListener(null);
    view2131559357 = null;
    view2131559358.setOnClickListener(null);
    view2131559358 = null;
  }
}
