/*
 * Connects ServiceMainDetailCDFragment's annotated fields to the views in a given tree, and later
 * releases them. The constructor finds each id in source and casts the view to the field's type.
 * ButterKnife throws an exception naming the field when that view is missing. unbind clears every
 * field and the stored target.
 */
package com.valrorio.app.module.service.ui.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class ServiceMainDetailCDFragment_ViewBinding<T extends ServiceMainDetailCDFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceMainDetailCDFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_img_layout, "field 'mImageLayout'", ViewGroup.class);
    target.mImgCar = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_img_car, "field 'mImgCar'", ImageView.class);
    target.mImgLimit = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_img_limit, "field 'mImgLimit'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_tv_count, "field 'mTvCount'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvPunish = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_list_item_tv_punish, "field 'mTvPunish'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageLayout = null;
    target.mImgCar = null;
    target.mImgLimit = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mTvRemark = null;
    target.mTvPunish = null;

    this.target = null;
  }
}
