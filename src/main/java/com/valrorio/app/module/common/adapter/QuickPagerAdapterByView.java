package com.valrorio.app.module.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of T whose pages are plain views: a subclass makes a page view and
 * fills it from its item. A tap on a page is reported with its position and item.
 */
public abstract class QuickPagerAdapterByView<T> extends PagerAdapter {

    public interface OnPageItemClickedListener<T> {
        void onItemClicked(int position, T data);
    }

    private List<T> mDatas = new ArrayList<>();
    private OnPageItemClickedListener<T> mListener;

    /**
     * Makes the view of a page. All pages are of one type, 0.
     */
    protected abstract View onCreateView(ViewGroup parent, int type);

    protected abstract void fillView(int position, View convertView, ViewGroup parent, T data);

    /**
     * Shows a copy of datas in place of the current pages; null shows none.
     */
    public void setDatas(List<T> datas) {
        mDatas = new ArrayList<>();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnPageItemClickedListener(OnPageItemClickedListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final T data = mDatas.get(position);
        View view = onCreateView(container, 0);
        fillView(position, view, container, data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(position, data);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * New data replaces every page, so no page is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
