/*
 * Adds the empty placeholder of EmptyViewAdapter to an adapter with section headers. While the
 * inner adapter has items, header ids and views come from it. When it is empty, the lone
 * placeholder row gets header id -1 and a blank header view.
 */
package com.valrorio.app.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * List 适配器组件
 *
 * 为带分组头的StickyGridHeaders适配器提供空view
 */
public class SectionEmptyAdapter extends EmptyViewAdapter implements
        StickyGridHeadersSimpleAdapter {

    /**
     * Kept as its own typed reference because the header calls need the sticky-header adapter
     * type.
     */
    private StickyGridHeadersSimpleAdapter mAdapter;

    public SectionEmptyAdapter(StickyGridHeadersSimpleAdapter adapter) {
        super(adapter);
        this.mAdapter = adapter;
    }

    public SectionEmptyAdapter(StickyGridHeadersSimpleAdapter adapter,
            String text,int icon) {
        super(adapter, text,icon);
        this.mAdapter = adapter;
    }

    public SectionEmptyAdapter(StickyGridHeadersSimpleAdapter adapter,
            View emptyView) {
        super(adapter, emptyView);
        this.mAdapter = adapter;
    }

    @Override
    public long getHeaderId(int position) {
        return this.mAdapter.getCount() > 0 ? this.mAdapter
                .getHeaderId(position) : -1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // When empty, a recycled header view is reused; otherwise a bare View is created.
        return this.mAdapter.getCount() > 0 ? this.mAdapter.getHeaderView(
                position, convertView, parent) : convertView == null ? new View(
                parent.getContext()) : convertView;
    }

    @Override
    protected long getEmptyItemId() {
        // Replaces the parent's placeholder id of -1 with -2.
        return -2;
    }

}
