/*
 * Binds the pending orders fragment's title view. The constructor looks up common_title under the
 * given root and stores it in the fragment's mTitleView, failing if it is missing or the wrong
 * type. unbind clears that field and the target, so a second call throws IllegalStateException.
 */
package com.valrorio.app.module.mine.sub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineOrderPendingFragment_ViewBinding<T extends MineOrderPendingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderPendingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
