/*
 * Binds LoginMainFragment's title view: the constructor looks up the required view by id and type,
 * and unbind clears it, so a second unbind throws.
 */
package com.valrorio.app.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class LoginMainFragment_ViewBinding<T extends LoginMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoginMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.include1, "field 'mTitle'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
