/*
 * Builds on the base fragment's view binding by attaching a debounced click listener to the
 * located-city text view that calls onCityClick on the fragment. It keeps that view in a field so
 * unbind can detach the listener again.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

public class ServiceSelectCityFragment_ViewBinding<T extends ServiceSelectCityFragment> extends ServiceSelectSideBaseFragment_ViewBinding<T> {
  @UiThread
  public ServiceSelectCityFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.service_select_city_tv_location, "method 'onCityClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
  }

  @Override
  public void unbind() {
    
    super.unbind();

    // Clearing the listener after the base unbind drops the view's reference to the fragment, so
    // the fragment is not held once its view is destroyed.
    locationView.setOnClickListener(null);
    locationView = null;
  }

  
  private View locationView;
}
