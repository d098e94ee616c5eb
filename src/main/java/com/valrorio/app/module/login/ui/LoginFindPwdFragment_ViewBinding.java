/*
 * Implements ButterKnife's Unbinder for LoginFindPwdFragment: the constructor finds include1 in
 * the given view as a TitleView for mTitle, and unbind clears that field and the target, throwing
 * IllegalStateException if called a second time.
 */
package com.valrorio.app.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class LoginFindPwdFragment_ViewBinding<T extends LoginFindPwdFragment> implements Unbinder
{
	protected T target;

	@UiThread
	public LoginFindPwdFragment_ViewBinding(T target, View source)
	{
		this.target = target;

		target.mTitle = Utils.findRequiredViewAsType(source, R.id.include1, "field 'mTitle'", TitleView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mTitle = null;

		this.target = null;
	}
}
