package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Android-PullToRefresh library's PullToRefreshBase: a vertical layout holding
 * the refreshable view between a header and a footer line. Pulling down at the top (or up at the
 * bottom), as far as the mode allows, and letting go calls the refresh listener and shows
 * "正在刷新..." / "正在加载..." until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library also has PULL_FROM_END and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public enum AnimationStyle {
        FLIP
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mIsRefreshing;

    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownY;
    private boolean mIsBeingDragged;
    private boolean mIsPullingFromStart;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderView = createLoadingView(context, "正在刷新...");
        mRefreshableView = createRefreshableView(context, attrs);
        mFooterView = createLoadingView(context, "正在加载...");
        super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The wrapper is the refreshable view's parent, so an empty view added beside it overlays it.
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context);
        // animStyle is ignored here, while the library builds its loading views in that style.
        mMode = mode;
    }

    private TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Children given in a layout file go into the refreshable view, as in the library; a list
     * takes its rows from its adapter only.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // Here a list's child becomes a row of this layout below the footer, while the library
            // passes it to the ListView, whose addView throws.
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        mIsRefreshing = false;
        mHeaderView.setVisibility(GONE);
        mFooterView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, moves reach the refreshable view, which scrolls, while the library
        // intercepts them by default.
        if (mMode == Mode.DISABLED || mIsRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && isReadyForPullStart()) {
                    mIsBeingDragged = true;
                    mIsPullingFromStart = true;
                } else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                    mIsBeingDragged = true;
                    mIsPullingFromStart = false;
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsBeingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                // The content never moves with the finger, and the raw travel is set against a
                // fixed 60dp, while the library drags the content and refreshes past the loading
                // view's height.
                if (Math.abs(event.getY() - mDownY) >= mPullDistance) {
                    startRefreshing();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return true;
    }

    private void startRefreshing() {
        mIsRefreshing = true;
        (mIsPullingFromStart ? mHeaderView : mFooterView).setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            if (mIsPullingFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }
}
