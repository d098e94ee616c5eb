/*
 * Implements ButterKnife's Unbinder for LoginAnotherWayFragment: the constructor finds
 * common_title in the given view as a TitleView and assigns it to mTitleView, and unbind clears
 * both that field and the stored target.
 */
package com.valrorio.app.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class LoginAnotherWayFragment_ViewBinding<T extends LoginAnotherWayFragment> implements Unbinder
{
	protected T target;

	@UiThread
	public LoginAnotherWayFragment_ViewBinding(T target, View source)
	{
		this.target = target;
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A null target means unbind already ran; a second call throws.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		target.mTitleView = null;
		this.target = null;
	}
}
