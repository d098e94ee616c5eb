/*
 * Extends the base fragment binding with the regulation map view. super binds the shared base
 * views, and then the MapView is looked up by id and stored in the target's mMap field.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class ServiceQueryRegulationMapFragment_ViewBinding<T extends ServiceQueryRegulationMapFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ServiceQueryRegulationMapFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mMap = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_map, "field 'mMap'", MapView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so mMap can still be cleared even if the
    // base unbind drops this.target.
    T target = this.target;

    super.unbind();

    target.mMap = null;
  }
}
