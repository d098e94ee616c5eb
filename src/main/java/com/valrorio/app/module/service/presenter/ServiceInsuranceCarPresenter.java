/*
 * Collects the plate number, owner name and province from the view, checks them, and sends a
 * vehicle lookup request. submit drives the whole path. getDatas copies view input into the one
 * request object this presenter reuses. canSubmit shows the first validation message and stops,
 * and only after that is the request sent. On a successful response the vehicle data and the
 * user's phone, address and province are written into the shared InsuranceOrder instance before
 * the view is told, so later insurance steps can read them from the order.
 */
package com.valrorio.app.module.service.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.view.ServiceInsuranceCarView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsQueryVehicleData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.request.Request;

public class ServiceInsuranceCarPresenter {

    private ServiceInsuranceCarView mInsuranceView;

    private MReqInsQueryVehicleData mInsQueryData;

    private Region pro;

    private Region city;

    public ServiceInsuranceCarPresenter(ServiceInsuranceCarView view) {
        this.mInsuranceView = view;
        this.mInsQueryData = new MReqInsQueryVehicleData();
    }


    private void setPlateNumber(String plateNumber) {
        mInsQueryData.setPlateNumber(plateNumber);
    }

    private void setDriverName(String name) {
        mInsQueryData.setDriverName(name);
    }

    private void setArea(String provinceName) {
        mInsQueryData.setProName(provinceName);
    }


    public void submit() {
        getDatas();
        // Validation reads the values getDatas has just copied in, so it must follow that call.
        if ( !canSubmit()) {
            return;
        }

        // 执行查询车辆信息
        Request.getInsqueryVehicleInfo(mInsQueryData,
                ListenerAdapter.createObjectListener(MResInsVehicleData.class,
                        new UsualDataBackListener<MResInsVehicleData>(mInsuranceView) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResInsVehicleData data) {
                                if (isSuccess) {
                                    // The order is filled before the view is notified, so anything
                                    // the view does in querVehicleSuccess already sees the updated
                                    // order.
                                    fillOrderInfo(data);
                                    mInsuranceView.querVehicleSuccess(data);
                                }
                            }
                        }));

    }


    private void fillOrderInfo(MResInsVehicleData data) {
        InsuranceOrder order = InsuranceOrder.getInstance();
        order.setInsVehicleData(data);
        order.setUserMobile(mInsuranceView.getPhoneNumber());
        // Province and city are joined with no separator, e.g. province "A" and city "B" give
        // "AB".
        order.setUserAddress(mInsuranceView.getSelectProvince() + mInsuranceView.getSelectCity());
        order.setCompanyProvince(mInsuranceView.getSelectProvince());
    }


    private void getDatas() {
        setPlateNumber(mInsuranceView.getPlateNumber());
        setDriverName(mInsuranceView.getDriverName());
        setArea(mInsuranceView.getSelectProvince());
    }


    private boolean canSubmit() {
        boolean result = true;
        String msg = checkDatas();
        if ( !TextUtils.isEmpty(msg)) {
            mInsuranceView.showToast(msg);
            result = false;
        }
        return result;
    }


    /**
     * Returns the message for the first failed check, or an empty string when all pass. The checks
     * run in this order: plate present, plate at least 6 characters, owner name present, province
     * chosen. For example, a plate of "AB123" has 5 characters and fails the second check, so name
     * and province are not examined.
     */
    private String checkDatas() {
        String msg = "";
        if (TextUtils.isEmpty(mInsQueryData.getPlateNumber())) {
            msg = "车牌号未输入！";
        } else if (mInsQueryData.getPlateNumber().length() < 6) {
            msg = "车牌号输入有误！";
        } else if (TextUtils.isEmpty(mInsQueryData.getDriverName())) {
            msg = "车主姓名未输入！";
        } else if (TextUtils.isEmpty(mInsQueryData.getProName())) {
            msg = "行驶省份未选择！";
        }
        return msg;
    }


}
