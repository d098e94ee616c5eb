/*
 * Shows one driving licence's details and lets the user edit its two reminders, which the code
 * comments call clearing points (type "3") and licence renewal (type "5"). The licence arrives
 * either as an intent object or through a query by ID, and showLicenseDetail fills the read-only
 * rows. It also builds clearNotice and changeNotice from the licence's notice list, sets the
 * switches and shown times, and binds the time pickers. The switch listeners and pickers write
 * into those two records. The title's right button validates them and sends one edit request per
 * record, closing the screen once every request succeeds.
 */
package com.valrorio.app.module.service.ui.sub;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.ui.TakeNoticeDateDialogHelper;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.TakeNoticeDateDialog;
import com.valrorio.app.widget.view.lineview.LineViewServiceHelper;
import com.valrorio.app.widget.view.lineview.ServiceLineViewText;

import java.util.List;

public class ServiceLicenseRemindFragment extends BaseFragment {
    public static final String DATA_LICENSE_ID = "vid";

    public static final String DATA_LICENSE_DATA = "MResDriveLicenseInfoData";

    /**
     * Set by wrapToReqNoticeData when the licence has no record of that type and one is created
     * locally. A created record is then only submitted if its switch is on.
     */
    private boolean addClearNotice = false;
    private boolean addChangeNotice = false;

    /**查询到的数据**/
    private MResDriveLicenseInfoData mResLicenseDatas;
    /**驾驶证ID**/
    private long lid = -1;

    /**
     * Cleared by any failed edit request so the screen stays open, and reset to true at each
     * submission.
     */
    private boolean finish = true;
    /**
     * Number of edit requests sent and not yet answered successfully; the screen closes when it
     * drops back to 0.
     */
    private int reqCount = 0;

    /**
     * Taken from the "open" intent extra; it is the starting switch state for any reminder record
     * created locally.
     */
    private boolean open = false;

    /**
     * Both are null until showLicenseDetail runs. The switch listeners and date pickers write into
     * them, and editLicenseNotice submits them.
     */
    private MReqVehicleLicenseNoticeEditData clearNotice;
    private MReqVehicleLicenseNoticeEditData changeNotice;

