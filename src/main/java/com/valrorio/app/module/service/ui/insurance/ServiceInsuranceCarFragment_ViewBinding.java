/*
 * Binds the car fragment's title view through ButterKnife and clears it on unbind; the fragment
 * reaches its other views through AQuery.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServiceInsuranceCarFragment_ViewBinding<T extends ServiceInsuranceCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceInsuranceCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no common_title view.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleView = null;

    this.target = null;
  }
}
