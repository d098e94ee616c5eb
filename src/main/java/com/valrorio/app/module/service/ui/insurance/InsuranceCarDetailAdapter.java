/*
 * Shows a car's details as title and value rows on the shared insurance detail layout, putting a
 * remotely loaded image in the value slot when a row has an image URL.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;

/**
 * 车辆详情列表adapter
 */
public class InsuranceCarDetailAdapter extends InsuranceDetailAdapter<InsuranceCarDetailAdapter.DetailItem> {

    public static class DetailItem {
        public String title;
        public String value;
        public String code;
        public String price;
        public String imgUrl;
    }

    @Override
    protected void fillViewData(View convertView, ViewHolder holder, DetailItem data) {
        holder.mTvTitle.setText(data.title);
        holder.mTvValue.setText(data.value);
        // Both visibilities are set in each branch because a recycled row may still show the
        // previous row's image or text.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            holder.mTvValue.setVisibility(View.GONE);
            holder.mImgIcon.setVisibility(View.VISIBLE);
            // Glide shows the default car picture while loading and when the load fails.
            Glide.with(convertView.getContext())
                    .load(data.imgUrl)
                    .placeholder(R.drawable.pecc_public_carpic)
                    .error(R.drawable.pecc_public_carpic)
                    .into(holder.mImgIcon);
        } else {
            holder.mTvValue.setVisibility(View.VISIBLE);
            holder.mImgIcon.setVisibility(View.GONE);
        }
    }
}
