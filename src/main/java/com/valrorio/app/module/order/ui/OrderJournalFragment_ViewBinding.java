/*
 * Binds the journal screen's pull-to-refresh list on top of the base fragment bindings and clears
 * it again on unbind.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class OrderJournalFragment_ViewBinding<T extends OrderJournalFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderJournalFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.ptrListView = Utils.findRequiredViewAsType(source, R.id.order_journal_list, "field 'ptrListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so this fragment's own field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.ptrListView = null;
  }
}
