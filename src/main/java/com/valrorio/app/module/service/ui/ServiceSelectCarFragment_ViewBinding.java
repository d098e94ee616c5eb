/*
 * Connects the car selection fragment to its inflated layout. The constructor finds the title bar
 * and the sticky-header grid by id and stores them in the target's fields. unbind nulls both
 * fields and then drops the target, so the binding can be cleared only once.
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

public class ServiceSelectCarFragment_ViewBinding<T extends ServiceSelectCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceSelectCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    // findRequiredViewAsType fails at bind time if the grid id is missing or the view has another
    // type.
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.service_select_car_lists, "field 'mCarList'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mCarList = null;

    this.target = null;
  }
}
