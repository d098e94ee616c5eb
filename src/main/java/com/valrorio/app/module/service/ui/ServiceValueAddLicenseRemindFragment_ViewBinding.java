/*
 * Binds the fragment's switch checkbox and get-time line view from the source view and routes
 * clicks on the switch layout to onSwitchClick; unbind undoes this after the base binder's own
 * cleanup.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.lineview.LineViewText;

public class ServiceValueAddLicenseRemindFragment_ViewBinding<T extends ServiceValueAddLicenseRemindFragment> extends BaseFragment_ViewBinding<T> {
	/**
	 * Kept so unbind can detach the click listener it installed.
	 */
	private View switchLayoutView;

	@UiThread
	public ServiceValueAddLicenseRemindFragment_ViewBinding(final T target, View source) {
		super(target, source);

		target.mCkb = Utils.findRequiredViewAsType(source, R.id.service_value_add_license_remind_ckb_switch, "field 'mCkb'", CheckBox.class);
		target.mLnvGetTime = Utils.findRequiredViewAsType(source, R.id.service_value_add_license_remain_lnv_gettime, "field 'mLnvGetTime'", LineViewText.class);
		View view = Utils.findRequiredView(source, R.id.service_value_add_license_remind_layout_switch, "method 'onSwitchClick'");
		switchLayoutView = view;
		// The debouncing listener drops taps that arrive before the previous one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSwitchClick();
			}
		});
	}

	@Override
	public void unbind() {
		// Taken before super.unbind() so the fields can still be cleared if the base resets its
		// target.
		T target = this.target;
		super.unbind();

		target.mCkb = null;
		target.mLnvGetTime = null;

		switchLayoutView.setOnClickListener(null);
		switchLayoutView = null;
	}
}
