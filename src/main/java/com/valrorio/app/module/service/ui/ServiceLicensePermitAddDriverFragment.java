/*
 * Reuses the driver info edit screen, adds a visible tips line and replaces the input check with
 * two not-empty rules on driver name and license number.
 */
package com.valrorio.app.module.service.ui;

import android.view.View;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseEditData;
import com.valrorio.app.util.CheckInputUtil;

public class ServiceLicensePermitAddDriverFragment extends ServiceEditDriverInfoFragment {

    @Override
    protected void initView() {
        super.initView();

        // This runs after super.initView, so the parent's setup is already done.
        new AQuery(getView()).id(R.id.service_tv_tips).visibility(View.VISIBLE);
    }

    @Override
    protected boolean checkAndTip(MReqDriveLicenseEditData data) {

        CheckInputUtil checkInputUtil = new CheckInputUtil(getContext());
        checkInputUtil.addRuleNotEmpty(data.getDriverName(), "驾驶人姓名未输入！");
        checkInputUtil.addRuleNotEmpty(data.getLicenseNumber(), "驾驶证号码未输入！");
        // The tip is shown before the result is read, and the caller receives only the boolean
        // from isVaild.
        checkInputUtil.showErrorTip();

        return checkInputUtil.isVaild();
    }
}
