/*
 * Base adapter for the insurance detail lists. It inflates one shared row layout and caches the
 * row's views in a ViewHolder stored as the view's tag. For each row it calls fillViewData and
 * then setViewEvent, two empty hooks for subclasses. It also keeps a list of selected items, which
 * subclasses change through addSelectedDatas and removeSelectedDatas and query with isSelected;
 * membership is decided by equals.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adatper基类
 */
public class InsuranceDetailAdapter<T> extends QuickAdapter<T> {
    /**
     * addSelectedDatas keeps duplicates out, and setDefaultSelected replaces the whole list.
     */
    private List<T> mSelectedDatas = new ArrayList<>();

    public void setDefaultSelected(List<T> mSelected) {
        mSelectedDatas.clear();
        // Null or empty input leaves nothing selected.
        if (ListUtils.isEmpty(mSelected)) return;
        mSelectedDatas.addAll(mSelected);
    }

    public class ViewHolder {
        public View rootView;
        public TextView mTvTitle;
        public TextView mTvValue;
        public CheckBox mCkb;
        public ImageView mImgIcon;
        public EditText mEdtInput;
        public Spinner mSpinner;
        public ViewGroup mLayoutSpinner;

        public ViewHolder(View view) {
            rootView = view.findViewById(R.id.serivce_insurance_detail_item_layout);
            mTvTitle = (TextView) view.findViewById(R.id.service_insurance_detail_item_tv_title);
            mTvValue = (TextView) view.findViewById(R.id.service_insurance_detail_item_tv_value);
            mCkb = (CheckBox) view.findViewById(R.id.service_insurance_detail_item_ckb);
            mImgIcon = (ImageView) view.findViewById(R.id.service_insurance_detail_item_img_icon);
            mEdtInput = (EditText) view.findViewById(R.id.serivce_insurance_detail_item_edt_input);
            mSpinner = (Spinner) view.findViewById(R.id.service_insurance_detail_item_spinner);
            mLayoutSpinner = (ViewGroup) view.findViewById(R.id.service_insurance_detail_item_layout_spinner);
        }
    }

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.service_insurance_detail_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, T data) {
        // The holder is built once per inflated view and reused each time the view is recycled.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Both hooks run on every bind, so they must reset any state a recycled view may still
        // carry.
        fillViewData(convertView, holder, data);
        setViewEvent(holder, data);
    }

    protected void fillViewData(View convertView, ViewHolder holder, T data) {

    }

    protected void setViewEvent(ViewHolder holder, T data) {

    }

    /**
     * Returns the list itself, so a caller's edits change what isSelected reports.
     */
    public List<T> getSelectedDatasCopy() {
        return mSelectedDatas;
    }

    protected void addSelectedDatas(T data) {
        // contains and remove each scan the list, so their cost grows with the number of selected
        // items.
        if (!mSelectedDatas.contains(data)) {
            mSelectedDatas.add(data);
        }
    }

    protected void removeSelectedDatas(T data) {
        if (mSelectedDatas.contains(data)) {
            mSelectedDatas.remove(data);
        }
    }

    protected boolean isSelected(T data) {
        return mSelectedDatas.contains(data);
    }

}
