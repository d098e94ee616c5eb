/*
 * Binds the fragment's mLvCoupon field to the service_coupon_list view after the base bindings are
 * made. Unbinding runs the base unbind first and then clears that field.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceSelectCouponFragment_ViewBinding<T extends ServiceSelectCouponFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ServiceSelectCouponFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.service_coupon_list, "field 'mLvCoupon'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the field can still be cleared
    // whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.mLvCoupon = null;
  }
}
