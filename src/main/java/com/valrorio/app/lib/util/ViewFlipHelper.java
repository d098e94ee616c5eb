package com.valrorio.app.lib.util;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valrorio.app.util.RadioGroupLineHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a ViewPager to a RadioGroup of tabs: one page per radio button, checking a tab shows its
 * page, swiping to a page checks its tab, and the slide view (the line under the tabs) follows the
 * checked tab. The group's check listener belongs to this helper; screens listen through
 * setOnCheckedChangeListener.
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
    private RadioGroupLineHelper mLineHelper;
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
        mDefaultIndex = defaultIndex;
        mLineHelper = new RadioGroupLineHelper();
        mLineHelper.bindRadioGroup(root, radioGroupId, slideViewId);
    }

    public void setViewGetter(ViewGetter viewGetter) {
        mViewGetter = viewGetter;
    }

    /**
     * Heard after the page has followed the newly checked tab.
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
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mRadioGroup.check(mRadioIds[position]);
            }
        });
        mLineHelper.wrapListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = indexOf(checkedId);
                if (index >= 0) {
                    mPager.setCurrentItem(index);
                }
                if (mListener != null) {
                    mListener.onCheckedChanged(group, checkedId);
                }
            }
        });

        mRadioGroup.check(mRadioIds[mDefaultIndex]);
        mPager.setCurrentItem(mDefaultIndex);
    }

    private int indexOf(int radioId) {
        for (int i = 0; i < mRadioIds.length; i++) {
            if (mRadioIds[i] == radioId) {
                return i;
            }
        }
        return -1;
    }
}
