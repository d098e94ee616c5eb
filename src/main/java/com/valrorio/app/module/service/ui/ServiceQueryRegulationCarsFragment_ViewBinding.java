/*
 * Binds the fragment's title bar, pull-to-refresh scroll view and violation list from the root
 * view it is given, and unbind sets these three fields back to null. Each id is looked up with
 * findRequiredViewAsType, so the fragment's layout must contain all three ids with matching view
 * types.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServiceQueryRegulationCarsFragment_ViewBinding<T extends ServiceQueryRegulationCarsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceQueryRegulationCarsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mPtrScrollV = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_cars_ptr_scroll_view, "field 'mPtrScrollV'", PullToRefreshScrollView.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_cars_detail_list, "field 'mDetailList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared only after the fields are nulled, any later unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPtrScrollV = null;
    target.mDetailList = null;

    this.target = null;
  }
}
