/*
 * View contract that exposes the plate number, driver name, phone number and selected province and
 * city as strings, and takes back an MResInsVehicleData result through querVehicleSuccess.
 */
package com.valrorio.app.module.service.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;

public interface ServiceInsuranceCarView extends FragmentListener.UsualViewOperator {

    String getPlateNumber();

    String getDriverName();

    String getPhoneNumber();

    String getSelectProvince();

    String getSelectCity();

    void querVehicleSuccess(MResInsVehicleData mResInsVehicleData);


}
