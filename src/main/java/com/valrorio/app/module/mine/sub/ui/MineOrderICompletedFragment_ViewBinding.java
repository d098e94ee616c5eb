/*
 * Binds the completed-orders fragment's title view. The constructor looks up the view with id
 * common_title under the given root and stores it in the fragment's mTitleView, failing if it is
 * missing or of another type. unbind clears that field and the target, so a second call throws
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

public class MineOrderICompletedFragment_ViewBinding<T extends MineOrderICompletedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderICompletedFragment_ViewBinding(T target, View source) {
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
