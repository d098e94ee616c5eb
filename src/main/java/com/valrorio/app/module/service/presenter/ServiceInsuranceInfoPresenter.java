/*
 * Reads the car owner's contact and ID details and the four policy dates from the view into the
 * shared InsuranceOrder's quoted data, then checks that the required owner fields are present.
 * toNext saves first and validates second, so the checks see the merged values rather than raw
 * view input. The four date setters write single dates straight into that same quoted data object.
 */
package com.valrorio.app.module.service.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.view.ServiceInsuranceInfoView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsCarOwnerInfoData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsVehicleData;

public class ServiceInsuranceInfoPresenter {


    ServiceInsuranceInfoView mInsInfoView;

    InsuranceOrder mOrder;

    public ServiceInsuranceInfoPresenter(ServiceInsuranceInfoView infoView) {
        mOrder = InsuranceOrder.getInstance();
        this.mInsInfoView = infoView;
    }


    /**
     * Returns true only when mobile, ID number and ID type are all non-empty. Otherwise it shows a
     * message for the first missing field, checked in that order, and returns false.
     */
    public boolean toNext() {
        boolean result = false;
        saveDatas();

        if (TextUtils.isEmpty(mOrder.getInsQuotedData().getCarOwnerInfo().getMobile())) {
            mInsInfoView.showToast("手机号未输入！");
        } else if (TextUtils.isEmpty(mOrder.getInsQuotedData().getCarOwnerInfo().getIdNo())) {
            mInsInfoView.showToast("证件号未输入！");
        } else if (TextUtils.isEmpty(mOrder.getInsQuotedData().getCarOwnerInfo().getIdType())) {
            mInsInfoView.showToast("证件号类型未选择！");
        } else {
            result = true;
        }
        return result;
    }


    private void saveDatas() {
        MReqInsCarOwnerInfoData ownerInfoData = mOrder.getInsQuotedData().getCarOwnerInfo();
        // The mobile is always replaced with the view's current value, even when empty.
        ownerInfoData.setMobile(mInsInfoView.getPhone());

        // An ID number already on the order is kept and the view's value ignored; the view is read
        // only when the field is empty. The ID type below follows the same rule.
        if (TextUtils.isEmpty(ownerInfoData.getIdNo())) {
            ownerInfoData.setIdNo(mInsInfoView.getLicenseId());
        }

        if (TextUtils.isEmpty(ownerInfoData.getIdType())) {
            ownerInfoData.setIdType(mInsInfoView.getLicenseType());
        }

        MReqInsVehicleData reqInsVehicleData = mOrder.getInsQuotedData();
        // Policy dates are copied on every save, overwriting any set earlier through the date
        // setters below.
        reqInsVehicleData.setCommercePolicyBeginDate(mInsInfoView.getSyxStartDate());
        reqInsVehicleData.setCommercePolicyEndDate(mInsInfoView.getSyxEndDate());
        reqInsVehicleData.setCompulsoryPolicyBeginDate(mInsInfoView.getJqxStartDate());
        reqInsVehicleData.setCompulsoryPolicyEndDate(mInsInfoView.getJqxEndDate());



    }


    public void setJqxStartDate(String date) {
        mOrder.getInsQuotedData().setCompulsoryPolicyBeginDate(date);
    }


    public void setJqxEndDate(String date) {
        mOrder.getInsQuotedData().setCompulsoryPolicyEndDate(date);
    }


    public void setSyxStartDate(String date) {
        mOrder.getInsQuotedData().setCommercePolicyBeginDate(date);
    }


    public void setSyxEndDate(String date) {
        mOrder.getInsQuotedData().setCommercePolicyEndDate(date);
    }



}
