/*
 * Looks up the title view by id in the fragment's root view and assigns it to mTitle, and unbind
 * clears that field and the target reference.
 */
package com.valrorio.app.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class LoginRegistFragment_ViewBinding<T extends LoginRegistFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoginRegistFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.include1, "field 'mTitle'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;

    this.target = null;
  }
}
