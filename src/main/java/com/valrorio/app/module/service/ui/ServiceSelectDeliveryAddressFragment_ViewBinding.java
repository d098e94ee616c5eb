/*
 * Binds the common title view into the fragment's mTitleView field and holds the target until
 * unbind is called.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServiceSelectDeliveryAddressFragment_ViewBinding<T extends ServiceSelectDeliveryAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceSelectDeliveryAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    // Dropping the target marks the binding as cleared. Subclasses overriding unbind must call
    // this method, as @CallSuper requires.
    this.target = null;
  }
}
