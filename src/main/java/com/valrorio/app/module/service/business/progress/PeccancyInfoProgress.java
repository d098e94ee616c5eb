/*
 * Loads one car's or one licence's details and violation list, then hands the results on.
 * initWithUiData must run first: it takes the car and licence ids from the initial GroupData and
 * picks the mode, and every request sends those stored ids. The screen feeds the loaded results
 * back through the set methods. createNextGroupData then packs the ids, both lists, jf and count
 * into a new GroupData.
 */
package com.valrorio.app.module.service.business.progress;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * description：违章信息列表工作进度
 */
public class PeccancyInfoProgress extends ServicePreOrderProgerss {
    /**
     * Starts true, so when the init data carries no GroupData the step stays in car mode.
     */
    private boolean mIsCarType = true;

    private String mInitCarId;
    private String mInitLicenseId;
    private MResVehicleInfoData mVehicleInfoData;
    private MResDriveLicenseInfoData mLicenseInfoData;
    public List<MResVehiclePeccancyListData> mVehiclePeccancyListData = new ArrayList<>();
    public List<MResDriveLicensePeccancyListData> mDriveLicensePeccancyListDatas = new ArrayList<>();
    private int jf;
    /**
     * Holds the size of the last non-empty list stored by either set method. An empty or rejected
     * update leaves the previous value in place.
     */
    private int count;

    @Override
    public void initWithUiData(UiData initUiData) {
        super.initWithUiData(initUiData);

        GroupData groupData = initUiData.getInitData();
        if(groupData != null){
            // TextUtils.isEmpty is true for null and for a zero-length string, so any such mCarId
            // switches the step to licence mode.
            mIsCarType = !TextUtils.isEmpty(groupData.mCarId);
            mInitCarId = groupData.mCarId;
            mInitLicenseId = groupData.mLicenseId;
        }
    }

    public boolean isCarType(){
        return mIsCarType;
    }

    /**
     * Uses mInitCarId, which stays null unless initWithUiData received a GroupData.
     */
    public void requestCarInfo(final OnDataBackListener<MResVehicleInfoData> listener){
        Request.getVehiclevehicleInfo(
                mInitCarId,
                ListenerAdapter.createObjectListener(MResVehicleInfoData.class, listener)
        );
    }

    public void requestCarPeccancy(int start, int limit, final OnDataBackListener<List<MResVehiclePeccancyListData>> listener){
        Request.getVehiclelistVehiclePeccancy(
                mInitCarId,
                "" + start,
                "" + limit,
                ListenerAdapter.createArrayListener(MResVehiclePeccancyListData.class, listener)
        );
    }

    public void requestLicenseInfo(final OnDataBackListener<MResDriveLicenseInfoData> listener){
        Request.getDriveLicensedriveLicenseInfo(
                mInitLicenseId,
                ListenerAdapter.createObjectListener(MResDriveLicenseInfoData.class, listener)
        );
    }

    public void requestLicensePeccancy(int start, int limit, final OnDataBackListener<List<MResDriveLicensePeccancyListData>> listener){
        Request.getDriveLicenselistDriveLicensePeccancy(
                mInitLicenseId,
                "" + start,
                "" + limit,
                ListenerAdapter.createArrayListener(MResDriveLicensePeccancyListData.class, listener)
        );
    }

    /**
     * The list is always emptied first. It is refilled, and count updated, only for a non-empty
     * page with non-null vehicle info. For example, three items with info give count 3, while an
     * empty page leaves the list empty and count unchanged.
     */
    public void setPeccancyOfCars(List<MResVehiclePeccancyListData> peccancyDatas, MResVehicleInfoData vehicalData){
        mVehiclePeccancyListData.clear();
        if (peccancyDatas != null && !peccancyDatas.isEmpty() && vehicalData != null){
            mVehicleInfoData = vehicalData;
            mVehiclePeccancyListData.addAll(peccancyDatas);
            this.count = mVehiclePeccancyListData.size();
        }
    }

    /**
     * Follows the same rule as setPeccancyOfCars and shares the one count field with it.
     */
    public void setPeccancyOfLicenses(List<MResDriveLicensePeccancyListData> peccancyDatas, MResDriveLicenseInfoData licenseData){
        mDriveLicensePeccancyListDatas.clear();
        if (peccancyDatas != null && !peccancyDatas.isEmpty() && licenseData != null){
            mLicenseInfoData = licenseData;
            mDriveLicensePeccancyListDatas.addAll(peccancyDatas);
            this.count = mDriveLicensePeccancyListDatas.size();
        }
    }

    public void setPeccancyJf(int jf){
        this.jf = jf;
    }

    /**
     * The GroupData receives references to the two live lists, not copies. A later set call that
     * clears them therefore also changes what this GroupData holds.
     */
    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mVehiclePeccancyListData = mVehiclePeccancyListData;
        groupData.mDriveLicensePeccancyListDatas = mDriveLicensePeccancyListDatas;
        groupData.mCarId = mInitCarId;
        groupData.mLicenseId = mInitLicenseId;
        groupData.jf = jf;
        groupData.count = count;
        return groupData;
    }
}
