/*
 * Binds the common_title view of MineScheduleReminderFragment to mTitleView, and clears it in
 * unbind.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineScheduleReminderFragment_ViewBinding<T extends MineScheduleReminderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineScheduleReminderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if common_title is missing or is not a TitleView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    this.target = null;
  }
}
