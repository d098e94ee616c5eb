/*
 * Connects the fragment's annotated view fields to the inflated layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView builds it, finding each id under the given root
 * view and casting it to the field's type; unbind later sets all seven fields back to null.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.swu.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class MineSchedulesFragment_ViewBinding<T extends MineSchedulesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineSchedulesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the field name in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mSlidView = Utils.findRequiredViewAsType(source, R.id.schedule_list_slide_view, "field 'mSlidView'", ImageView.class);
    target.mScheduleSmlv = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'mScheduleSmlv'", PullToRefreshSwipeMenuListView.class);
    target.mFilterGrid = Utils.findRequiredViewAsType(source, R.id.schedule_filter_items_grid, "field 'mFilterGrid'", GridView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.schedule_list_filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mOrderCheck = Utils.findRequiredViewAsType(source, R.id.schedules_order_by_time_check, "field 'mOrderCheck'", CheckBox.class);
    target.mFilterCheck = Utils.findRequiredViewAsType(source, R.id.schedules_filter_check, "field 'mFilterCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSlidView = null;
    target.mScheduleSmlv = null;
    target.mFilterGrid = null;
    target.mFilterLayout = null;
    target.mOrderCheck = null;
    target.mFilterCheck = null;
  }
}
