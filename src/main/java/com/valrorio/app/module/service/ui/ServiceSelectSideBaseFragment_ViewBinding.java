/*
 * Binds the side bar, tip text, list and search box on top of the bindings made by
 * BaseFragment_ViewBinding, and clears these four fields on unbind. Each lookup fails if its id is
 * missing or the view has another type.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.SideBar;

public class ServiceSelectSideBaseFragment_ViewBinding<T extends ServiceSelectSideBaseFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ServiceSelectSideBaseFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.service_select_city_index, "field 'mSideBar'", SideBar.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.service_select_city_tip, "field 'mTvTip'", TextView.class);
    target.mLvCitys = Utils.findRequiredViewAsType(source, R.id.service_select_city_list, "field 'mLvCitys'", ListView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.service_select_city_tv_search, "field 'mEdtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the four fields below are cleared on this same target after super.unbind
    // has run.
    T target = this.target;

    super.unbind();

    target.mSideBar = null;
    target.mTvTip = null;
    target.mLvCitys = null;
    target.mEdtSearch = null;
  }
}
