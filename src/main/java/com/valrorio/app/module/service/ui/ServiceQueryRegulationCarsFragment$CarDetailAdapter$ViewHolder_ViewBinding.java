/*
 * Binds the three views of one violation row's view holder: the constructor finds each id inside
 * the row view it is given and stores the result in the holder's fields, and unbind sets those
 * fields back to null. The row layout must contain all three ids with matching view types, since
 * each lookup uses findRequiredViewAsType.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class ServiceQueryRegulationCarsFragment$CarDetailAdapter$ViewHolder_ViewBinding<T extends ServiceQueryRegulationCarsFragment.CarDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceQueryRegulationCarsFragment$CarDetailAdapter$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mVGChilds = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_child_layout, "field 'mVGChilds'", ViewGroup.class);
    target.mCkbSelect = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_ckb, "field 'mCkbSelect'", CheckBox.class);
    target.mImgDisable = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_detail_item_disable, "field 'mImgDisable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check works because target is nulled only at the end of unbind, so a second call throws
    // instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVGChilds = null;
    target.mCkbSelect = null;
    target.mImgDisable = null;

    this.target = null;
  }
}
