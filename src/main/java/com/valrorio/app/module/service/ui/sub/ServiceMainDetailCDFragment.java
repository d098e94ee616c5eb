/*
 * Shows a summary card for one vehicle or driver-licence record and opens the service flow for
 * that record when the card is tapped. The record must be passed to setHomeVehicleLicenseItemData
 * before onActivityCreated runs. The type flag set there decides which fields the card shows, and
 * the same record is handed to a nested ServiceReminedFragment2 placed in the remind container.
 * After the view is inflated and bound, onActivityCreated builds the AQuery helper, then fills the
 * views, then attaches the click handler; the last two steps use that helper. getNoticeData
 * implements the NoticeDataGetter interface by finding one of the record's notices by its type.
 */
package com.valrorio.app.module.service.ui.sub;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeVehicleLicenseItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.StringUtil;

public class ServiceMainDetailCDFragment extends UsualFragment implements ServiceReminedFragment.NoticeDataGetter {

    @BindView(R.id.service_query_regulation_list_item_img_layout) ViewGroup mImageLayout;
    @BindView(R.id.service_query_regulation_list_item_img_car) ImageView mImgCar;
    @BindView(R.id.service_query_regulation_list_item_img_limit) ImageView mImgLimit;
    @BindView(R.id.service_query_regulation_list_item_tv_name) TextView mTvName;
    @BindView(R.id.service_query_regulation_list_item_tv_count) TextView mTvCount; // not uses
    @BindView(R.id.service_query_regulation_list_item_tv_remark) TextView mTvRemark;
    @BindView(R.id.service_query_regulation_list_item_tv_punish) TextView mTvPunish;

    private AQuery mQuery;
    private MResHomeVehicleLicenseItemData mHomeVehicleLicenseItemData; // 详情数据
    private boolean isCar;
    private ServiceReminedFragment2 mRemindFragment;

