/*
 * Binds the fragment's title view and file list by id, failing if either is missing, and wires the
 * back button to backStep through a debouncing click listener. unbind clears those fields and
 * removes the listener.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.TitleView;

public class ServiceInsuranceUploadFileFragment_ViewBinding<T extends ServiceInsuranceUploadFileFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131559219;

  @UiThread
  public ServiceInsuranceUploadFileFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvFiles = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_file_list, "field 'mLvFiles'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.order_pruchase_step_btn_back, "method 'backStep'");
    view2131559219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backStep();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is read before super.unbind so its fields can still be cleared afterwards.
    super.unbind();

    target.mTitleView = null;
    target.mLvFiles = null;

    view2131559219.setOnClickListener(null);
    view2131559219 = null;
  }
}
