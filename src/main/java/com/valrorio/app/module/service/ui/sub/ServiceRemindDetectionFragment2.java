/*
 * Fills in the vehicle-inspection version of ServiceVehicleRemindFragment: its layout, notice type
 * "1", a default reminder slot, and the mapping between mReqNoticeData and the screen.
 * setNoticeDataToView shows the switch state, the pre-inspection date and a reminder label. The
 * dialog listeners wired in setEvent write the user's choices straight back into the inherited
 * mReqNoticeData. isOpenNotice and checkDataComplete read that state back, and the reminder switch
 * enables or disables the input rows.
 */
package com.valrorio.app.module.service.ui.sub;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.ui.TakeNoticeDateDialogHelper;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.widget.TakeNoticeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.List;

public class ServiceRemindDetectionFragment2 extends ServiceVehicleRemindFragment{

    @Override
    public int getLayoutId() {
        return R.layout.service_remind_detection_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected String getNoticeType() {
        return "1";
    }

    @Override
    protected void setDefaultNoticeTime(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        // Uses the last notice-time dictionary entry as the default date key, with a fixed 09:00
        // time. The dictionary must hold at least one entry, or get throws.
        List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
        DictData data = dicts.get(dicts.size() - 1);

        mReqNoticeData.setSelectNoticeDate(data.getValue());
        mReqNoticeData.setSelectNoticeTime("09:00");
    }

    @Override
    protected void setNoticeDataToView(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        mQuery.id(R.id.service_value_add_detection_remind_ckb_switch).checked("1".equals(mReqNoticeData.getNoticeFlag()));
        LineViewHelper.setValue(getView(), R.id.service_value_add_detection_lnv_time, mReqNoticeData.getPreInspectionDate());

        StringBuilder sBuilder = new StringBuilder();
        // The label is built only when both parts are set. If the key's first dict label is L and
        // the time is 09:00, the label is "L 09:00"; an unknown key gives just "09:00". A missing
        // part gives an empty string, which clears the field.
        if (!TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate())
                && !TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())) {

            // Looks up the stored key in the notice-time dictionary, and only the first matching
            // entry's label is used.
            List<DictData> dicts = ConfigModel.getInstace().getDict(
                    "vehicle_license_notice_time", mReqNoticeData.getSelectNoticeDate());
            if (!ListUtils.isEmpty(dicts)) {
                sBuilder.append(dicts.get(0).getLabel()).append(" ");
            }
            sBuilder.append(mReqNoticeData.getSelectNoticeTime());
        }

        showSelectedTime(sBuilder.toString());
    }

    private void showSelectedTime(String time) {
        LineViewHelper.setValue(getView(), R.id.service_value_add_detection_lnv_remind_time, time);
    }

    @Override
    protected boolean isOpenNotice() {
        return mQuery.id(R.id.service_value_add_detection_remind_ckb_switch).isChecked();
    }

    @Override
    protected String checkDataComplete() {
        // An empty return means the data is complete. If the notice time, notice date or
        // pre-inspection date is empty, the warning is returned instead.
        if (TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())
                || TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate())
                || TextUtils.isEmpty(mReqNoticeData.getPreInspectionDate())) {
            return "年检提醒未填写完整!";
        }
        return "";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {
        // 提前时间
        LineViewText mLnvTime = (LineViewText) mQuery.id(R.id.service_value_add_detection_lnv_time).getView();
        new TakeDateDialogHelper(getChildFragmentManager())
                .bind(mLnvTime, mLnvTime.getContentTextView())
                .setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        // Zero-padded to year-month-day, so month 3 and day 5 become "03" and
                        // "05".
                        mReqNoticeData.setPreInspectionDate(String.format("%04d-%02d-%02d",
                                year, month, day));
                    }
                })
                .showEndNow();

        // 开关
        mQuery.id(R.id.service_value_add_detection_remind_ckb_switch).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box enables the reminder rows and unchecking disables them; a tap
                // on the switch row below has the same effect.
                if (isChecked) {
                    // 录入提醒信息
                    setItemEnable(true);
                } else {
                    setItemEnable(false);
                }
            }
        });
        mQuery.id(R.id.service_value_add_detection_remind_layout_switch).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row clicks the checkbox, which flips its state and so
                // fires the listener above.
                mQuery.id(R.id.service_value_add_detection_remind_ckb_switch).getView().performClick();
            }
        });

        /* 提醒时间 */
        // lnv
        LineViewText lnvTime = (LineViewText) mQuery.id(R.id.service_value_add_detection_lnv_remind_time).getView();
        // db
        TakeNoticeDateDialogHelper dateDialogHelper = new TakeNoticeDateDialogHelper();
        // This dialog uses getFragmentManager(), while the pre-inspection date picker above uses
        // the child manager.
        dateDialogHelper.bind(getFragmentManager(), lnvTime, lnvTime.getContentTextView());
        // The initial selection is whatever date key and time mReqNoticeData holds when setEvent
        // runs.
        dateDialogHelper.setFirstSelected(mReqNoticeData.getSelectNoticeDate(), mReqNoticeData.getSelectNoticeTime());
        // listener
        dateDialogHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                // Stores the dictionary key and an HH:mm time (hour 9, minute 5 gives "09:05"),
                // then shows label plus time in the same form setNoticeDataToView builds.
                mReqNoticeData.setSelectNoticeDate(dict.getValue());
                mReqNoticeData.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                showSelectedTime(dict.getLabel() + " " +  String.format("%02d:%02d",  hour, minute));
            }
        });

        /* 提示图片 */
        mQuery.id(R.id.service_value_add_detection_img_time_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建sample 图片地址:
                String url = SampleUrlUtils.getSampleUrl("5");
                // Opens the image gallery on the sample URL that SampleUrlUtils returns for key
                // "5".
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });
    }

    /**
     * Applies one enabled state to the pre-inspection row, a traffic row, the reminder-time row
     * and a tip image.
     */
    private void setItemEnable(boolean enable) {
        setViewEnable(enable, R.id.service_value_add_detection_lnv_time);
        setViewEnable(enable, R.id.service_value_add_detection_lnv_traffic);
        setViewEnable(enable, R.id.service_value_add_detection_lnv_remind_time);
        setViewEnable(enable, R.id.service_value_add_detection_img_tip);
    }

}
