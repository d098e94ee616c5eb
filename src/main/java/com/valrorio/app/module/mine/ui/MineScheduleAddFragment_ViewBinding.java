/*
 * Binds the six views of MineScheduleAddFragment by resource id to its annotated fields, and
 * clears them again in unbind. The constructor fills every field, and unbind must be called at
 * most once.
 */
package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewMine;

public class MineScheduleAddFragment_ViewBinding<T extends MineScheduleAddFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineScheduleAddFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mDateLine = Utils.findRequiredViewAsType(source, R.id.schedule_add_date, "field 'mDateLine'", LineViewMine.class);
    target.mTimeLine = Utils.findRequiredViewAsType(source, R.id.schedule_add_time, "field 'mTimeLine'", LineViewMine.class);
    target.mRemindMeCheck = Utils.findRequiredViewAsType(source, R.id.schedule_add_remind_me, "field 'mRemindMeCheck'", CheckBox.class);
    target.mRemindTimeLine = Utils.findRequiredViewAsType(source, R.id.schedule_add_remind_time, "field 'mRemindTimeLine'", LineViewMine.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.schedule_add_content, "field 'mContentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mDateLine = null;
    target.mTimeLine = null;
    target.mRemindMeCheck = null;
    target.mRemindTimeLine = null;
    target.mContentEdit = null;

    this.target = null;
  }
}
