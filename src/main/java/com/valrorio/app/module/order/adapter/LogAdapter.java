package com.valrorio.app.module.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;

/**
 * Abstract list adapter that draws a logistics timeline. Every row uses one layout, caches its
 * views in a ViewHolder stored as the row's tag, and styles itself by position. The first row gets
 * the location icon and blue text, and later rows get a dot and gray text. The last row hides its
 * connecting line. Subclasses can override fillView(holder, pos, data) to add the row content,
 * calling super to keep this styling.
 */
public abstract class LogAdapter<T> extends QuickAdapter<T> {
    @Override
    protected int getLayoutRes(int pos) {
        return R.layout.order_logistics_detail_list_item;
    }

    @Override
    protected void fillView(int pos, View convertView, ViewGroup parent, T data) {
        // The tag is null on a freshly inflated row, so a holder is made once per view and reused
        // whenever the list recycles that view.
        LogAdapter<T>.ViewHolder holder = (LogAdapter<T>.ViewHolder)convertView.getTag();
        if (holder==null){
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        fillView(holder, pos, data);
    }

    /**
     * Worked case with 3 items. Row 0 has the location icon, blue text and a visible line. Row 1
     * has a dot, gray text and a visible line. Row 2 has a dot, gray text and no line. With a
     * single item, row 0 is both first and last: location icon, blue text and no line.
     */
    protected void fillView(LogAdapter<T>.ViewHolder holder, int pos, T data){
        //指示点
        holder.mImgIndicator.setImageResource(pos==0?R.drawable.pecc_public_icon_location:R.drawable.pecc_public_logistics_dot);
        //竖线
        holder.mImgLine.setVisibility(pos==getCount()-1 ? View.GONE:View.VISIBLE);
        //文字颜色
        if (pos==0){
            // Both text views are coloured in each branch because a recycled row would otherwise
            // keep the colour of its previous position.
            holder.mTvContent.setTextColor(holder.mTvContent.getResources().getColor(R.color.text_blue));
            holder.mTvTime.setTextColor(holder.mTvTime.getResources().getColor(R.color.text_blue));
        }else {
            holder.mTvContent.setTextColor(holder.mTvContent.getResources().getColor(R.color.text_gray));
            holder.mTvTime.setTextColor(holder.mTvTime.getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * An inner, non-static class, so it is typed as LogAdapter<T>.ViewHolder. Its fields are
     * public so subclasses can fill the text.
     */
    public class ViewHolder {
        public ImageView mImgIndicator;
        public ImageView mImgLine;
        public TextView mTvContent;
        public TextView mTvTime;

        public ViewHolder(View view){
            mImgIndicator = (ImageView) view.findViewById(R.id.imageview1);
            mImgLine = (ImageView) view.findViewById(R.id.imageview2);
            mTvContent = (TextView) view.findViewById(R.id.order_logistics_detail_item_tv_content);
            mTvTime = (TextView) view.findViewById(R.id.order_logistics_detail_item_tv_time);
        }
    }
}
