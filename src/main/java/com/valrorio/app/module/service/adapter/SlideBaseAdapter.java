/*
 * Base adapter for an alphabetically grouped list in which each row shows a value text and a
 * letter label. The CharacterHeadHelper passed to the constructor formats the letter views and
 * decides, by adapter position, which rows open a group. Subclasses provide the ItemTextGetter
 * that supplies both texts and the handler for taps on a row.
 */
package com.valrorio.app.module.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.widget.view.CharacterHeadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可通过CharacterHeadHelper生成字母分类的列表的基类。
 * <p/>
 * 通过实现ItemTextGetter接口来获取Header 和 Item的显示文本。
 */
public abstract class SlideBaseAdapter<T> extends QuickAdapter<T> {
    public interface ItemTextGetter<T> {
        String getItemHeaderText(T data);

        String getItemValueText(T data);
    }

    private List<T> mDatas = new ArrayList<T>();
    /**
     * setItemTextGetter runs while this base class is being constructed, before the subclass's own
     * fields are initialized, so an implementation must not depend on them.
     */
    private ItemTextGetter mItemGetter = setItemTextGetter();
    private CharacterHeadHelper<T> mCHelper;

    /**
     * 设置获取数据项的文本的Getter, 用于显示的初始化
     */
    protected abstract ItemTextGetter<T> setItemTextGetter();

    public SlideBaseAdapter(CharacterHeadHelper<T> helper) {
        mCHelper = helper;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.service_select_city_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final T data) {
        ItemHolder holder = (ItemHolder) convertView.getTag();
        if (holder == null) {
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        }
        // 处理字母显示。
        mCHelper.refreshLetterView(position, holder.mTvName, holder.mTvLabel);
        // Only the first row of a letter group shows the header block; every other row hides it so
        // a recycled row does not keep a stale header.
        if (mCHelper.isFirstLetter(position)) {
            holder.mGroupHeader.setVisibility(View.VISIBLE);
        } else {
            holder.mGroupHeader.setVisibility(View.GONE);
        }

        // 设置数据项的显示文本
        if (mItemGetter != null) {
            // If the getter is null, this step is skipped and a recycled row keeps its earlier
            // text.
            holder.mTvName.setText(mItemGetter.getItemValueText(data));
            holder.mTvLabel.setText(mItemGetter.getItemHeaderText(data));
        }

        // Only the name view reacts to taps, and each bind replaces the listener with one for the
        // current item.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data);
            }
        });
    }

    protected abstract void onItemClick(T data);

    private class ItemHolder {
        ViewGroup mGroupHeader;
        TextView mTvName;
        TextView mTvLabel;

        private ItemHolder(View v) {
            mTvName = (TextView) v.findViewById(R.id.service_select_city_item_tv_name);
            mTvLabel = (TextView) v.findViewById(R.id.service_select_city_item_tv_label);
            mGroupHeader = (ViewGroup) v.findViewById(R.id.service_select_city_item_layout_header);
        }
    }
}
