package com.valrorio.app.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;

/**
 * Attaches the click handlers of MineMainFragment and keeps each view so unbind can detach the
 * handler again.
 */
public class MineMainFragment_ViewBinding<T extends MineMainFragment> implements Unbinder {
	/**
	 * Set to null in unbind, which is how a second unbind call is detected.
	 */
	protected T target;

	private View view2131558918;

	private View view2131558925;

	private View view2131558926;

	private View view2131558927;

	private View view2131558928;

	private View view2131558929;

	private View view2131558930;

	private View view2131558931;

	private View view2131558932;

	private View view2131558933;

	@UiThread
	public MineMainFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout. The quoted text names the
		// method in that error.
		view = Utils.findRequiredView(source, R.id.mine_main_edit_info_btn, "method 'editProfileDoClick'");
		view2131558918 = view;
		// DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
		// quick double tap opens only one page.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.editProfileDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_share_line, "method 'shareDoClick'");
		view2131558925 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.shareDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_score_line, "method 'scoreDoClick'");
		view2131558926 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scoreDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_coupon_line, "method 'couponDoClick'");
		view2131558927 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.couponDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_order_line, "method 'orderDoClick'");
		view2131558928 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.orderDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_addr_line, "method 'addressDoClick'");
		view2131558929 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addressDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_schedule_line, "method 'scheduleDoClick'");
		view2131558930 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.scheduleDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_bespeak_line, "method 'bespeakDoClick'");
		view2131558931 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bespeakDoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_remind_line, "method 'remindOdClick'");
		view2131558932 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.remindOdClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_main_setting_line, "method 'settingDoClick'");
		view2131558933 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.settingDoClick();
			}
		});
	}

	/**
	 * Must be called at most once, because a second call finds target already null and throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Each listener is removed and each view reference dropped, so these views no longer hold
		// the fragment after unbind.
		view2131558918.setOnClickListener(null);
		view2131558918 = null;
		view2131558925.setOnClickListener(null);
		view2131558925 = null;
		view2131558926.setOnClickListener(null);
		view2131558926 = null;
		view2131558927.setOnClickListener(null);
		view2131558927 = null;
		view2131558928.setOnClickListener(null);
		view2131558928 = null;
		view2131558929.setOnClickListener(null);
		view2131558929 = null;
		view2131558930.setOnClickListener(null);
		view2131558930 = null;
		view2131558931.setOnClickListener(null);
		view2131558931 = null;
		view2131558932.setOnClickListener(null);
		view2131558932 = null;
		view2131558933.setOnClickListener(null);
		view2131558933 = null;

		// Clearing target last marks these bindings as released.
		this.target = null;
	}
}
