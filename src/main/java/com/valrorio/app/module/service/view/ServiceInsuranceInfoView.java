/*
 * View contract with seven string getters: phone, license id, license type, and start and end
 * dates for Syx and for Jqx.
 */
package com.valrorio.app.module.service.view;

import com.valrorio.app.framework.fragment.FragmentListener;

public interface ServiceInsuranceInfoView extends FragmentListener.UsualViewOperator {

    String getPhone();

    String getLicenseId();

    String getLicenseType();

    String getSyxStartDate();

    String getSyxEndDate();

    String getJqxStartDate();

    String getJqxEndDate();




}