    /**
     * The argument must be non-null because its type is read at once. Type "1" gives the car
     * layout; any other value, including null, gives the driver layout. Call this before
     * onActivityCreated, since initView reads both fields.
     */
    public void setHomeVehicleLicenseItemData(MResHomeVehicleLicenseItemData mData) {
        this.mHomeVehicleLicenseItemData = mData;
        isCar = "1".equals(mHomeVehicleLicenseItemData.getType());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and ButterKnife then fills the @BindView fields
        // from this tree.
        View rootView = View.inflate(getContext(), R.layout.service_main_banner_preview_car_driver, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run first because it creates mQuery over getView(), which is set by now
        // since onCreateView has already returned the root.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
    }

    private void initView() {
        // The layout has item ids for a count, a delete icon and a value-add switch, and all three
        // are hidden on this card.
        setViewVisaible(R.id.service_query_regulation_list_item_tv_count, false);
        setViewVisaible(R.id.service_query_regulation_list_item_img_delete, false);
        setViewVisaible(R.id.service_main_layout_value_add_service_switch, false);

        addRemindFragment();

        setImageLayoutVisiable(isCar);

        refreshUI();
    }

    private void addRemindFragment() {
        FragmentTransaction ft  = getChildFragmentManager().beginTransaction();
        ServiceReminedFragment2 remindFragment = new ServiceReminedFragment2();
        remindFragment.setData(mHomeVehicleLicenseItemData);
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit go through even after the activity state was saved, but then the change may not
        // survive a restore.
        ft.replace(R.id.service_detail_cd_remind_container, remindFragment).show(remindFragment).commitAllowingStateLoss();
    }

    @Override
    public MResVehicleLicenseNoticeData getNoticeData(String noticeType) {
        // Returns the first notice whose type equals noticeType. Returns null when no record is
        // set or nothing matches. noticeType must be non-null because equals is called on it.
        if (mHomeVehicleLicenseItemData != null) {
            for (MResVehicleLicenseNoticeData data : mHomeVehicleLicenseItemData.getNoticeList()) {
                if (noticeType.equals(data.getNoticeType()))
                    return data;
            }
        }
        return null;
    }

    /**
     * With no record set, every view is left as the layout defines it; otherwise the title, number
     * line, remark and limit icon are filled according to isCar.
     */
    private void refreshUI() {
        // 刷新数据
        if (mHomeVehicleLicenseItemData != null) {
            // 标题
            mQuery.id(R.id.service_query_regulation_list_item_tv_name).text(
                    isCar ? mHomeVehicleLicenseItemData.getPlateNumber() : mHomeVehicleLicenseItemData.getDriverName());

            // 号码
            StringBuilder sBuilder = new StringBuilder();
            // A car shows its VIN through StringUtil.keepLast3. A driver with an empty files
            // number gets the placeholder, e.g. 档案编号（未填）; a non-empty number goes through
            // keepLast3 first.
            if (isCar) {
                sBuilder.append("车架号（")
                        .append(StringUtil.keepLast3(mHomeVehicleLicenseItemData.getVinNo()))
                        .append("）");
            } else {
                String fileNumber = "未填";
                if (!TextUtils.isEmpty(mHomeVehicleLicenseItemData.getFilesNumber())) {
                    fileNumber = StringUtil.keepLast3(mHomeVehicleLicenseItemData.getFilesNumber());
                }
                sBuilder.append("档案编号（")
                        .append(fileNumber)
                        .append("）");

            }
            mQuery.id(R.id.service_query_regulation_list_item_tv_punish).text(sBuilder.toString()).getTextView();

            mQuery.id(R.id.service_query_regulation_list_item_img_next).visibility(View.VISIBLE);

            // 备注
            sBuilder = new StringBuilder();
            if (isCar) {
                sBuilder.append(StringUtil.keepFirst5(mHomeVehicleLicenseItemData.getVehicleRemark()));
            } else {
                sBuilder.append("驾驶证号码")
                        .append("（").append(StringUtil.keepLast3(mHomeVehicleLicenseItemData.getLicenseNumber())).append("）");
            }
            mQuery.id(R.id.service_query_regulation_list_item_tv_remark).text(sBuilder.toString());

            // The limit icon is visible only when the flag is exactly "1"; null or any other value
            // sets it to GONE.
            mQuery.id(R.id.service_query_regulation_list_item_img_limit).visibility(
                    "1".equals(mHomeVehicleLicenseItemData.getLimitLineFlag()) ? View.VISIBLE : View.GONE);

        }
    }

    private void setEvent() {
        mQuery.id(R.id.service_query_regulation_list_item_root).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextProgress();
            }
        });
    }

    /**
     * Marks this record as the selected car or licence in a CarLicenseProgress, using its id as a
     * string (id 42 becomes "42"). It then asks a service model created with "1" for the next
     * screen's data and navigates there.
     */
    private void toNextProgress() {
        OneServiceModel service = OneServiceModel.createServiceModel("1");
        CarLicenseProgress progress = new CarLicenseProgress();
        if (isCar) {
            progress.selectCar(mHomeVehicleLicenseItemData.getVlId() + "");
        } else {
            progress.selectLicense(mHomeVehicleLicenseItemData.getVlId() + "");
        }

        UiData data = service.createNextUiData(progress);

        FragmentJumpUtil.toServiceProgress(getUsualFragment(), data);
    }

    private void setImageLayoutVisiable(boolean visiable) {
        setViewVisaible(R.id.service_query_regulation_list_item_img_layout, visiable);
    }

    private void setTvRemarkVisiable(boolean visiable) {
        setViewVisaible(R.id.service_query_regulation_list_item_tv_remark, visiable);
    }

    // ---  tips methods ---
    private void setViewVisaible(@IdRes int resId, boolean visiable) {
        // false maps to GONE, not INVISIBLE, so hidden views also give up their space in the
        // layout.
        mQuery.id(resId).visibility(visiable ? View.VISIBLE : View.GONE);
    }
}
