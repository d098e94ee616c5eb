/*
 * Works as a vertical LinearLayout that removes and re-adds its row views around the current item
 * after every change to the adapter, the visible count, the cyclic flag or the item. A drag moves
 * the current item by whole rows, by rounding the dragged distance over the row height, and it
 * stops when the finger lifts. The library's wheel, by contrast, scrolls smoothly, flings and
 * settles on an item by animation.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Stand-in for kankan.wheel's WheelView: a column of rows with the current item in the middle.
 * Dragging up or down moves the current item one row per row height; the change listeners hear
 * every step, the scroll listeners the start and the end of the drag. A cyclic wheel wraps from
 * the last item to the first.
 */
public class WheelView extends LinearLayout {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mIsCyclic;
    private final List<View> mRows = new ArrayList<>();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    private final int mTouchSlop;
    private float mDownY;
    private int mDownItem;
    private boolean mIsScrolling;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            if (mCurrentItem >= count) {
                mCurrentItem = Math.max(0, count - 1);
            }
            refreshRows();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (mAdapter != adapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mDataObserver);
            }
            mAdapter = adapter;
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mDataObserver);
            }
            // Rows made by another adapter are not handed to this one.
            mRows.clear();
        }
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        refreshRows();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        mRows.clear();
        refreshRows();
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        refreshRows();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            refreshRows();
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, mCurrentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    /**
     * Fills the rows around the current item; places past either end are blank unless the wheel
     * wraps.
     */
    private void refreshRows() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = getItemsCount();
        int half = mVisibleItems / 2;
        for (int slot = 0; slot < mVisibleItems; slot++) {
            int index = mCurrentItem - half + slot;
            if (mIsCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            View convertView = slot < mRows.size() ? mRows.get(slot) : null;
            View row = (index >= 0 && index < count)
                    ? mAdapter.getItem(index, convertView, this)
                    : mAdapter.getEmptyItem(convertView, this);
            if (slot < mRows.size()) {
                mRows.set(slot, row);
            } else {
                mRows.add(row);
            }
            addView(row);
        }
    }

    private int getRowHeight() {
        View row = getChildCount() > 0 ? getChildAt(0) : null;
        if (row != null && row.getHeight() > 0) {
            return row.getHeight();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The wheel takes every touch, so its rows never get one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = mDownY - event.getY();
                if (!mIsScrolling && Math.abs(distance) > mTouchSlop) {
                    mIsScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mIsScrolling) {
                    int target = mDownItem + Math.round(distance / getRowHeight());
                    if (!mIsCyclic) {
                        target = Math.max(0, Math.min(getItemsCount() - 1, target));
                    }
                    setCurrentItem(target);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }
}
