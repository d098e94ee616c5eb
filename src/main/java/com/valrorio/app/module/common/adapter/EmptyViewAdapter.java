/*
 * Wraps one list adapter and, when it has no items, shows a single placeholder row instead. The
 * placeholder is either a given view or a default layout filled with a text and a top icon. While
 * the inner adapter has items, calls pass straight through to it. The empty state adds one extra
 * view type, so the placeholder is never recycled as an item view. Inner data changes are
 * re-announced by this adapter so the list refreshes.
 */
package com.valrorio.app.module.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.util.ViewUtil;

/**
 * List 适配器组件
 *
 * 定制了自己的空view,也可以定制自己的view数据
 */
public class EmptyViewAdapter extends BaseAdapter {

    private static final int DEFAULT_ITEM_ID = -1004329;

    private ListAdapter mAdapter;
    private View mEmptyView;
    private String mEmptyString;
    private int mIconRes = 0;

    public EmptyViewAdapter(ListAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("Inner adapter must be no nil.");
        }

        this.mAdapter = adapter;

        // 统一重新流转反馈
        this.mAdapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public EmptyViewAdapter(ListAdapter adapter, String text,int icon) {
        this(adapter);
        this.mEmptyString = text;
        this.mIconRes = icon;
    }

    public EmptyViewAdapter(ListAdapter adapter, View emptyView) {
        this(adapter);
        this.mEmptyView = emptyView;
    }

    /**
     * 设置具体信息(刷新需要)
     *
     * @param emptyString
     */
    public void setEmptyString(String emptyString) {
        this.mEmptyString = emptyString;
    }

    /**
     * 设置icon(刷新需要)
     *
     * @param iconRes
     */
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
    }

    @Override
    public int getCount() {
        int itemCount = this.mAdapter.getCount();
        // Reporting one row when empty is what makes the list call getView for the placeholder.
        return itemCount == 0 ? 1 : itemCount;
    }

    @Override
    public Object getItem(int position) {
        return this.mAdapter.getCount() > 0 ? this.mAdapter.getItem(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // While not empty, ids are the positions, not the inner adapter's ids; subclasses choose
        // the placeholder's id.
        return this.mAdapter.getCount() > 0 ? position : getEmptyItemId();
    }

    protected long getEmptyItemId() {
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return this.mAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder takes the last type: with 2 inner types, items use 0 and 1 and the empty
        // row uses 2.
        return this.mAdapter.getCount() > 0 ? this.mAdapter
                .getItemViewType(position) : this.getViewTypeCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (this.mAdapter.getCount() > 0) {
            view = this.mAdapter.getView(position, convertView, parent);
        } else {
            // A recycled convertView is reused without choosing again between the custom and
            // default view.
            if (convertView == null) {
                if (this.mEmptyView == null) {
                    convertView = View.inflate(parent.getContext(),
                            R.layout.common_empty_view, null);
                } else {
                    convertView = this.mEmptyView;
                }
            }
            // A custom empty view is returned as is; only the default layout gets the text and
            // icon.
            if (this.mEmptyView == null) {
                this.fillUsualView(convertView);
            }
            view = convertView;
        }
        return view;
    }

    /**
     * 填充默认空白显示的item
     */
    private void fillUsualView(View convertView) {
        // A null text keeps the layout's own text, and an icon id of 0 or less leaves the
        // drawables untouched; the icon is placed above the text.
        TextView textView = (TextView) ViewUtil.getHolderView(convertView, R.id.common_emty_view_text);
        if (EmptyViewAdapter.this.mEmptyString != null) {
            textView.setText(EmptyViewAdapter.this.mEmptyString);
        }
        if (this.mIconRes > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, this.mIconRes,
                    0, 0);
        }
    }
}
