/*
 * Fills the title view and pull-to-refresh list fields of the address list fragment from its
 * layout, and clears them on unbind. Each lookup is by id under source and fails if the view is
 * missing or of the wrong type. unbind works once, after which target is null and a repeat call
 * throws.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineDeliveryAddressFragment_ViewBinding<T extends MineDeliveryAddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineDeliveryAddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mAddrPtr = Utils.findRequiredViewAsType(source, R.id.mine_address_addr_list, "field 'mAddrPtr'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mAddrPtr = null;

    this.target = null;
  }
}
