/*
 * Connects OrderPruchaseStepServiceInfoFragment to its layout. The constructor stores five
 * required views into the fragment's fields, failing if any is absent or of the wrong type, and
 * wires one view's debounced click to selectEntrustCity. unbind clears those fields and that
 * listener, and a second call throws.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.ProgressIndicator;
import com.valrorio.app.widget.view.TitleView;

public class OrderPruchaseStepServiceInfoFragment_ViewBinding<T extends OrderPruchaseStepServiceInfoFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View view2131559274;

  @UiThread
  public OrderPruchaseStepServiceInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLinearLayoutContent = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_service_info_content_layout, "field 'mLinearLayoutContent'", ViewGroup.class);
    target.mLvPeccancyDetails = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_service_info_peccancy_detail_list, "field 'mLvPeccancyDetails'", ListView.class);
    target.mLvReason = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_service_info_condition_list, "field 'mLvReason'", ListView.class);
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_service_info_progress_indicator, "field 'mProgressIndicator'", ProgressIndicator.class);
    view = Utils.findRequiredView(source, R.id.order_pruchase_step_service_info_lnv_entrust_city, "method 'selectEntrustCity'");
    view2131559274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEntrustCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLinearLayoutContent = null;
    target.mLvPeccancyDetails = null;
    target.mLvReason = null;
    target.mProgressIndicator = null;

    view2131559274.setOnClickListener(null);
    view2131559274 = null;

    // Clearing target last makes any later unbind call fail the guard above.
    this.target = null;
  }
}
