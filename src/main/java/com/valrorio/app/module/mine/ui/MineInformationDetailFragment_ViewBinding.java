/*
 * Binds the single title view field of the information detail fragment from its layout by id,
 * failing if the view is absent, and clears it on unbind. unbind also nulls target, so a second
 * call throws.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineInformationDetailFragment_ViewBinding<T extends MineInformationDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineInformationDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    this.target = null;
  }
}
