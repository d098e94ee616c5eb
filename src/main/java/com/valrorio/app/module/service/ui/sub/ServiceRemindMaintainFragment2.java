/*
 * Edits a vehicle maintenance reminder by filling the hooks of ServiceVehicleRemindFragment, using
 * notice type "2", the same code as ServiceReminedFragment.REMIND_TYPE_MAINTAIN. Values move
 * between mReqNoticeData and the line views in both directions: setNoticeDataToView writes stored
 * values into the views, and fillReqNoticeDatas reads the typed mileage and interval back. The
 * date pickers write straight into mReqNoticeData. checkDataComplete then checks that the required
 * fields are set and that the resulting reminder moment still lies in the future. The switch
 * checkbox decides whether the reminder is on and enables or disables every input row together.
 */
package com.valrorio.app.module.service.ui.sub;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.ui.TakeNoticeDateDialogHelper;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.widget.TakeNoticeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServiceRemindMaintainFragment2 extends ServiceVehicleRemindFragment {

    @Override
    public int getLayoutId() {
        return R.layout.service_remind_maintain_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected String getNoticeType() {
        return "2";
    }

    @Override
    protected void setDefaultNoticeTime(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        // Without stored values, the first entry of the notice-time dictionary becomes the default
        // day offset. The time always defaults to 09:00, even when the dictionary is empty and no
        // day is set.
        List<DictData> dicts = ConfigModel.getInstace().getDict
                ("vehicle_license_notice_time");
        // 给提醒时间一个默认值
        if (!ListUtils.isEmpty(dicts)) {
            mReqNoticeData.setSelectNoticeDate(dicts.get(0).getValue());
        }
        mReqNoticeData.setSelectNoticeTime("09:00");
    }

    @Override
    protected void setNoticeDataToView(MReqVehicleLicenseNoticeEditData mReqNoticeData) {
        // A zero mileage or interval is shown as an empty field rather than "0.0", so a value
        // never entered is not displayed as a number.
        mQuery.id(R.id.service_value_add_maintain_remind_ckb_switch).checked("1".equals(mReqNoticeData.getNoticeFlag()));

        LineViewHelper.setValue(getView(), R.id.service_value_add_maintain_lnv_suggest, mReqNoticeData.getNextRepairDate());
        LineViewHelper.setValue(getView(), R.id.service_value_add_maintain_lnv_mileage, mReqNoticeData.getRepairMileage() == 0.0? "" : "" + mReqNoticeData.getRepairMileage());
        LineViewHelper.setValue(getView(), R.id.service_value_add_maintain_lnv_intervalue, mReqNoticeData.getRepairInterval() == 0.0? "" : "" + mReqNoticeData.getRepairInterval());

        StringBuilder sBuilder = new StringBuilder();
        // The reminder text is built only when both day and time are set, otherwise the row is
        // cleared. Each dictionary entry whose value equals the stored day adds its label and a
        // space, so a day of value V with label L and time 09:00 shows "L 09:00".
        if(!TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate()) && !TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())) {
            List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
            for (DictData dict : dicts) {
                if(dict.getValue().equals(mReqNoticeData.getSelectNoticeDate())) {
                    sBuilder.append(dict.getLabel()).append(" ");

                }
            }
            sBuilder.append(mReqNoticeData.getSelectNoticeTime());
        }

        showSelectedTime(sBuilder.toString());
    }

    @Override
    protected void fillReqNoticeDatas() {
        // The superclass fills its fields first, then this class adds the two numeric maintenance
        // fields.
        super.fillReqNoticeDatas();

        mReqNoticeData.setRepairMileage(getDoubleValue(R.id.service_value_add_maintain_lnv_mileage));
        mReqNoticeData.setRepairInterval(getDoubleValue(R.id.service_value_add_maintain_lnv_intervalue));
    }

    /**
     * An empty field gives 0, and an unparsable one shows an error toast and also gives 0. For
     * example, "5000" becomes 5000.0 and "abc" becomes 0.0, which setNoticeDataToView later shows
     * as blank.
     */
    private double getDoubleValue(@IdRes int id) {
        double d = 0D;
        String value = LineViewHelper.getValue(getView(), id);
        if(!TextUtils.isEmpty(value)) {
            try {
                d = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                showToast("数据错误!");
            }
        }
        return d;
    }

    private void showSelectedTime(String time) {

        LineViewHelper.setValue(getView(), R.id.service_value_add_maintain_lnv_remind_time, time);
    }

    @Override
    protected boolean isOpenNotice() {
        // Reads the live checkbox state rather than the stored notice flag, so unsaved toggles
        // count.
        return mQuery.id(R.id.service_value_add_maintain_remind_ckb_switch).isChecked();
    }

    @Override
    protected String checkDataComplete() {
        // The emptiness checks short-circuit, so checkDate only runs once the next repair date,
        // day and time are all present.
        return TextUtils.isEmpty(mReqNoticeData.getNextRepairDate())
                || TextUtils.isEmpty(mReqNoticeData.getSelectNoticeDate())
                || TextUtils.isEmpty(mReqNoticeData.getSelectNoticeTime())? "保养提醒未填写完整!" : checkDate() ? "" : "提醒时间已过！";
    }

    /**
     * Returns true only if the reminder moment is later than now; a parse failure leaves it false,
     * so the date is reported as passed.
     */
    private boolean checkDate() {

        boolean flag = false;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
      try {
          Date date = formatter.parse(mReqNoticeData.getNextRepairDate());
          Calendar ca = Calendar.getInstance();

          // The notice date and time are read as stored, so loaded and default values count too;
          // a non-numeric day offset counts as 0.
          int day;
          try {
              day = Integer.parseInt(mReqNoticeData.getSelectNoticeDate());
          } catch (NumberFormatException e) {
              day = 0;
          }
          Calendar noticeTime = Calendar.getInstance();
          // Parsing "HH:mm" yields a day in 1970, but only its hour and minute are copied onto the
          // repair date below.
          noticeTime.setTime(new SimpleDateFormat("HH:mm").parse(mReqNoticeData.getSelectNoticeTime()));

          ca.setTime(date);
          // The reminder falls day days before the next repair date, at the chosen hour and
          // minute. For example, offset 3 with 09:00 gives 09:00 three days before that date.
          ca.add(Calendar.DAY_OF_YEAR, day * -1);
          ca.set(Calendar.HOUR_OF_DAY, noticeTime.get(Calendar.HOUR_OF_DAY));
          ca.set(Calendar.MINUTE, noticeTime.get(Calendar.MINUTE));
          long time = ca.getTime().getTime();

          Date dateNow = new Date();
          long timeNow = dateNow.getTime();

          if(time > timeNow)  flag = true;

      }  catch (ParseException e) {
          e.printStackTrace();
      }
        return flag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {
        LineViewText mLnvSuggest = (LineViewText) mQuery.id(R.id.service_value_add_maintain_lnv_suggest).getView();
       new TakeDateDialogHelper(getChildFragmentManager()).bind(mLnvSuggest , mLnvSuggest.getContentTextView())
                .setListener(new TakeDateDialog.OnTakeDateListener() {

                    @Override
                    public void takeTime(int year, int month, int dayOfMonth) {
        // The zero-padded result follows the yyyy-MM-dd pattern that checkDate parses.
        mReqNoticeData.setNextRepairDate(String.format("%04d-%02d-%02d", year, month, dayOfMonth));
                    }
                }).showStartNow();

        mQuery.id(R.id.service_value_add_maintain_remind_ckb_switch).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              if(isChecked) {
                  setItemEnable(true);
              } else {
                  setItemEnable(false);
              }
            }
        });

        mQuery.id(R.id.service_value_add_maintain_remind_layout_switch).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the surrounding row clicks the checkbox, which toggles it and fires the
                // listener above.
                mQuery.id(R.id.service_value_add_maintain_remind_ckb_switch).getView().performClick();
            }
        });

        LineViewText lnvTime = (LineViewText) mQuery.id(R.id.service_value_add_maintain_lnv_remind_time).getView();
        TakeNoticeDateDialogHelper dateDialogHelper = new TakeNoticeDateDialogHelper();
        dateDialogHelper.bind(getFragmentManager(), lnvTime, lnvTime.getContentTextView());
        // The picker is preselected with the day and time held at the moment setEvent runs.
        dateDialogHelper.setFirstSelected(mReqNoticeData.getSelectNoticeDate(), mReqNoticeData.getSelectNoticeTime());
        dateDialogHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                // Stores the dictionary value as the day offset and a zero-padded HH:mm time, the
                // formats checkDate and setNoticeDataToView read back.
                mReqNoticeData.setSelectNoticeDate(dict.getValue());
                mReqNoticeData.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                showSelectedTime(dict.getLabel() + " " + String.format("%02d:%02d", hour, minute));
            }
        });
    }

    private void setItemEnable(boolean enable) {
        setViewEnable(enable, R.id.service_value_add_maintain_lnv_suggest);
        setViewEnable(enable, R.id.service_value_add_maintain_lnv_remind_time);
        setViewEnable(enable, R.id.service_value_add_maintain_lnv_mileage);
        setViewEnable(enable, R.id.service_value_add_maintain_lnv_intervalue);
        // The tip image is enabled and disabled together with the four input rows.
        setViewEnable(enable, R.id.service_value_add_detection_img_tip);
    }
}
