package com.valrorio.app.lib.util;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;


import java.util.ArrayList;
import java.util.List;

/**
 * Ties a ViewPager to a RadioGroup of tabs: one page per radio button, tapping a tab shows its
 * page, swiping to a page checks its tab, and the slide view (the line under the tabs) moves under
 * the checked tab. The group's check listener and the tabs' click listeners stay free for the
 * screen.
 */
public class ViewFlipHelper {

    /**
     * Names the tabs and makes the page of each.
     */
    public interface ViewGetter {
        int[] getRadioIds();

        View getView(int radioId);
    }

    private ViewPager mPager;
    private RadioGroup mRadioGroup;
    private View mSlideView;
    private int mDefaultIndex;
    private ViewGetter mViewGetter;
    private RadioGroup.OnCheckedChangeListener mListener;
    private int[] mRadioIds;
    private List<View> mViews = new ArrayList<>();

    /**
     * The views are found in activity, which must already show them. defaultIndex is the tab
     * checked by createViews.
     */
    public ViewFlipHelper(Activity activity, int pagerId, int radioGroupId, int slideViewId, int defaultIndex) {
        View root = activity.getWindow().getDecorView();
        mPager = (ViewPager) root.findViewById(pagerId);
        mRadioGroup = (RadioGroup) root.findViewById(radioGroupId);
        mSlideView = root.findViewById(slideViewId);
        mDefaultIndex = defaultIndex;
    }

    public void setViewGetter(ViewGetter viewGetter) {
        mViewGetter = viewGetter;
    }

    /**
     * Heard each time a tab's page is shown, the default one included.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * Makes one page per tab through the ViewGetter, in tab order, and shows the default tab.
     */
    public void createViews() {
        mRadioIds = mViewGetter.getRadioIds();
        mViews.clear();
        for (int radioId : mRadioIds) {
            mViews.add(mViewGetter.getView(radioId));
        }

        mPager.setOffscreenPageLimit(Math.max(1, mRadioIds.length - 1));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < mRadioIds.length; i++) {
            final int index = i;
            ((CompoundButton) mRadioGroup.findViewById(mRadioIds[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        // Posted: the group records its new tab after this, and the screen's
                        // listener reads it from the group.
                        mPager.post(new Runnable() {
                            @Override
                            public void run() {
                                mPager.setCurrentItem(index);
                            }
                        });
                    }
                }
            });
        }
        mPager.setCurrentItem(mDefaultIndex);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        showTab(mDefaultIndex);
    }

    private void showTab(int position) {
        final View tab = mRadioGroup.findViewById(mRadioIds[position]);
        // Checked through the tab itself: on a tap it is already checked and the group hears of it
        // once, after this.
        ((CompoundButton) tab).setChecked(true);
        // Posted, so the tab has its size when the line takes it.
        mSlideView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mSlideView.getLayoutParams();
                params.width = tab.getWidth();
                mSlideView.setLayoutParams(params);
                // The line and the group are taken to share one parent.
                mSlideView.setTranslationX(mRadioGroup.getLeft() + tab.getLeft() - mSlideView.getLeft());
            }
        });
        if (mListener != null) {
            mListener.onCheckedChanged(mRadioGroup, mRadioIds[position]);
        }
    }
}
