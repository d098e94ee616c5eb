package com.valrorio.app.module.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a list of T: a subclass names the item layout for a view type and fills a
 * row from its item. New rows are inflated from getLayoutRes and passed once to initView;
 * recycled rows go straight to fillView. The view's plain tag is left to subclasses (their view
 * holders). Every change to the data refreshes the list.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private List<T> mDatas = new ArrayList<>();

    /**
     * The layout of rows of the given view type (getItemViewType, 0 unless overridden).
     */
    protected abstract int getLayoutRes(int type);

    protected abstract void fillView(int position, View convertView, ViewGroup parent, T data);

    /**
     * Called once for each newly inflated row, before its first fillView. Empty here.
     */
    protected void initView(View convertView) {
    }

    /**
     * Shows a copy of datas in place of the current items; null shows none.
     */
    public void setDatas(List<T> datas) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list: changing it changes the rows (after notifyDataSetChanged).
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Appends datas; null appends nothing.
     */
    public void addAll(Collection<? extends T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void add(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutRes(getItemViewType(position)), parent, false);
            initView(convertView);
        }
        fillView(position, convertView, parent, getItem(position));
        return convertView;
    }
}
