/*
 * Binds the in-progress orders fragment's title view. The constructor finds common_title under the
 * given root and assigns it to the fragment's mTitleView, failing if the view is missing or not a
 * TitleView. unbind nulls that field and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.valrorio.app.module.mine.sub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineOrderInProgressFragment_ViewBinding<T extends MineOrderInProgressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderInProgressFragment_ViewBinding(T target, View source) {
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
