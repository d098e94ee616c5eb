/*
 * Assigns the camera preview and mask image views of TakePhotoActivity from a source view and
 * clears them again on unbind.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.CameraSurfaceView;

public class TakePhotoActivity_ViewBinding<T extends TakePhotoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TakePhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceview, "field 'mSurfaceView'", CameraSurfaceView.class);
    target.mImgMask = Utils.findRequiredViewAsType(source, R.id.service_take_photo_img_maskview, "field 'mImgMask'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceView = null;
    target.mImgMask = null;

    // Marks this binder as spent, which the check above relies on.
    this.target = null;
  }
}
