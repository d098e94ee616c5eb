package cn.swu.pulltorefreshswipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

/**
 * Stand-in for PullToRefreshSwipeMenuListView: a ListView with a refresh header row and a
 * "load more" footer row. Pulling down at the top and letting go calls onRefresh; tapping the
 * footer, or pulling up at the bottom, calls onLoadMore. Swiping a row to the left shows the
 * buttons of its menu (swiping right hides them); tapping one calls the menu listener with the
 * row's adapter position. The header row counts in the positions given to the item click
 * listener, as in the library.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private String mRefreshTime;
    private IXListViewListener mListViewListener;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    private final int mTouchSlop;
    private final int mPullDistance;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = dp(60);

        mHeaderView = createLineView(context);
        addHeaderView(mHeaderView, null, false);
        mFooterView = createLineView(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        refreshHeader();
        refreshFooter();
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private TextView createLineView(Context context) {
        TextView view = new TextView(context);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * The footer is added here, after the header, as the library does.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter != null ? new MenuAdapter(adapter) : null);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        refreshHeader();
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        refreshFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void stopRefresh() {
        mIsRefreshing = false;
        refreshHeader();
    }

    public void stopLoadMore() {
        mIsLoadingMore = false;
        refreshFooter();
    }

    /**
     * Notes the current time as the last refresh, shown in the header.
     */
    public void setRefreshTime() {
        mRefreshTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        refreshHeader();
    }

    private void refreshHeader() {
        if (mIsRefreshing) {
            mHeaderView.setText("正在刷新...");
        } else {
            mHeaderView.setText(mRefreshTime == null ? "下拉刷新" : "下拉刷新 最近更新: " + mRefreshTime);
        }
        mHeaderView.setVisibility(mPullRefreshEnable ? VISIBLE : GONE);
    }

    private void refreshFooter() {
        mFooterView.setText(mIsLoadingMore ? "正在加载..." : "查看更多");
        mFooterView.setVisibility(mPullLoadEnable ? VISIBLE : GONE);
    }

    private void startRefresh() {
        if (!mPullRefreshEnable || mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        refreshHeader();
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mIsLoadingMore) {
            return;
        }
        mIsLoadingMore = true;
        refreshFooter();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Touches are read only on ACTION_DOWN and ACTION_UP, so neither the header nor a row
            // moves while the finger drags and nothing animates, whereas the library's header and
            // swiped row follow the finger and then slide into place.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // A sideways swipe opens (left) or closes (right) the menu of the row.
                    MenuLayout row = getMenuLayout(mDownPosition);
                    if (row != null) {
                        row.setMenuOpen(dx < 0);
                    }
                    // Sent as a cancel, so the swipe does not also click the row.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                } else if (dy >= mPullDistance && getFirstVisiblePosition() == 0) {
                    startRefresh();
                } else if (-dy >= mPullDistance && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private MenuLayout getMenuLayout(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuLayout ? (MenuLayout) child : null;
    }

    /**
     * A row: the app's own row view, then its menu buttons, hidden until the row is swiped.
     */
    private class MenuLayout extends LinearLayout {
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu = new SwipeMenu();
        private View mContentView;
        private int mPosition;
        private Object mItem;

        MenuLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            mMenuView = new LinearLayout(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                mMenuView.addView(createMenuButton(context, mMenu.getMenuItems().get(i), i));
            }
            mMenuView.setVisibility(GONE);
            addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        private TextView createMenuButton(Context context, SwipeMenuItem item, final int index) {
            TextView button = new TextView(context);
            button.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            button.setBackgroundDrawable(item.getBackground());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOpen(false);
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                    }
                }
            });
            return button;
        }

        /**
         * Binds the row to the item at position; the menu closes when the row shows another item.
         */
        void setContentView(View contentView, int position, Object item) {
            mPosition = position;
            if (mContentView != contentView) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = contentView;
                addView(contentView, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            if (item != mItem) {
                setMenuOpen(false);
            }
            mItem = item;
        }

        void setMenuOpen(boolean open) {
            mMenuView.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /**
     * Wraps each row of the app's adapter in a MenuLayout.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuLayout row = convertView instanceof MenuLayout ? (MenuLayout) convertView
                    : new MenuLayout(parent.getContext());
            row.setContentView(mAdapter.getView(position, row.mContentView, row), position, mAdapter.getItem(position));
            return row;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
