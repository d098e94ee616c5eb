/*
 * Binds the fragment's two @BindView fields to views found by id in the inflated layout, and sets
 * them to null again in unbind. A lookup fails with an error naming the field if the id is absent
 * or the view has another type.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.TitleView;

public class OrderInProgressUploadFileFragment_ViewBinding<T extends OrderInProgressUploadFileFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderInProgressUploadFileFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mLvFiles = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_file_list, "field 'mLvFiles'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields after super.unbind() drops the fragment's references to the released
    // views.
    target.mTitleView = null;
    target.mLvFiles = null;
  }
}
