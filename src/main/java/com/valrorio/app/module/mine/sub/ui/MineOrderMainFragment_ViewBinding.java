/*
 * Binds the main orders fragment's title view. The constructor finds common_title under the given
 * root and writes it into the fragment's mTitleView, failing if it is absent or not a TitleView.
 * unbind nulls the field and the target, so a repeated call throws IllegalStateException.
 */
package com.valrorio.app.module.mine.sub.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineOrderMainFragment_ViewBinding<T extends MineOrderMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderMainFragment_ViewBinding(T target, View source) {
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
