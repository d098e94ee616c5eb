/*
 * Step that loads pages of licence records directly through Request rather than through a model
 * singleton, and keeps one chosen licence id. selectLicense stores the id, and createNextGroupData
 * hands it on as mLicenseId.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

/**
 * description：驾驶证列表工作进度
 */
public class LicenseListProgress extends ServicePreOrderProgerss{
    private String mSelectedLicenseId;

    public void requestLicenseList(int start, int limit, final OnDataBackListener<List<MResDriveLicenseListData>> listener){
        // All three query values are sent as strings. The first is always "1", and start 20 with
        // limit 10 go out as "20" and "10". The array adapter parses each element as
        // MResDriveLicenseListData for the listener.
        Request.getDriveLicenselistDriveLicense(
                "" + 1,
                "" + start,
                "" + limit,
                ListenerAdapter.createArrayListener(MResDriveLicenseListData.class, listener)
        );
    }

    public void selectLicense(String car){
        mSelectedLicenseId = car;
    }

    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mLicenseId = mSelectedLicenseId;
        return groupData;
    }
}
