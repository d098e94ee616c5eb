/*
 * Screen for adding a driving licence: it collects driver name, licence number and file number
 * plus two optional reminders, validates them and submits an edit request through LicenseModel.
 * onActivityCreated runs initData, initView and setEvent in that order, because setEvent reads the
 * reminder objects that initData builds. The clearNotice and changeNotice fields are shared
 * between the reminder switches, the date dialogs and createEditLicenseData, so the switches
 * decide which reminders are sent. After a successful submit, parseLicenseDataJumpUrl either opens
 * a service flow (when opened from home) or advances the current progress. It then posts an
 * AddLicenseEvent and closes the screen.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.business.progress.LicenseListProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseFinishData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.CheckInputUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.TakeNoticeDateDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewServiceHelper;
import com.valrorio.app.widget.view.lineview.ServiceLineViewText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：编辑驾驶证辅帮助
 */
public class ServiceEditDriverInfoFragment extends ServiceBaseFragment {
    /**
     * Intent extra key; initData reads it into fromHome, which decides where
     * parseLicenseDataJumpUrl goes after a successful add.
     */
    public static final String DATA_FROM_HOME = "fromHome";
    public static final String DATA_LICENSE_PROGRESS = "licenseProgress";
    public static final String DATA_LICENSE_DATA = "MResDriveLicenseInfoData";
    public static final String DATA_LICENSE_ID = "licenseId";
    public static final String DATA_UI_DATA = "uiData";
    public static final  int CODE_REQUEST = 1;
    public static final  int CODE_RESULT = 2;


    /**
     * Plain holder that convertData fills through a caller-supplied LicenseEditDataConvert;
     * nothing in this class reads its fields.
     */
    public static class LicenseEditData {
        public String mDriverName;
        public String mLicenseNumber;
        public String mDocNumber;
        public long mLicenseId;
    }

    /**
     * Copies fields from a source object of any type into a LicenseEditData that convertData has
     * already created.
     */
    public static  interface LicenseEditDataConvert<T> {
        public void convert(T from, LicenseEditData to);
    }

    /**
     * Stays false unless the launching intent carries DATA_FROM_HOME as true.
     */
    private boolean fromHome = false;

    /**
     * Taken from mServiceModel when one exists, otherwise a fresh LicenseListProgress, so
     * toNextProgress normally has a progress to select a licence on.
     */
    private LicenseListProgress mProgress;


