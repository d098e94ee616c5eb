/*
 * Connects the layout's next button to the fragment's onNextBtnClick through a debouncing click
 * listener, and detaches it again in unbind.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceInsuranceInfoFragment_ViewBinding<T extends ServiceInsuranceInfoFragment> extends BaseFragment_ViewBinding<T> {
  private View nextBtnView;

  @UiThread
  public ServiceInsuranceInfoFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws if the id is absent from the layout; the string names the method in
    // that error.
    View nextBtn = Utils.findRequiredView(source, R.id.service_insurance_btn_next, "method 'onNextBtnClick'");
    nextBtnView = nextBtn;
    nextBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Removing the listener keeps the button from holding the fragment after unbinding.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
