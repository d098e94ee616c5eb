package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

/**
 * Binds the title and the code list of ServiceQueryRegulationCodeFragment; a layout missing either
 * id fails at bind time.
 */
public class ServiceQueryRegulationCodeFragment_ViewBinding<T extends ServiceQueryRegulationCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceQueryRegulationCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_code_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mListView = null;

    this.target = null;
  }
}
