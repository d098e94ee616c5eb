/*
 * Binds the home fragment's view pager and bottom tab radio group from the inflated view after the
 * base binding runs, and clears both references on unbind.
 */
package com.valrorio.app.module.home.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class HomeMainFragment_ViewBinding<T extends HomeMainFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public HomeMainFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted field
    // name appears in that error.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mPager'", ViewPager.class);
    target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.main_bottom_radio_group, "field 'mRgTabs'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the fields below are cleared on this target
    // whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.mPager = null;
    target.mRgTabs = null;
  }
}
