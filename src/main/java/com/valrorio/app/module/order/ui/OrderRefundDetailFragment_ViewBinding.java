/*
 * Adds to the base fragment binding by wiring the confirm button to
 * OrderRefundDetailFragment.doConfrim through a debouncing click listener. The button is kept in
 * view2131559294 so that unbind can remove the listener.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

/**
 * 退款详情
 */
@SuppressWarnings("unchecked")
public class OrderRefundDetailFragment_ViewBinding<T extends OrderRefundDetailFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131559294;

  @UiThread
  public OrderRefundDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.order_refund_detail_btn_confrim, "method 'doConfrim'");
    view2131559294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfrim();
      }
    });
  }

  @Override
  public void unbind() {
    // The base bindings are released first. Dropping the listener afterwards means the button no
    // longer refers to the fragment captured by the anonymous class.
    super.unbind();

    view2131559294.setOnClickListener(null);
    view2131559294 = null;
  }
}
