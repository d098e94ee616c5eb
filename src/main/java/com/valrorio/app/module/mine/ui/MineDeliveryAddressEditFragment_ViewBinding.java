/*
 * Fills the six view fields of an address edit fragment from the inflated layout, and later clears
 * them. The constructor looks up each view by its id under source and casts it to the field's
 * type, and it fails if the view is absent. unbind nulls every field and then the target, so it
 * can run only once for each binding.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewEdit;
import com.valrorio.app.widget.view.lineview.LineViewText;

public class MineDeliveryAddressEditFragment_ViewBinding<T extends MineDeliveryAddressEditFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineDeliveryAddressEditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view there is of another type, so
    // the layout must contain all six views.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mReceiverLine = Utils.findRequiredViewAsType(source, R.id.edit_address_receiver, "field 'mReceiverLine'", LineViewEdit.class);
    target.mPhoneLine = Utils.findRequiredViewAsType(source, R.id.edit_address_phone, "field 'mPhoneLine'", LineViewEdit.class);
    target.mAreaLine = Utils.findRequiredViewAsType(source, R.id.edit_address_area, "field 'mAreaLine'", LineViewText.class);
    target.mDetailAddrLine = Utils.findRequiredViewAsType(source, R.id.edit_address_detail_addr, "field 'mDetailAddrLine'", LineViewEdit.class);
    target.mDefaultCheck = Utils.findRequiredViewAsType(source, R.id.edit_address_default_btn, "field 'mDefaultCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mReceiverLine = null;
    target.mPhoneLine = null;
    target.mAreaLine = null;
    target.mDetailAddrLine = null;
    target.mDefaultCheck = null;

    // Dropping target is what marks this binding as cleared.
    this.target = null;
  }
}
