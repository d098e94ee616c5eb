/*
 * Wires the select-kind fragment's views. It looks up the list view and the next and tip buttons
 * in the given root view, and routes their clicks to onNextBtnClick and onTipClick. unbind undoes
 * all of it. The findRequired calls fail if an id is missing from the layout.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceInsuranceSelectKindFragment_ViewBinding<T extends ServiceInsuranceSelectKindFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The button views are kept so that unbind can detach their click listeners.
   */
  private View nextBtnView;
  private View tipBtnView;

  @UiThread
  public ServiceInsuranceSelectKindFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.service_insurance_list_car_detail, "field 'mLvDetail'", ListView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.service_insurance_btn_next, "method 'onNextBtnClick'");
    nextBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one submit and one
    // progress dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_insurance_img_type_tip, "method 'onTipClick'");
    tipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The parent unbind runs first; then the field and listeners are cleared so the views no
    // longer reference the fragment.
    super.unbind();

    target.mLvDetail = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    tipBtnView.setOnClickListener(null);
    tipBtnView = null;
  }
}
