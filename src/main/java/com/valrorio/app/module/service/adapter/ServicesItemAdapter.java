/*
 * Binds service items into a grid with sticky section headers, keyed by each item's class id and
 * labeled with its class name. The per-row fillView caches an ItemHolder in the row view's tag and
 * passes it to the protected overload. That overload sets the label, icon, free badge and
 * promotion badge. The sticky-grid library groups positions through getHeaderId and asks
 * getHeaderView for each header. Subclasses supply onItemClick, and setActivity is optional and
 * only affects the header text color.
 */
package com.valrorio.app.module.service.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.service.data.ServiceItemData;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * 按分类显示服务项，分类作为吸顶的Header
 */
public abstract class ServicesItemAdapter extends QuickAdapter<ServiceItemData> implements StickyGridHeadersSimpleAdapter {
    /**
     * May stay null, in which case header text keeps the color from its layout.
     */
    private Activity mActivity;

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.service_main_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final ServiceItemData data) {
        // The holder cached in the tag lets a recycled row skip the findViewById lookups after its
        // first bind.
        ItemHolder holder = (ItemHolder) convertView.getTag();
        if (holder == null) {
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        }

        fillView(convertView, holder, data);
    }

    /**
     * Receives a holder already attached to the view, so an override only needs to set values on
     * the holder's views.
     */
    protected void fillView(View view, ItemHolder holder, final ServiceItemData data) {
        holder.mTvLabel.setText(data.getShortName());

        // A null or empty icon URL falls back to the local "more" icon, so a recycled row never
        // keeps the previous item's picture.
        if (!TextUtils.isEmpty(data.getIcon())) {
            Glide.with(view.getContext()).load(data.getIcon()).into(holder.mImgIcon);
        } else {
            Glide.with(view.getContext()).load(R.drawable.pecc_service_icon_more).into(holder.mImgIcon);
        }

        // Only the label reacts to taps; the listener is replaced on every bind so a recycled row
        // reports the item it now shows.
        holder.mTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(data);
            }
        });

        // The free badge appears only for a negative price, e.g. -1 shows it while 0 or 5 hides
        // it.
        if (data.getPrice() >= 0) {
            holder.mTvFree.setVisibility(View.GONE);
        } else {
            holder.mTvFree.setVisibility(View.VISIBLE);
        }

        // 是否促销: 1, 显示标识
        if ("1".equals(data.getIsPromote())) {
            holder.mImgLimit.setVisibility(View.VISIBLE);
        } else {
            // Any other value, including null, hides the badge; calling equals on the literal
            // avoids a null check.
            holder.mImgLimit.setVisibility(View.GONE);
        }
    }

    /**
     * Positions that return the same class id are placed under one sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        final ServiceItemData item = getItem(position);
        return item.getClassId();
    }

    /**
     * A header view is inflated once and then reused through its tag holder; its text is the class
     * name of the item at this position.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.service_all_services_list_item_header, null);
            holder = new HeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        holder.mTvHeader.setText(getItem(position).getClassName());
        // Without an activity the header keeps the color set in its layout.
        if (null != mActivity)
            holder.mTvHeader.setTextColor(mActivity.getResources().getColor(R.color.text_black));

        return convertView;
    }

    /**
     * Called with the bound item when its label is tapped.
     */
    protected abstract void onItemClick(ServiceItemData data);

    private class HeaderHolder {
        TextView mTvHeader;

        public HeaderHolder(View v) {
            mTvHeader = (TextView) v.findViewById(R.id.service_all_services_item_header_label);
        }
    }


    private class ItemHolder {
        TextView mTvLabel;
        TextView mTvFree;
        ImageView mImgIcon;
        ImageView mImgLimit;

        public ItemHolder(View v) {
            mTvLabel = (TextView) v.findViewById(R.id.service_main_list_item_tv_label);
            mTvFree = (TextView) v.findViewById(R.id.service_main_list_item_tv_free);
            mImgLimit = (ImageView) v.findViewById(R.id.service_main_list_item_img_limit);
            mImgIcon = (ImageView) v.findViewById(R.id.service_main_list_item_img_icon);
        }
    }

    /**
     * Headers bound before this call keep their old color until they are bound again.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }
}
