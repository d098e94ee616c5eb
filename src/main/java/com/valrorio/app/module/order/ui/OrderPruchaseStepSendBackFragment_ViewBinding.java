/*
 * Connects OrderPruchaseStepSendBackFragment to its inflated layout. The constructor looks up the
 * title view and the method list and assigns them to the fragment's fields, then attaches
 * debouncing click listeners: the add-address button and the address detail layout both call
 * toSelectAddress, and the back button calls backStep. unbind reverses this by clearing those
 * fields and listeners, and it throws if the bindings have already been cleared.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class OrderPruchaseStepSendBackFragment_ViewBinding<T extends OrderPruchaseStepSendBackFragment>
    implements Unbinder {

  protected T target;

  /**
   * Kept so unbind can detach the listener from the add-address button.
   */
  private View view2131559224;

  /**
   * Kept so unbind can detach the listener from the address detail layout.
   */
  private View view2131559225;

  /**
   * Kept so unbind can detach the listener from the back button.
   */
  private View view2131559219;

  @UiThread
  public OrderPruchaseStepSendBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or of another type, naming the field in
    // its message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvWays = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_send_back_way_list, "field 'mLvWays'", ListView.class);
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_send_back_address_add, "method 'toSelectAddress'");
    view2131559224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_send_back_address_detail_layout, "method 'toSelectAddress'");
    view2131559225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_btn_back, "method 'backStep'");
    view2131559219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backStep();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLvWays = null;

    view2131559224.setOnClickListener(null);
    view2131559224 = null;
    view2131559225.setOnClickListener(null);
    view2131559225 = null;
    view2131559219.setOnClickListener(null);
    view2131559219 = null;

    this.target = null;
  }
}
