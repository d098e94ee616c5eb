/*
 * Subclasses fill in the abstract hooks, and the base decides when each one runs. Every setView*
 * and getViewVisiable call goes through mQuery, which is built over the root view in onCreateView.
 * Every title helper goes through mTitleView, which is assigned only when hasTitleView returns
 * true. So all these helpers need the view to exist, and the title helpers also need hasTitleView
 * overridden to true.
 */
package com.valrorio.app.module.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.widget.view.TitleView;

/**
 * A screen built from its layout: binds its views, finds its title bar (R.id.common_title) when it
 * has one, hands it the intent, then runs initData, initView and setEvent.
 */
public abstract class BaseFragment extends UsualFragment {

    protected AQuery mQuery;
    protected TitleView mTitleView;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected void setEvent() {
    }

    protected boolean hasTitleView() {
        return false;
    }

    /**
     * By default the back button closes the screen.
     */
    protected void configTitleValues() {
        setTitleBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void handleIntentData(Intent data) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can clear the bindings when the view goes
        // away.
        mUnbinder = ButterKnife.bind(this, rootView);
        mQuery = new AQuery(rootView);
        if (hasTitleView()) {
            mTitleView = (TitleView) rootView.findViewById(R.id.common_title);
            // This runs right after mTitleView is assigned, so an override can call the title
            // helpers here.
            configTitleValues();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // handleIntentData runs first, so initData can use what it stored; all three hooks run
        // after the view exists, so they can touch bound views.
        handleIntentData(getIntent());
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public TitleView getTitleView() {
        return mTitleView;
    }

    protected void setTitleBackClickListener(View.OnClickListener listener) {
        mTitleView.setOnLeftImageBtnClickListener(listener);
    }

    protected void setTitleTextColor(int colorId) {
        // colorId is a color resource id resolved through the fragment's resources, not a color
        // value.
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(colorId));
    }

    protected void setTitleRightTextColor(int colorId) {
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(colorId));
    }

    protected void setViewText(int viewId, CharSequence text) {
        mQuery.id(viewId).text(text);
    }

    protected void setViewText(CharSequence text, int viewId) {
        setViewText(viewId, text);
    }

    /**
     * Sets the text of the view childId inside parentId, for layouts that include one item twice.
     */
    protected void setViewText(String text, int parentId, int childId) {
        mQuery.id(parentId, childId).text(text);
    }

    /**
     * Shown, or gone when not visible.
     */
    protected void setViewVisiable(int viewId, boolean visible) {
        mQuery.id(viewId).visibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setViewVisiable(boolean visible, int... viewIds) {
        for (int viewId : viewIds) {
            setViewVisiable(viewId, visible);
        }
    }

    protected void setViewEnable(boolean enable, int viewId) {
        mQuery.id(viewId).enabled(enable);
    }

    protected int getViewVisiable(int viewId) {
        // Returns View.VISIBLE, INVISIBLE or GONE as an int; the view must exist in the layout.
        return mQuery.id(viewId).getView().getVisibility();
    }

    protected int dp2px(int dp) {
        // Scales by the screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel: on density 1.5, 10 dp gives 15.5, so 15, and 3 dp gives 5.0, so 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
