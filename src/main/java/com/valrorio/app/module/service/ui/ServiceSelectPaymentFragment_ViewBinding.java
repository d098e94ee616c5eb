/*
 * Binds ServiceSelectPaymentFragment's title bar and payment list from its inflated view and
 * clears them on unbind. findRequiredViewAsType fails if an id is missing or the view has another
 * type.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServiceSelectPaymentFragment_ViewBinding<T extends ServiceSelectPaymentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceSelectPaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvPays = Utils.findRequiredViewAsType(source, R.id.service_select_payment_list, "field 'mLvPays'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLvPays = null;

    this.target = null;
  }
}
