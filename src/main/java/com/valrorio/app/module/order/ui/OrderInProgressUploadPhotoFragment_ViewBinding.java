/*
 * Binds the upload-photo fragment's title bar and photo grid from its inflated layout, and clears
 * them again on unbind. The constructor fails at once if either view id is absent or has the wrong
 * type. Unbind may run only once, because it nulls the stored target and a second call throws.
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

public class OrderInProgressUploadPhotoFragment_ViewBinding<T extends OrderInProgressUploadPhotoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInProgressUploadPhotoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_photo_list, "field 'mGvPhotos'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mGvPhotos = null;

    this.target = null;
  }
}
