/*
 * Step that lets the user pick either a car id or a licence id and passes that single choice on.
 * Both list requests go to the CarModel and LicenseModel singletons with the caller's listener
 * unchanged. The choice lives in two package-visible fields that createNextGroupData copies into a
 * new GroupData.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;

import java.util.List;

public class CarLicenseProgress extends ServicePreOrderProgerss {
    String mSelectCarId;
    String mSelectedLicenseId;

    public void requestCarList(int start, int limit, final OnDataBackListener<List<MResVehicleListData>> listener){
        CarModel.getInstance().requestCarList(start, limit, listener);
    }

    public void requestLicenseList(int start, int limit, final OnDataBackListener<List<MResDriveLicenseListData>> listener){
        LicenseModel.getInstance().requestLicenseList(start, limit, listener);
    }

    /**
     * Choosing a car clears any earlier licence choice, and selectLicense does the reverse, so at
     * most one id is non-null at a time.
     */
    public void selectCar(String car){
        mSelectCarId = car;
        mSelectedLicenseId = null;
    }

    public void selectLicense(String license){
        mSelectCarId = null;
        mSelectedLicenseId = license;
    }

    /**
     * After selectCar("7") and then selectLicense("3"), the result carries mCarId null and
     * mLicenseId "3". With no selection, both are null.
     */
    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mCarId = mSelectCarId;
        groupData.mLicenseId = mSelectedLicenseId;
        return groupData;
    }
}
