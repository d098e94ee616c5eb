/*
 * Fills the fragment's title and tab-group fields from its inflated layout at construction, and
 * unbind sets them back to null so the fragment keeps no views once torn down.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

/**
 * Binds the title bar and the tab group. Each lookup throws if its view is absent or has the
 * wrong type.
 */
public class MineRemindFragment_ViewBinding<T extends MineRemindFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public MineRemindFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mine_remind_radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRadioGroup = null;

    this.target = null;
  }
}
