/*
 * Fills ServiceMainFragment's view fields from its layout and connects the sign-in button to
 * toSignIn, then undoes both in unbind. The base binding runs first in the constructor, and unbind
 * calls the base before clearing this class's own fields. signInView is the only state kept, and
 * it exists so unbind can reach the button again.
 */
package com.valrorio.app.module.service.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.TitleView;
import com.viewpagerindicator.CirclePageIndicator;

public class ServiceMainFragment_ViewBinding<T extends ServiceMainFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the same view found for the sign-in button so unbind can remove the listener set on it.
   */
  private View signInView;

  @UiThread
  public ServiceMainFragment_ViewBinding(final T target, View source) {
    // The base binding handles whatever the base fragment declares before this class fills the
    // fields declared in ServiceMainFragment.
    super(target, source);

    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.service_main_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.service_main_pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mNewsPager = Utils.findRequiredViewAsType(source, R.id.service_main_news_page, "field 'mNewsPager'", ViewPager.class);
    target.mNewsPageIndicator = Utils.findRequiredViewAsType(source, R.id.service_main_news_indicator, "field 'mNewsPageIndicator'", CirclePageIndicator.class);
    target.mGridServices = Utils.findRequiredViewAsType(source, R.id.service_main_service_list, "field 'mGridServices'", GridView.class);
    target.mVfNotification = Utils.findRequiredViewAsType(source, R.id.service_main_notification, "field 'mVfNotification'", ViewFlipper.class);
    View view;
    view = Utils.findRequiredView(source, R.id.service_main_btn_sign_in, "method 'toSignIn'");
    signInView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so toSignIn is not triggered
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSignIn();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the clearing below does not depend on
    // what the base does to this.target.
    T target = this.target;

    super.unbind();
    target.mTitleView = null;
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mNewsPager = null;
    target.mNewsPageIndicator = null;
    target.mGridServices = null;
    target.mVfNotification = null;

    // Removing the listener drops the anonymous listener's reference to target, so the button no
    // longer holds the fragment.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