    @Override
    public int getLayoutId() {
        return R.layout.service_edit_driver_info_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        getTitleView().setTitleText("驾驶证信息");
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLicenseNotice();
            }
        });
        getTitleView().getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        IntentUtil intentUtil = new IntentUtil(intent);
        // A passed licence object takes priority in initData over the ID read below; the ID stays
        // -1 when the extra is absent.
        mResLicenseDatas = intentUtil.getObject(DATA_LICENSE_DATA, MResDriveLicenseInfoData.class);
        open = intentUtil.getBoolean("open", false);
        lid = intentUtil.getLong(DATA_LICENSE_ID, -1);
    }

    @Override
    protected void initData() {
        // With a passed object the ID is replaced by its getdId value, so later created reminders
        // use that ID. Otherwise the detail is fetched with the intent ID.
        if (mResLicenseDatas != null) {
            lid = mResLicenseDatas.getdId();
            showLicenseDetail(mResLicenseDatas);
        } else {
            requestLicenseInfo(lid);
        }
    }

    @Override
    protected void initView() {
        //隐藏添加提醒布局，显示编辑提醒及详情布局
        setViewVisiable(false, R.id.service_edit_driver_info_layout_add_remind);
        // The add-reminder layout stays hidden, so checkClearRemindDate and checkChangeRemindDate
        // always read the detail time rows.
        setViewVisiable(true, R.id.service_edit_driver_info_layout_edit_remind);
        setViewVisiable(true, R.id.service_edit_driver_info_layout_detail);

        // Name, licence number and file number are shown but not editable.
        mQuery.id(R.id.service_edit_driver_name_line_2).enabled(false);
        mQuery.id(R.id.service_edit_driver_num_line_2).enabled(false);
        mQuery.id(R.id.service_edit_driver_doc_num_line_2).enabled(false);
    }

    @Override
    protected void setEvent() {
        //清分提醒
        mQuery.id(R.id.service_edit_driver_ckb_switch_remind_detail).getCheckBox().
                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Enabling the time row and the record's flag follow the switch. The flag
                        // "1" or "0" is what editLicenseNotice tests for created records.
                        if (isChecked) {
                            mQuery.id(R.id.service_edit_driver_lnv_remind_time_add_2).enabled(true);
                            clearNotice.setNoticeFlag("1");
                        } else {
                            mQuery.id(R.id.service_edit_driver_lnv_remind_time_add_2).enabled(false);
                            clearNotice.setNoticeFlag("0");
                        }
                    }
                });

        //换证提醒
        mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch_detail).getCheckBox().
                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time_detail).enabled(true);
                            changeNotice.setNoticeFlag("1");
                        } else {
                            mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time_detail).enabled(false);
                            changeNotice.setNoticeFlag("0");
                        }
                    }
                });


        // Tapping anywhere on the row forwards a click to the checkbox, which toggles it and so
        // runs its change listener.
        mQuery.id(R.id.service_edit_driver_layout_switch_remind_detail).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuery.id(R.id.service_edit_driver_ckb_switch_remind_detail).getView().performClick();
            }
        });

        mQuery.id(R.id.service_edit_driver_layout_changelicense_remind_switch_detail).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch_detail).getView().performClick();
            }
        });

    }

    /**
     * Needs clearNotice and changeNotice to exist, so it runs at the end of showLicenseDetail.
     * Each picker opens preselected with the record's stored date and time.
     */
    private void setSelectTimeBtnEvent() {
        final ServiceLineViewText lnvTimeClear = (ServiceLineViewText) mQuery.id(R.id.service_edit_driver_lnv_remind_time_detail_2).getView();
        TakeNoticeDateDialogHelper clearDateDialogHelper = new TakeNoticeDateDialogHelper();
        clearDateDialogHelper.bind(getFragmentManager(), lnvTimeClear, lnvTimeClear.getValueView());
        clearDateDialogHelper.setFirstSelected(clearNotice.getSelectNoticeDate(), clearNotice.getSelectNoticeTime());
        clearDateDialogHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData value, int hour, int minute) {
                // The dictionary value is stored as the date and the time is zero-padded. Choosing
                // hour 9, minute 5 stores "09:05", and the row shows the label, a space, then
                // "09:05".
                clearNotice.setSelectNoticeDate(value.getValue());
                clearNotice.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                lnvTimeClear.setText(value.getLabel() + " " + String.format("%02d:%02d", hour, minute));
            }
        });
        final ServiceLineViewText lnvTimeChangeLicense = (ServiceLineViewText) mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time_detail).getView();

        TakeNoticeDateDialogHelper lnvTimeChangeLicenseHelper = new TakeNoticeDateDialogHelper();
        lnvTimeChangeLicenseHelper.bind(getFragmentManager(), lnvTimeChangeLicense, lnvTimeChangeLicense.getValueView());
        lnvTimeChangeLicenseHelper.setFirstSelected(changeNotice.getSelectNoticeDate(), changeNotice.getSelectNoticeTime());
        lnvTimeChangeLicenseHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData value, int hour, int minute) {
                changeNotice.setSelectNoticeDate(value.getValue());
                changeNotice.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                lnvTimeChangeLicense.setText(value.getLabel() + " " + String.format("%02d:%02d", hour, minute));
            }
        });
    }

    @OnClick({R.id.service_value_add_detection_img_license_no_tip, R.id.service_value_add_detection_img_license_file_no_tip})
    void onTipImgClick(View view) {
        // Only the two bound tip images reach this method; each picks its own sample image key for
        // the gallery.
        String url = "";
        switch (view.getId()) {
            case R.id.service_value_add_detection_img_license_no_tip:
                url = SampleUrlUtils.getSampleUrl("3");
                break;
            case R.id.service_value_add_detection_img_license_file_no_tip:
                url = SampleUrlUtils.getSampleUrl("4");
                break;
        }
        FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
    }

    /**
     * 请求详情信息
     */
    private void requestLicenseInfo(long vid) {
        // The ID is sent as a string, so 42 becomes "42". A failed query closes the screen,
        // because there is nothing to show.
        LicenseModel.getInstance().queryLicense(vid + "", new UsualDataBackListener<MResDriveLicenseInfoData>(this) {
            @Override
            protected void onComplete(boolean isSuccess, MResDriveLicenseInfoData data) {
                if (isSuccess) {
                    showLicenseDetail(data);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 提交提醒编辑
     */
    private void editLicenseNotice() {
        // Both checks run in order and stop at the first that shows a toast, so nothing is sent
        // unless both pass.
        if (checkClearNotice() && checkChangeNotice()) {
            finish = true;
            // A record that came from the server is always sent. A created one is sent only if its
            // switch is on, so a new clearing reminder left off sends no request.
            if (!addClearNotice || clearNotice.getNoticeFlag().equals("1")) {
                requestEditNoticeData(clearNotice);
            }
            if (!addChangeNotice || changeNotice.getNoticeFlag().equals("1")) {
                requestEditNoticeData(changeNotice);
            }
        }
    }

    private void requestEditNoticeData(MReqVehicleLicenseNoticeEditData noticeData) {
        // Counted before sending. With two requests the count goes 2, 1, 0 and the screen closes
        // at 0 only if no failure cleared finish.
        reqCount++;
        Request.getNoticeeditNotice(
                noticeData,
                ListenerAdapter.createObjectListener(MResVehicleLicenseNoticeData.class, new UsualDataBackListener<MResVehicleLicenseNoticeData>(this) {
                    @Override
                    protected void onComplete(boolean isSuccess, MResVehicleLicenseNoticeData data) {
                        if (isSuccess) {
                            reqCount--;
                            if (reqCount == 0 && finish) {
                                finish();
                            }
                        } else {
                            finish = false;
                        }
                    }
                })
        );
    }

    private boolean checkClearNotice() {
        // The time is only required when the switch is on; a switched-off reminder passes without
        // one.
        if (mQuery.id(R.id.service_edit_driver_ckb_switch_remind_detail).isChecked()) {
            String msg = checkClearRemindDate();
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                return false;
            }
        }
        return true;
    }

    public boolean checkChangeNotice() {
        if (mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch_detail).isChecked()) {
            String msg = checkChangeRemindDate();
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                return false;
            }
        }
        return true;
    }

    /**
     * 清分提醒时间是否已选择，未选择时返回提示信息
     */
    private String checkClearRemindDate() {
        String date = "";
        // Reads the add row when the add layout is visible, otherwise the detail row. An empty row
        // text yields the toast message and a filled one yields "".
        if (mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility() == View.VISIBLE) {
            date = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_remind_time_add_2);
        } else {
            date = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_remind_time_detail_2);
        }
        return TextUtils.isEmpty(date) ? "清分提醒时间未选择！" : "";
    }

    /**
     * 换证提醒时间是否已选择，未选择时返回提示信息
     */
    private String checkChangeRemindDate() {
        String date = "";
        if (mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility() == View.VISIBLE) {
            date = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_changelicense_remind_time);
        } else {
            date = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_changelicense_remind_time_detail);
        }
        return TextUtils.isEmpty(date) ? "换证提醒时间未选择！" : "";
    }

    private void showLicenseDetail(MResDriveLicenseInfoData licenseData) {
        if (licenseData != null) {
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_name_line_2, licenseData.getDriveName());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_num_line_2, licenseData.getLicenseNumber());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_doc_num_line_2, licenseData.getFilesNumber());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_car_type_2, licenseData.getZjcx());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_total_score_2, licenseData.getLjjf());//累计分值
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_init_date_2, licenseData.getCclzrq());//初次领证日期
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_out_date_2, licenseData.getYxrq());//有效日期
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_reset_date_2, licenseData.getQfrq());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_next_detection_date_2, licenseData.getSyrq());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_license_status_2, licenseData.getZt());
            LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_info_lnv_gov_2, licenseData.getFzjg());

            // The records must be assigned before the switches are set below, because setting a
            // switch can run its change listener, which writes into these records.
            List<MResVehicleLicenseNoticeData> noticeDataList = licenseData.getNoticeList();
            clearNotice = getNoticeData(noticeDataList, "3");
            changeNotice = getNoticeData(noticeDataList, "5");

            // Any flag other than "1", including null, leaves the switch off.
            setClearRemindChecked("1".equals(clearNotice.getNoticeFlag()));
            setChangeRemindChecked("1".equals(changeNotice.getNoticeFlag()));

            showSelectedClearTime(getShowNoticeTime(clearNotice));
            showSelectedChangeTime(getShowNoticeTime(changeNotice));

            setSelectTimeBtnEvent();
        }
    }

    /**
     * 获取对应的提醒数据
     *
     * @param noticeDatas
     * @param type        3--清分，5--换证
     * @return
     */
    private MReqVehicleLicenseNoticeEditData getNoticeData(List<MResVehicleLicenseNoticeData> noticeDatas, String type) {
        return wrapToReqNoticeData(findNoticeFromList(noticeDatas, type), type);
    }

    /**
     * 查找对应的提醒数据，可能没有提醒数据返回null
     *
     * @param noticeDatas
     * @param type        3--清分，5--换证
     * @return
     */
    private MResVehicleLicenseNoticeData findNoticeFromList(List<MResVehicleLicenseNoticeData> noticeDatas, String type) {
        MResVehicleLicenseNoticeData result = null;
        // A null or empty list yields null, which makes wrapToReqNoticeData create a new record.
        if (ListUtils.isEmpty(noticeDatas)) {
            return null;
        }
        //取列表中第一条类型匹配的提醒
        for (MResVehicleLicenseNoticeData notice : noticeDatas) {
            if (type.equals(notice.getNoticeType())) {
                result = notice;
                break;
            }
        }
        return result;
    }

    private MReqVehicleLicenseNoticeEditData wrapToReqNoticeData(MResVehicleLicenseNoticeData noticeData, String type) {
        MReqVehicleLicenseNoticeEditData result = new MReqVehicleLicenseNoticeEditData();
        /**
         * 如果没有提醒，自动添加提醒记录
         */
        if (noticeData == null) {
            // A created record takes the licence ID, the intent's "open" state as flag, and 09:00
            // as time. For the date, clearing points uses the first "vehicle_license_notice_time"
            // entry and renewal uses the last, falling back to "0" when that dictionary is empty.
            result.setNoticeFlag(open ? "1" : "0");
            result.setNoticeType(type);
            result.setVdId(lid);

            String selectData = "0";
            List<DictData> dictDatas = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
            if ("3".equals(type)) { //清分
                addClearNotice = true;
                if (!ListUtils.isEmpty(dictDatas)) {
                    selectData = dictDatas.get(0).getValue();
                }
            } else if ("5".equals(type)) { //换证
                addChangeNotice = true;
                if (!ListUtils.isEmpty(dictDatas)) {
                    selectData = dictDatas.get(dictDatas.size() - 1).getValue();
                }
            }
            result.setSelectNoticeDate(selectData);
            result.setSelectNoticeTime("09:00");
        } else {
            // An existing record's fields are copied over one by one so the edit request carries
            // the server's values unchanged, including its nId.
            result.setnId(noticeData.getnId());
            result.setNoticeType(noticeData.getNoticeType());
            result.setVdId(noticeData.getVdId());
            result.setNoticeFlag(noticeData.getNoticeFlag());
            result.setSelectNoticeDate(noticeData.getSelectNoticeDate());
            result.setSelectNoticeTime(noticeData.getSelectNoticeTime());
            result.setPreInspectionDate(noticeData.getPreInspectionDate());
            result.setTraffic(noticeData.getTraffic());
            result.setNextRepairDate(noticeData.getNextRepairDate());
            result.setRepairMileage(noticeData.getRepairMileage());
            result.setRepairInterval(noticeData.getRepairInterval());
            result.setLastBuySafeDate(noticeData.getVehicleBuySafeLastBuyDate());
        }
        // Both created and copied records are sent as edits.
        result.setType(MReqVehicleLicenseNoticeEditData.TYPE_EDIT);
        return result;
    }

    private String getShowNoticeTime(MReqVehicleLicenseNoticeEditData notice) {
        StringBuilder sBuilder = new StringBuilder();
        // Gives "" unless both date and time are set. With a matching dictionary entry the result
        // is its label, a space, then the time; with no match it is just the time, such as
        // "09:00".
        if (!TextUtils.isEmpty(notice.getSelectNoticeDate()) && !TextUtils.isEmpty(notice.getSelectNoticeTime())) {
            List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time", notice.getSelectNoticeDate());
            if (!ListUtils.isEmpty(dicts)) {
                sBuilder.append(dicts.get(0).getLabel()).append(" ");
            }
            sBuilder.append(notice.getSelectNoticeTime());
        }
        return sBuilder.toString();
    }

    private void showSelectedClearTime(String time) {
        LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_lnv_remind_time_detail_2, time);
    }

    private void showSelectedChangeTime(String time) {
        LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_lnv_changelicense_remind_time_detail, time);
    }

    private void setClearRemindChecked(boolean checked) {
        mQuery.id(R.id.service_edit_driver_ckb_switch_remind_detail).checked(checked);
    }

    private void setChangeRemindChecked(boolean checked) {
        mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch_detail).checked(checked);
    }
}
