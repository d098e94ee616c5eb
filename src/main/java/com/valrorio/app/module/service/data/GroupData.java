/*
 * Mutable carrier passed between steps. Each progress class fills only the public fields it needs
 * in createNextGroupData, so unset fields stay null or zero. Steps that read it take it from
 * UiData.getInitData.
 */
package com.valrorio.app.module.service.data;

import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;

import java.util.List;

public class GroupData {
    public String mCarId;
    public List<String> mCarIds;
    public String mLicenseId;
    public List<String> mLicenseIds;
    public MResVehicleInfoData mVehicleInfoData;
    public MResDriveLicenseInfoData mLicenseInfoData;
    public List<MResVehiclePeccancyListData> mVehiclePeccancyListData;
    public List<MResDriveLicensePeccancyListData> mDriveLicensePeccancyListDatas;
    /**
     * Written by PenaltyDecisionProgress and read by WebProgress.
     */
    public String mUrl;
    public String jdsbh;
    public int jf;
    public int count;
}
