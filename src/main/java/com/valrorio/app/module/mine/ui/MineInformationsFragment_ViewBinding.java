/*
 * Fills and clears MineInformationsFragment's two view fields. The constructor looks up the title
 * view and the pull-to-refresh list in the root view by id and required type. unbind nulls both
 * fields and drops the target.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineInformationsFragment_ViewBinding<T extends MineInformationsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineInformationsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mInfomationPtr = Utils.findRequiredViewAsType(source, R.id.mine_infomation_list, "field 'mInfomationPtr'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mInfomationPtr = null;

    this.target = null;
  }
}
