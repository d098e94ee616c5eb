/*
 * Connects OrderPruchaseStepSendFragment to its layout. The constructor stores the title view and
 * two lists into the fragment's fields, failing if a required view is absent or of the wrong type.
 * It also gives three views debounced click listeners: two call toSelectAddress and one calls
 * backStep. unbind undoes all of this by clearing the fields and listeners.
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

public class OrderPruchaseStepSendFragment_ViewBinding<T extends OrderPruchaseStepSendFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131559236;

  private View view2131559237;

  private View view2131559219;

  @UiThread
  public OrderPruchaseStepSendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvWays = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_send_way_list, "field 'mLvWays'", ListView.class);
    target.mLvProfiles = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_send_submit_profiles_list, "field 'mLvProfiles'", ListView.class);
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_send_address_add, "method 'toSelectAddress'");
    view2131559236 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // runs toSelectAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_send_address_detail_layout, "method 'toSelectAddress'");
    view2131559237 = view;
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLvWays = null;
    target.mLvProfiles = null;

    view2131559236.setOnClickListener(null);
    view2131559236 = null;
    view2131559237.setOnClickListener(null);
    view2131559237 = null;
    view2131559219.setOnClickListener(null);
    view2131559219 = null;

    this.target = null;
  }
}
