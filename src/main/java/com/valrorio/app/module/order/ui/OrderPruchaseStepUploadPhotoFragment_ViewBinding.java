/*
 * Looks up the title bar and the photo grid of OrderPruchaseStepUploadPhotoFragment by id in the
 * inflated view, and fails if either view is missing or has another type. unbind sets both fields
 * to null again.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class OrderPruchaseStepUploadPhotoFragment_ViewBinding<T extends OrderPruchaseStepUploadPhotoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPruchaseStepUploadPhotoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_photo_list, "field 'mGvPhotos'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mGvPhotos = null;

    this.target = null;
  }
}
