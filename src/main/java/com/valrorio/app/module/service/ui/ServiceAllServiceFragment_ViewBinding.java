/*
 * Binds the fragment's title view and service grid by view id when constructed and clears those
 * fields on unbind. findRequiredViewAsType fails if either view is missing or of another type.
 * Calling unbind a second time throws, because target is nulled after the first call.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

// Generated code from Butter Knife. Do not modify!
public class ServiceAllServiceFragment_ViewBinding<T extends ServiceAllServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceAllServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mGvServices = Utils.findRequiredViewAsType(source, R.id.service_all_services_gv_list, "field 'mGvServices'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mGvServices = null;

    this.target = null;
  }
}
