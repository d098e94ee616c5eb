/*
 * Binds the order detail screen's pager on top of the base fragment bindings and clears it again
 * on unbind.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.view.CustomViewPager;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class OrderInformationFragment_ViewBinding<T extends OrderInformationFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderInformationFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_information_viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so this fragment's own field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mViewPager = null;
  }
}
