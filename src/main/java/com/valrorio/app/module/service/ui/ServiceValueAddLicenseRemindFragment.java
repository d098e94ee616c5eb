/*
 * Driving-license reminder screen with a title bar, an on/off checkbox and a row for the date the
 * license was obtained. The title's right text is shown in blue. setEvent ties a date dialog to
 * the date row, and tapping the switch layout clicks the checkbox.
 */
package com.valrorio.app.module.service.ui;

import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

/**
 * 驾驶证提醒
 */
public class ServiceValueAddLicenseRemindFragment extends  BaseFragment {

    @BindView(R.id.service_value_add_license_remind_ckb_switch)
    CheckBox mCkb;

    @BindView(R.id.service_value_add_license_remain_lnv_gettime)
    LineViewText mLnvGetTime;

    @Override
    public int getLayoutId() {
        return R.layout.service_value_add_license_remind_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleRightTextColor(R.color.text_blue);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setEvent() {
        // Uses the child fragment manager and binds both the row and its content text view to the
        // date dialog.
        new TakeDateDialogHelper(getChildFragmentManager())
                .bind(mLnvGetTime, mLnvGetTime.getContentTextView())
                .showEndNow();
    }

    @OnClick(R.id.service_value_add_license_remind_layout_switch)
    void onSwitchClick() {
        // performClick toggles the checkbox as a direct tap would and fires its click listener, so
        // the whole switch row acts as the checkbox.
        mCkb.performClick();
    }

}
