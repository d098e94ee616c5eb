/*
 * Binds the two views MineBespeakFragment declares with @BindView: the title view by common_title
 * and the pull-to-refresh list by mine_bespeak_list. Each is looked up under the given root and
 * must exist with the declared type, or the constructor fails. unbind nulls both fields and the
 * target, so calling it again throws IllegalStateException.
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

public class MineBespeakFragment_ViewBinding<T extends MineBespeakFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineBespeakFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mBespeakPtrList = Utils.findRequiredViewAsType(source, R.id.mine_bespeak_list, "field 'mBespeakPtrList'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBespeakPtrList = null;
  }
}
