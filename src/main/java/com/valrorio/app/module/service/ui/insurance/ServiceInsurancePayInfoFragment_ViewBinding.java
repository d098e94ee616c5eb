/*
 * Generated-style binding that looks up the detail ListView and the next button in the inflated
 * view, stores the list in the fragment and wires the button to onNextBtnClick through a
 * debouncing listener. unbind clears both references and the listener.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceInsurancePayInfoFragment_ViewBinding<T extends ServiceInsurancePayInfoFragment> extends BaseFragment_ViewBinding<T> {
  private View serviceInsuranceBtnNext;

  @UiThread
  public ServiceInsurancePayInfoFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.service_insurance_list_car_detail, "field 'mLvDetail'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_insurance_btn_next, "method 'onNextBtnClick'");
    serviceInsuranceBtnNext = view;
    // The debouncing listener drops quick repeat taps, so onNextBtnClick does not start upload or
    // payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    super.unbind();

    target.mLvDetail = null;

    // Removing the listener stops the button from calling the fragment after unbinding.
    serviceInsuranceBtnNext.setOnClickListener(null);
    serviceInsuranceBtnNext = null;
  }
}
