/*
 * Connects ServicePayFindFragment's title field and its two clickable rows to the fragment's
 * toRegulationList and toOrder methods, and clears them again on unbind. view2131559446 and
 * view2131559448 keep the rows so their listeners can be removed. unbind works once; afterwards
 * target is null and a second call throws.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class ServicePayFindFragment_ViewBinding<T extends ServicePayFindFragment> implements Unbinder {
  /**
   * Non-null while bound; null marks that the bindings have already been cleared.
   */
  protected T target;

  private View view2131559446;

  private View view2131559448;

  @UiThread
  public ServicePayFindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.service_pay_fine_lnv_normal, "method 'toRegulationList'");
    view2131559446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegulationList();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_pay_fine_lnv_order, "method 'toOrder'");
    view2131559448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    view2131559446.setOnClickListener(null);
    view2131559446 = null;
    view2131559448.setOnClickListener(null);
    view2131559448 = null;

    // Cleared last so any later unbind call fails at the guard above rather than partway through.
    this.target = null;
  }
}
