/*
 * Connects the detail fragment's list field and next-button click through ButterKnife, and undoes
 * both on unbind.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceInsuranceCarDetailFragment_ViewBinding<T extends ServiceInsuranceCarDetailFragment> extends BaseFragment_ViewBinding<T> {
  private View nextBtnView;

  @UiThread
  public ServiceInsuranceCarDetailFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.service_insurance_list_car_detail, "field 'mLvDetail'", ListView.class);
    View view;
    // The lookup throws if the view is missing. The view is kept so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.service_insurance_btn_next, "method 'onNextBtnClick'");
    nextBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap opens the next
    // step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The parent unbind runs first. The list reference and the listener are then cleared so the
    // fragment no longer holds these views.
    super.unbind();
    target.mLvDetail = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;


  }
}
