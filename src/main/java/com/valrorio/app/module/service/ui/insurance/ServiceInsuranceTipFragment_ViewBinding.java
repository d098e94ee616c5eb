/*
 * Binds the tip fragment's text view by id on creation and clears that field on unbind, after the
 * parent unbind has run.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceInsuranceTipFragment_ViewBinding<T extends ServiceInsuranceTipFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ServiceInsuranceTipFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at bind time if the layout lacks the tip text view.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.service_insurance_tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTvTip = null;
  }
}