    /**
     * Wraps the root view so later lookups by id (visibility, enabled, checkbox state) go through
     * one query object.
     */
    private AQuery mQuery;

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from layoutId() so a subclass can reuse this logic with another layout;
        // ButterKnife binding must happen before any @BindView field such as mTitleView is used.
        View rootView = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, rootView);
        mQuery = new AQuery(rootView);
        return rootView;
    }

    @LayoutRes
    protected int layoutId(){
        return R.layout.service_edit_driver_info_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first: it creates clearNotice and changeNotice, which the listeners in
        // setEvent dereference. It also needs getView(), which exists by this point.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        if (mServiceModel != null) {
            // mInitData comes from the base class; the returned progress is what getProgress hands
            // back to it.
            mProgress = mServiceModel.startLicenseListProgress(mInitData);
        } else {
            mProgress = new LicenseListProgress();
        }
        IntentUtil intentUtils = new IntentUtil(getIntent());
        fromHome = intentUtils.getBoolean(DATA_FROM_HOME, fromHome);

        // Both reminders start as defaults built from null input, so they are switched on at 09:00
        // and appear in the request unless the user turns them off.
        clearNotice = wrapToReqNoticeData(null, "3");
        changeNotice = wrapToReqNoticeData(null, "5");
        // Prefills the two time rows, e.g. a dictionary label "L" with time "09:00" shows "L
        // 09:00".
        showSelectedClearTime(getShowNoticeTime(clearNotice));
        showSelectedChangeTime(getShowNoticeTime(changeNotice));
    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        return mProgress;
    }

    /**
     * Always shows the add layout and hides the edit and detail layouts; checkClearRemindDate,
     * checkChangeRemindDate, isClearRemind and isChangeRemind pick their views by testing that
     * visibility.
     */
    protected void initView() {
        mTitleView.getTitleTextView().setTextColor(ResourcesCompat.getColor(
                getResources(), R.color.text_black, null));
        mTitleView.setRightTextBtnText("完成");
        mTitleView.getRightTextBtn().setVisibility(View.VISIBLE);
        mTitleView.getRightTextBtn().setTextColor(ResourcesCompat.getColor(
                getResources(), R.color.text_blue, null));
        mTitleView.setTitleText("添加驾驶证");

        mQuery.id(R.id.service_edit_driver_info_layout_add_remind).visibility(View.VISIBLE);
        mQuery.id(R.id.service_edit_driver_info_layout_edit_remind).visibility(View.GONE);
        mQuery.id(R.id.service_edit_driver_info_layout_detail).visibility(View.GONE);
        mQuery.id(R.id.service_tv_tips).visibility(View.GONE);
    }

    /**
     * Request object for the reminder built with type "3"; the first switch and dialog change it,
     * and createEditLicenseData includes it only while its flag is "1".
     */
    private MReqVehicleLicenseNoticeEditData clearNotice;
    /**
     * Request object for the reminder built with type "5"; managed the same way as clearNotice by
     * the second switch and dialog.
     */
    private MReqVehicleLicenseNoticeEditData changeNotice;

    /**
     * Gives an empty string when either the date or the time is empty. Otherwise the date value is
     * looked up in the "vehicle_license_notice_time" dictionary; the first match's label and a
     * space come before the time, and with no match only the time is shown.
     */
    private String getShowNoticeTime(MReqVehicleLicenseNoticeEditData notice) {
        StringBuilder sBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(notice.getSelectNoticeDate()) && !TextUtils.isEmpty(notice.getSelectNoticeTime())) {
            List<DictData> dicts = ConfigModel.getInstace()
                    .getDict("vehicle_license_notice_time", notice.getSelectNoticeDate());
            if (!ListUtils.isEmpty(dicts)) {
                sBuilder.append(dicts.get(0).getLabel()).append(" ");
            }
            sBuilder.append(notice.getSelectNoticeTime());
        }
        return sBuilder.toString();
    }

    private void showSelectedClearTime(String time) {
        // Writes into the add-layout row; the detail-layout rows are not filled here.
        LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_lnv_remind_time_add_2, time);
    }

    private void showSelectedChangeTime(String time) {
        LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_lnv_changelicense_remind_time, time);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button closes the screen without saving.
                finish();
            }
        });

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button, labelled in initView, runs validation and submission.
                addNewLicense();
            }
        });

        final ServiceLineViewText lnvTimeClear = (ServiceLineViewText)mQuery.id(R.id.service_edit_driver_lnv_remind_time_add_2).getView();
        TakeNoticeDateDialogHelper clearDateDialogHelper = new TakeNoticeDateDialogHelper();
        // The helper is bound to the row and its value view, so tapping the row opens the date
        // dialog.
        clearDateDialogHelper.bind(getFragmentManager(), lnvTimeClear, lnvTimeClear.getValueView());


        // Preselects the dialog with the current reminder values, so it opens on the defaults from
        // initData.
        clearDateDialogHelper.setFirstSelected(clearNotice.getSelectNoticeDate(), clearNotice.getSelectNoticeTime());
        clearDateDialogHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                clearNotice.setSelectNoticeDate(dict.getValue());
                // The time is stored zero-padded as HH:mm, e.g. hour 8 minute 5 gives "08:05",
                // matching the "09:00" default format.
                clearNotice.setSelectNoticeTime(String.format("%02d:%02d",hour, minute));
                // The row shows the dictionary label while the request keeps the dictionary value;
                // getShowNoticeTime rebuilds the same label-plus-time text from the stored value.
                lnvTimeClear.setText(dict.getLabel() + " " + String.format("%02d:%02d", hour, minute));
            }
        });



        final ServiceLineViewText lnvTimeChangeLicense = (ServiceLineViewText)mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time).getView();
        TakeNoticeDateDialogHelper lnvTimeChangeLicenseHelper = new TakeNoticeDateDialogHelper();
        lnvTimeChangeLicenseHelper.bind(getFragmentManager(), lnvTimeChangeLicense, lnvTimeChangeLicense.getValueView());
        // Same wiring as the clear reminder, but it writes into changeNotice and its own row.
        lnvTimeChangeLicenseHelper.setFirstSelected(changeNotice.getSelectNoticeDate(), changeNotice.getSelectNoticeTime());
        lnvTimeChangeLicenseHelper.setListener(new TakeNoticeDateDialog.OnConfrimListener() {
            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                changeNotice.setSelectNoticeDate(dict.getValue());
                changeNotice.setSelectNoticeTime(String.format("%02d:%02d", hour, minute));
                lnvTimeChangeLicense.setText(dict.getLabel() + " " + String.format("%02d:%02d", hour, minute));
            }
        });



        //驾驶证清分提醒开关
        mQuery.id(R.id.service_edit_driver_ckb_switch_remind_add).getCheckBox().
                setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag drives inclusion in createEditLicenseData, and disabling the row keeps
                // the time from being picked while the reminder is off.
                if (isChecked) {
                    mQuery.id(R.id.service_edit_driver_lnv_remind_time_add_2).enabled(true);
                    clearNotice.setNoticeFlag("1");
                }
                else {
                    mQuery.id(R.id.service_edit_driver_lnv_remind_time_add_2).enabled(false);
                    clearNotice.setNoticeFlag("0");
                }
            }
        });

        //驾驶证换证提醒开关
        mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch).getCheckBox()
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Mirrors the clear switch: "1" keeps changeNotice in the request, "0"
                        // drops it.
                        if (isChecked) {
                            mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time).enabled(true);
                            changeNotice.setNoticeFlag("1");
                        }
                        else {
                            mQuery.id(R.id.service_edit_driver_lnv_changelicense_remind_time).enabled(false);
                            changeNotice.setNoticeFlag("0");
                        }
                    }
                });


        mQuery.id(R.id.service_edit_driver_layout_switch_remind_add).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding row forwards a click to the checkbox, which toggles it
                // and fires the listener above.
                mQuery.id(R.id.service_edit_driver_ckb_switch_remind_add).getView().performClick();
            }
        });

        mQuery.id(R.id.service_edit_driver_layout_changelicense_remind_switch).clicked(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same forwarding for the change-reminder row.
                        mQuery.id(R.id.service_edit_driver_kcb_changelicense_remind_switch).
                                getView().performClick();
                    }
                });
    }

    @OnClick({R.id.service_value_add_detection_img_license_no_tip, R.id.service_value_add_detection_img_license_file_no_tip})
    void onTipImgClick(View v) {
        // Stays empty when the view id matches neither case, and is then passed to the gallery
        // unchanged.
        String url = "";
        switch (v.getId()) {
            case R.id.service_value_add_detection_img_license_no_tip:
                url = SampleUrlUtils.getSampleUrl("3");
                break;
            case R.id.service_value_add_detection_img_license_file_no_tip:
                url = SampleUrlUtils.getSampleUrl("4");
                break;
            default:
                break;
        }
        // Opens the sample image for whichever tip icon was tapped.
        FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
    }

    private void addNewLicense() {
        // Validation reads the form once, and a second request object is built here for sending;
        // both read the same views and reminder fields.
        if (checkDataIsValid()) {
            // Final so the failure callback can build the completion data from the same request.
            final MReqDriveLicenseEditData editData = createEditLicenseData();
            LicenseModel.getInstance().editLicense(editData,
                    new UsualDataBackListener<MResDriveLicenseEditData>(getUsualFragment()) {
                        @Override
                        protected void onComplete(boolean isSuccess, MResDriveLicenseEditData data) {
                            // On failure nothing is done here; UsualDataBackListener handles the
                            // generic case.
                            if (isSuccess) {
                                showToast("添加成功");
                                parseLicenseDataJumpUrl(data);
                            }
                        }

                        @Override
                        public void onFailed(NetData result) {
                            // The base failure handling runs first, then error code 1105 opens a
                            // follow-up screen.
                            super.onFailed(result);
                            if (result.getErrCode() == 1105) {
                                // The follow-up screen gets the entered name, numbers and reminder
                                // list, so the user does not retype them.
                                FragmentJumpUtil.toCompleteLicenseDataFragment(
                                         getUsualFragment(), wrapToLicenseFinishData(editData));
                                // Set after launching; only a RESULT_OK return with data
                                // continues, read from the "MResDriveLicenseEditData" extra and
                                // passed to the same path as a direct success.
                                setResultListener(new UsualFragment.OnActivityResultListener() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        if (resultCode == Activity.RESULT_OK && data != null) {
                                            IntentUtil intentUtil = new IntentUtil(data);
                                            MResDriveLicenseEditData licenseData = intentUtil.getObject(
                                                    "MResDriveLicenseEditData", MResDriveLicenseEditData.class);
                                            parseLicenseDataJumpUrl(licenseData);
                                        }
                                    }
                                });
                            }
                        }
            });
        }
    }


    private void parseLicenseDataJumpUrl(MResDriveLicenseEditData data) {
        // Null data (for example a missing extra) leaves the screen open and posts no event.
        if (data != null) {
            if (fromHome) {
                // A non-positive service id skips the jump, but the event is still posted and the
                // screen still closes.
                if (data.getServiceId() > 0) {
                    // Builds the next step of the service flow from the response: service id and
                    // name, the new licence selected in a CarLicenseProgress, and the ui id from
                    // the response.
                    OneServiceModel service = OneServiceModel.createServiceModel("" + data.getServiceId());
                    service.setServiceName(data.getServiceName());
                    CarLicenseProgress progress = new CarLicenseProgress();
                    progress.selectLicense(""+data.getLicenseId());
                    UiData uiData = service.createNextUiData(progress);
                    uiData.setUiId(String.valueOf(data.getUiId()));
                    FragmentJumpUtil.toServiceProgress(getUsualFragment(), uiData);
                }
            } else {
                toNextProgress(data);
            }
            // Posted on every non-null path so other screens listening for added licences can
            // refresh before this one closes.
            EventBus.getDefault().post(new UiEvent.AddLicenseEvent());
            finish();
        }
    }

    private void toNextProgress(MResDriveLicenseEditData data) {
        if (mProgress != null) {
            // The licence id is passed as a decimal string, e.g. 42 becomes "42", before the base
            // class advances the progress.
            mProgress.selectLicense(""+data.getLicenseId());
            jumpToNextProgress();
        }
    }

    /**
     * Copies the four form-derived values; the notice list is the one createEditLicenseData built
     * from the enabled reminders.
     */
    private MReqDriveLicenseFinishData wrapToLicenseFinishData(MReqDriveLicenseEditData editData) {
        MReqDriveLicenseFinishData result = new MReqDriveLicenseFinishData();
        result.setDriverName(editData.getDriverName());
        result.setLicenseNumber(editData.getLicenseNumber());
        result.setFilesNumber(editData.getFilesNumber());
        result.setNoticeList(editData.getNoticeList());
        return result;
    }

    /**
     * Checks run in order: the three required fields, then the change-reminder time, then the
     * clear-reminder time. The first failure shows a toast and returns false.
     */
    private boolean checkDataIsValid() {
        boolean result = false;
            if (checkAndTip(createEditLicenseData())) {
                // The time is only required while the matching switch is checked.
                if (isChangeRemind()) {
                    String msg = checkChangeRemindDate();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                        return result;
                    }
                }

                if (isClearRemind()) {
                    String msg = checkClearRemindDate();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                        return result;
                    }
                }

                result = true;
            }
        return result;
    }

    /**
     * Reads the add-layout row while that layout is visible, otherwise the detail-layout row. It
     * returns an error message only when the row text is empty and an empty string otherwise,
     * which the caller treats as passing.
     */
    private String checkClearRemindDate() {
        String value;
        if (mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility() == View.VISIBLE) {
            value = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_remind_time_add_2);
        } else {
            value = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_remind_time_detail_2);
        }
        return TextUtils.isEmpty(value) ? "清分提醒时间未选择！" : "";
    }

    /**
     * Same rule as checkClearRemindDate, applied to the change-reminder rows.
     */
    private String checkChangeRemindDate() {
        String value;
        if (mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility() == View.VISIBLE) {
            value = LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_lnv_changelicense_remind_time);
        } else {
            value = LineViewServiceHelper.getText(getView(),
                    R.id.service_edit_driver_lnv_changelicense_remind_time_detail);
        }
        return TextUtils.isEmpty(value) ? "换证提醒时间未选择！" : "";
    }

    /**
     * Builds the request from the current row texts. Reminders are added clear first, then change,
     * and only those whose flag is "1", so with both switched off the list is empty, not null.
     */
    private MReqDriveLicenseEditData createEditLicenseData() {
        MReqDriveLicenseEditData licenseData = new MReqDriveLicenseEditData();
        licenseData.setDriverName(LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_name_line_2));
        licenseData.setLicenseNumber(LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_num_line_2));
        licenseData.setFilesNumber(LineViewServiceHelper.getText(getView(),
                R.id.service_edit_driver_doc_num_line_2));

        List<MReqVehicleLicenseNoticeEditData> noticeList= new ArrayList<>();
        if ("1".equals(clearNotice.getNoticeFlag())) {
            noticeList.add(clearNotice);
        }
        if ("1".equals(changeNotice.getNoticeFlag())) {
            noticeList.add(changeNotice);
        }

        licenseData.setNoticeList(noticeList);
        return licenseData;
    }

    /**
     * Protected so a subclass can change the required-field rules. All three rules are added
     * before showErrorTip, which shows the tip, and isVaild gives the overall result.
     */
    protected boolean checkAndTip(MReqDriveLicenseEditData licenseData) {
        CheckInputUtil checkInputUtil = new CheckInputUtil(getContext());
        checkInputUtil.addRuleNotEmpty(licenseData.getDriverName(), "驾驶人姓名未输入！");
        checkInputUtil.addRuleNotEmpty(licenseData.getLicenseNumber(), "驾驶证号码未输入！");
        checkInputUtil.addRuleNotEmpty(licenseData.getFilesNumber(), "档案编号未输入！");
        checkInputUtil.showErrorTip();
        return  checkInputUtil.isVaild();
    }

    /**
     * Builds a reminder request. With null input it creates a default reminder: switched on ("1"),
     * at 09:00, on the first dictionary entry for type "3" or the last for type "5". If the
     * dictionary is empty, or the type is anything else, the date is "0". Non-null input is copied
     * field by field. TYPE_EDIT applies in both cases.
     */
    private MReqVehicleLicenseNoticeEditData wrapToReqNoticeData(MResVehicleLicenseNoticeData noticeData, String type) {
        MReqVehicleLicenseNoticeEditData result = new MReqVehicleLicenseNoticeEditData();
        if (noticeData == null) {
            result.setNoticeFlag("1");
            result.setNoticeType(type);
            List<DictData> dictDatas = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
            String selectData = "0";
            if (!ListUtils.isEmpty(dictDatas)) {
                if ("3".equals(type)) {
                    selectData = dictDatas.get(0).getValue();
                } else if ("5".equals(type)) {
                    selectData = dictDatas.get(dictDatas.size()-1).getValue();
                }
            }
            result.setSelectNoticeDate(selectData);
            result.setSelectNoticeTime("09:00");
        } else {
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
        // Set after both branches, so defaults and copies are both marked as edits.
        result.setType(MReqVehicleLicenseNoticeEditData.TYPE_EDIT);

        return result;
    }

    /**
     * Returns null when either argument is null; otherwise creates an empty LicenseEditData and
     * lets the converter fill it.
     */
    public static <T> LicenseEditData convertData(T from, LicenseEditDataConvert<T> converter) {
        LicenseEditData data = null;
        if (from != null && converter != null) {
            data = new LicenseEditData();
            converter.convert(from, data);
        }
        return data;
    }

    @OnClick({R.id.service_edit_driver_layout_switch_remind_detail, R.id.service_edit_driver_layout_switch_remind_add})
    void onReminSwitch(View v) {
        // Forwards a row tap to its checkbox in the detail or add layout, toggling it through a
        // click so its change listener runs.
        switch (v.getId()) {
            case R.id.service_edit_driver_layout_switch_remind_detail:
                mQuery.id(R.id.service_edit_driver_ckb_switch_remind_detail).getView().performClick();
                break;
            case R.id.service_edit_driver_layout_switch_remind_add:
                mQuery.id(R.id.service_edit_driver_ckb_switch_remind_add).getView().performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the add-layout checkbox while the add layout is visible, otherwise the detail one. It
     * reads the checkbox state directly rather than changeNotice's flag.
     */
    private boolean isChangeRemind() {
        int ckbId = R.id.service_edit_driver_kcb_changelicense_remind_switch;
        if (!(mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility() == View.VISIBLE)) {
            ckbId = R.id.service_edit_driver_kcb_changelicense_remind_switch_detail;
        }
        return mQuery.id(ckbId).isChecked();
    }

    /**
     * Same visibility-based choice as isChangeRemind, for the clear-reminder checkboxes.
     */
    private boolean isClearRemind() {
        int ckbId = R.id.service_edit_driver_ckb_switch_remind_add;
        if (!(mQuery.id(R.id.service_edit_driver_info_layout_add_remind).getView().getVisibility()
                == View.VISIBLE)) {
            ckbId = R.id.service_edit_driver_ckb_switch_remind_detail;
        }
        return mQuery.id(ckbId).isChecked();
    }
}
