/*
 * Binds the fragment's title bar, pull-to-refresh scroll view and violation list to its fields
 * from the inflated root view, and clears them on unbind. Utils.findRequiredViewAsType throws,
 * naming the field, when an id is missing or has another type, so the layout must contain all
 * three views.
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

public class ServiceQueryRegulationDriversFragment_ViewBinding<T extends ServiceQueryRegulationDriversFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceQueryRegulationDriversFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mPtrScV = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_drivers_ptr_scroll_view, "field 'mPtrScV'", PullToRefreshScrollView.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_drivers_detail_list, "field 'mDetailList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPtrScV = null;
    target.mDetailList = null;

    this.target = null;
  }
}
