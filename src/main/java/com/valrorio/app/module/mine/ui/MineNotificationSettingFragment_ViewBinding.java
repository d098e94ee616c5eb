package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewMine;

public class MineNotificationSettingFragment_ViewBinding<T extends MineNotificationSettingFragment> implements Unbinder {
	protected T target;

	@UiThread
	public MineNotificationSettingFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if a view is missing or has a different type, so layout
		// changes fail at bind time.
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
		target.mNoDisturbeLine = Utils.findRequiredViewAsType(source, R.id.notification_setting_no_disturbe_time, "field 'mNoDisturbeLine'", LineViewMine.class);
		target.mNoDisturbeCheck = Utils.findRequiredViewAsType(source, R.id.notification_setting_no_disturbe, "field 'mNoDisturbeCheck'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The fields become null after unbind, so any later listener that touches them would
		// throw.
		target.mTitleView = null;
		target.mNoDisturbeLine = null;
		target.mNoDisturbeCheck = null;

		this.target = null;
	}
}
