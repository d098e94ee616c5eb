/*
 * Binds ServiceSelectDriverFragment's title view and sticky grid from the inflated root view, and
 * clears both fields on unbind. The constructor must run on the UI thread before the fragment
 * reads the fields. After one unbind, target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class ServiceSelectDriverFragment_ViewBinding<T extends ServiceSelectDriverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceSelectDriverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, so a
    // layout lacking either view fails at bind time.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.service_select_car_lists, "field 'mCarList'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mCarList = null;

    // Clearing target is what makes any later unbind call throw rather than silently run again.
    this.target = null;
  }
}
