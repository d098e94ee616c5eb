/*
 * Connects the fragment's annotated title and list fields, and its backStep method, to views in
 * the inflated layout, and clears them again on unbind. The constructor binds and attaches the
 * back-button listener. unbind nulls the fields, removes the listener and drops the target.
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

public class OrderPruchaseStepUploadFileFragment_ViewBinding<T extends OrderPruchaseStepUploadFileFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View backStepView;

  @UiThread
  public OrderPruchaseStepUploadFileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvFiles = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_file_list, "field 'mLvFiles'", ListView.class);
    backStepView = Utils.findRequiredView(source, R.id.order_pruchase_step_btn_back, "method 'backStep'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a double tap calls backStep only once.
    backStepView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLvFiles = null;

    backStepView.setOnClickListener(null);
    backStepView = null;

    this.target = null;
  }
}
