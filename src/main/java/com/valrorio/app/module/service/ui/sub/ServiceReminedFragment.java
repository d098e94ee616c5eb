/*
 * Shows a summary card for one kind of vehicle reminder, by default the detection type.
 * onCreateView inflates the common layout and binds an AQuery to it. onActivityCreated then runs
 * initData, initView and setEvent in that order. initData asks the NoticeDataGetter for the notice
 * matching getNoticeType. Subclasses override the type, the string resources and
 * getValueText/getTipText to change what the card shows.
 */
package com.valrorio.app.module.service.ui.sub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;

public class ServiceReminedFragment extends Fragment {

    /**
     * Type codes passed to NoticeDataGetter to pick which notice a card displays.
     */
    public static final String REMIND_TYPE_DETECTION = "1";
    public static final String REMIND_TYPE_MAINTAIN = "2";
    public static final String REMIND_TYPE_CLEAR = "3";

    AQuery mQuery;
    MResVehicleLicenseNoticeData mNoticeData;
    long vdid = 0;

    public void setNoticeData(MResVehicleLicenseNoticeData noticeData) {
        mNoticeData = noticeData;
    }

    private NoticeDataGetter mNoticeDataGetter;
    /**
     * Must be set before onActivityCreated; without a getter, initData clears mNoticeData and the
     * card shows its empty state.
     */
    public void setNoticeDataGetter(NoticeDataGetter getter) {
        mNoticeDataGetter = getter;
    }

    public void setVDid(long vdid) {
        this.vdid = vdid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_value_add_common_layout, container, false);
        mQuery = new AQuery(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // Any value passed to setNoticeData is replaced here, by null when no getter is set.
        if (mNoticeDataGetter == null) {
            mNoticeData = null;
        } else {
            mNoticeData = mNoticeDataGetter.getNoticeData(getNoticeType());
        }
    }

    protected String getNoticeType() {
        return REMIND_TYPE_DETECTION;
    }

    private void initView() {
        // With no notice, only the default tip string is shown and the order button is left
        // visible. Otherwise, the order button is hidden and the info and tip rows show the hook
        // texts, which are empty by default.
        if (mNoticeData == null) {
            mQuery.id(R.id.service_main_value_add_service_tv_tip).visibility(View.VISIBLE).text(getResources().getString(getTipString()));
        } else {
            mQuery.id(R.id.service_main_value_add_service_btn_order).visibility(View.GONE);
            mQuery.id(R.id.service_main_value_add_service_tv_info).visibility(View.VISIBLE).text(getValueText(mNoticeData));
            mQuery.id(R.id.service_main_value_add_service_tv_tip).visibility(View.VISIBLE).text(getTipText(mNoticeData));
        }
    }

    private void setEvent() {
        // With no notice, only the order button reacts to clicks. Otherwise, the whole card root
        // is clickable and reports the notice type.
        if (mNoticeData == null) {
            mQuery.id(R.id.service_main_value_add_service_btn_order).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast("开启提醒");
                }
            });
        } else {
            mQuery.id(getView()).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toast("跳转提醒详情, " + mNoticeData.getNoticeType());
                }
            });
        }
    }

    @StringRes
    protected int getValueString() {
        return R.string.service_main_vehicle_detection_remind_value;
    }

    @StringRes
    protected int getTipString() {
        return R.string.service_main_vehicle_detection_remind_tip;
    }

    /**
     * Returns an empty string by default, so the info row shows no text unless a subclass supplies
     * it.
     */
    protected String getValueText(MResVehicleLicenseNoticeData mNoticeData) {
        return "";
    }

    protected String getTipText(MResVehicleLicenseNoticeData mNoticeData) {
        return "";
    }

    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Supplies the notice for a type code, or null when there is none, which selects the
     * empty-state layout.
     */
    public interface NoticeDataGetter {
        MResVehicleLicenseNoticeData getNoticeData(String nType);
    }
}
