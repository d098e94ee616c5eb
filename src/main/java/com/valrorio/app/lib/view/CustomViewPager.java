/*
 * Gates all touch handling on one flag: while it is false, both touch hooks report every event as
 * unhandled and ViewPager never sees it, so no drag starts.
 */
package com.valrorio.app.lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change by swiping only after setScanScroll(true); until then only code
 * (setCurrentItem) turns them.
 */
public class CustomViewPager extends ViewPager {

    private boolean mScanScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with the flag off the superclass gets no event and keeps no
        // drag state.
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
