/*
 * Fills in the insurance version of ServiceVehicleRemindFragment: its layout, notice type "4", a
 * default reminder slot, and the mapping between mReqNoticeData and the screen.
 * setNoticeDataToView shows the switch state, the last insurance purchase date and a reminder
 * label. The two dialogs wired in setEvent write the user's choices back into mReqNoticeData.
 * checkDataComplete returns a warning when the notice time, notice date or last purchase date is
 * empty, and an empty string otherwise.
 */
package com.valrorio.app.module.service.ui.sub;

import android.text.TextUtils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.ui.TakeNoticeDateDialogHelper;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.widget.TakeNoticeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.List;

public class ServiceRemindInsuranceFragment2 extends ServiceVehicleRemindFragment {

    @Override
    public int getLayoutId() {
        return R.layout.service_remind_insurance_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected String getNoticeType() {
        return "4";
    }

    @Override
    protected void setDefaultNoticeTime(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        // Defaults to the last notice-time dictionary entry at 09:00; the dictionary must be
        // non-empty for get to succeed.
        List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
        DictData data = dicts.get(dicts.size() - 1);

        mReqNoticeData.setSelectNoticeDate(data.getValue());
        mReqNoticeData.setSelectNoticeTime("09:00");
    }

    @Override
    protected void setNoticeDataToView(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        mQuery.id(R.id.service_remind_ckb_switch).checked("1".equals(mReqNoticeData.getNoticeFlag()));
        LineViewHelper.setValue(getView(), R.id.service_lnv_last_time, mReqNoticeData.getLastBuySafeDate());

        // 提醒时间
        StringBuilder sBuilder = new StringBuilder();
        // The loop appends the label of every entry whose value equals the stored key, so two
        // matches put two labels before the time; no match leaves just the time, e.g. "09:00".
        // Every entry's value must be non-null, since equals is called on it.
        if (!TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate())
                && !TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())) {

            List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
            for (DictData dict : dicts) {
                if (dict.getValue().equals(mReqNoticeData.getSelectNoticeDate())) {
                    sBuilder.append(dict.getLabel()).append(" ");
                }
            }
            sBuilder.append(mReqNoticeData.getSelectNoticeTime());
        }
        showSelectedTime(sBuilder.toString());
    }

    @Override
    protected boolean isOpenNotice() {
        // Reads the live checkbox state, not the stored notice flag, so a toggle the user has not
        // saved yet still counts.
        return mQuery.id(R.id.service_remind_ckb_switch).isChecked();
    }

    @Override
    protected String checkDataComplete() {
        if (TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())
                || TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate())
                || TextUtils.isEmpty(mReqNoticeData.getLastBuySafeDate())) {
            return "保险提醒未填写完整!";
        }
        return "";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {
        // 上次保险时间
        LineViewText mLnvTime = (LineViewText) mQuery.id(R.id.service_lnv_last_time).getView();
        new TakeDateDialogHelper(getChildFragmentManager())
                .bind(mLnvTime, mLnvTime.getContentTextView())
                .setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        // Stores the last purchase date zero-padded as year-month-day, so month 3
                        // and day 5 become "03" and "05".
                        mReqNoticeData.setLastBuySafeDate(String.format("%04d-%02d-%02d",
                                year, month, day));
                    }
                })
                .showEndNow();

        /* 提醒时间 */
        // lnv
        LineViewText lnvTime = (LineViewText) mQuery.id(R.id.service_lnv_remind_time).getView();
        // db
        TakeNoticeDateDialogHelper dateDialogHelper = new TakeNoticeDateDialogHelper();
        dateDialogHelper.bind(getFragmentManager(), lnvTime, lnvTime.getContentTextView());
        // The reminder dialog starts with the date key and time that mReqNoticeData holds when
        // setEvent runs.
        dateDialogHelper.setFirstSelected(mReqNoticeData.getSelectNoticeDate(), mReqNoticeData.getSelectNoticeTime());
        // listener
        dateDialogHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                // Saves the dictionary key and an HH:mm time (hour 18, minute 0 gives "18:00"),
                // then shows label and time in the format setNoticeDataToView produces.
                mReqNoticeData.setSelectNoticeDate(dict.getValue());
                mReqNoticeData.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                showSelectedTime(dict.getLabel() + " " +  String.format("%02d:%02d",  hour, minute));
            }
        });
    }

    private void showSelectedTime(String time) {
        LineViewHelper.setValue(getView(), R.id.service_lnv_remind_time, time);
    }

}
