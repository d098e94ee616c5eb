/*
 * ButterKnife binding for MineShareFragment: the constructor looks up the title bar and share grid
 * by id in the source view and assigns them. findRequiredViewAsType fails when a view is missing
 * or has the wrong type. unbind clears both fields and the target.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineShareFragment_ViewBinding<T extends MineShareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineShareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mShareGrid = Utils.findRequiredViewAsType(source, R.id.share_share_way_grid, "field 'mShareGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target means a second call to unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mShareGrid = null;

    this.target = null;
  }
}
