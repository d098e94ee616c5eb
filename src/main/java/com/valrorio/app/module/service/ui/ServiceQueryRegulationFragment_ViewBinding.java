/*
 * Connects the regulation query fragment to its inflated layout. The constructor looks up the
 * title bar, the two pull-to-refresh lists, the type radio group and the view pager in the source
 * view and stores them in the target's fields. It also gives the car tab and the driver tab
 * debouncing click listeners, and both forward to the same onTabClick method. unbind reverses all
 * of this. It nulls the fields, detaches both listeners and drops the target, so the binding can
 * be cleared only once.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.view.CustomViewPager;
import com.valrorio.app.widget.view.TitleView;

public class ServiceQueryRegulationFragment_ViewBinding<T extends ServiceQueryRegulationFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the car tab view so that unbind can remove its click listener later.
   */
  private View view2131559501;

  /**
   * Holds the driver tab view for the same reason as the car tab.
   */
  private View view2131559502;

  @UiThread
  public ServiceQueryRegulationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails at once if the id is absent or the view has another type,
    // so a layout change shows up here at bind time.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mCarList = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_car_list, "field 'mCarList'", PullToRefreshListView.class);
    target.mLicenseList = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_license_list, "field 'mLicenseList'", PullToRefreshListView.class);
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_type, "field 'mRadioGroupType'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_viewpager, "field 'mViewPager'", CustomViewPager.class);
    // Both tabs call onTabClick with the clicked view, so the fragment must tell the two tabs
    // apart by that view.
    view = Utils.findRequiredView(source, R.id.service_query_regulation_type_car, "method 'onTabClick'");
    view2131559501 = view;
    // A DebouncingOnClickListener lets only one click through per frame, which drops rapid double
    // taps on a tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_query_regulation_type_driver, "method 'onTabClick'");
    view2131559502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mCarList = null;
    target.mLicenseList = null;
    target.mRadioGroupType = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the fragment is
    // no longer reachable from the views.
    view2131559501.setOnClickListener(null);
    view2131559501 = null;
    view2131559502.setOnClickListener(null);
    view2131559502 = null;

    this.target = null;
  }
}
