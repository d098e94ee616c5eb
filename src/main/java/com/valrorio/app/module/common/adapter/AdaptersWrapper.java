/*
 * Joins several ListAdapters into one list, laid end to end in the order they were added. Every
 * position query goes through getAdapterInfo, which walks the adapters to find the one holding the
 * position and its starting offset; the public method then asks that adapter using the local
 * position. View types are kept apart by shifting each adapter's types past the types of all
 * adapters before it. A shared observer forwards every inner change or invalidation as a change of
 * the whole wrapper.
 */
package com.valrorio.app.module.common.adapter;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdaptersWrapper extends BaseAdapter
{
    private static class AdapterInfo
    {
        ListAdapter mAdapter;
        int mStartPosition = -1; // 此adapter对应Data的起始index
        int mBeforeTypeCount = 0; // 该Adapter前面的adapter的类型总数
    }

    private List<ListAdapter> mAdapters = new ArrayList<ListAdapter>();
    /**
     * One observer instance serves all inner adapters, so removeAdapter can unregister exactly
     * what addAdapter registered.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(@NonNull ListAdapter adapter)
    {
        mAdapters.add(adapter);
        adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    public void removeAdapter(@NonNull ListAdapter adapter)
    {
        // Only the first matching entry is removed from the list.
        mAdapters.remove(adapter);
        adapter.unregisterDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    /**
     * The owner is the first adapter whose running item total exceeds position. For example, take
     * A with 3 items and 2 types, then B with 4 items. For position 5, A's total of 3 is not above
     * 5, so lastCount becomes 3 and lastTypeCount becomes 2. B's total of 7 is above 5, so B is
     * chosen with start 3 and type offset 2, giving local position 2. A position at or past the
     * total leaves mAdapter null and mStartPosition -1.
     */
    @NonNull
    private AdapterInfo getAdapterInfo(int position)
    {
        AdapterInfo adapterInfo = new AdapterInfo();

        int lastCount = 0;
        int count = 0;
        int lastTypeCount = 0;
        for (ListAdapter adapter : mAdapters)
        {
            count += adapter.getCount();

            if (count > position)
            {
                adapterInfo.mAdapter = adapter;
                adapterInfo.mStartPosition = lastCount;
                adapterInfo.mBeforeTypeCount = lastTypeCount;
                break;
            }
            else
            {
                lastCount = count;
                lastTypeCount += adapter.getViewTypeCount();
            }
        }

        return adapterInfo;
    }

    @Override
    public int getCount() {
        int count = 0;

        for (ListAdapter adapter : mAdapters)
        {
            count += adapter.getCount();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        AdapterInfo adapterInfo = getAdapterInfo(position);
        if (adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0)
        {
            return adapterInfo.mAdapter.getItem(position - adapterInfo.mStartPosition);
        }
        else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        AdapterInfo adapterInfo = getAdapterInfo(position);
        if (adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0)
        {
            return adapterInfo.mAdapter.getItemId(position - adapterInfo.mStartPosition);
        }
        else
        {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount()
    {
        int typeCount = 0;

        for (ListAdapter adapter : mAdapters)
        {
            typeCount += adapter.getViewTypeCount();
        }

        // ListView needs at least one view type, so an empty wrapper still reports one.
        if (typeCount <= 0)
        {
            typeCount = 1;
        }

        return typeCount;
    }

    @Override
    public int getItemViewType(int position)
    {
        int itemViewType = 0;

        AdapterInfo adapterInfo = getAdapterInfo(position);
        if (adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0)
        {
            itemViewType =  adapterInfo.mAdapter.getItemViewType(position - adapterInfo.mStartPosition);
            // In the example above, B's type 0 becomes 2, so B's types never collide with A's
            // types 0 and 1.
            itemViewType += adapterInfo.mBeforeTypeCount;
        }
        else
        {
            itemViewType = super.getItemViewType(position);
        }

        return itemViewType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;

        AdapterInfo adapterInfo = getAdapterInfo(position);
        if (adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0)
        {
            position -= adapterInfo.mStartPosition;
            return adapterInfo.mAdapter.getView(position, convertView, parent);
        }

        return view;
    }
}
