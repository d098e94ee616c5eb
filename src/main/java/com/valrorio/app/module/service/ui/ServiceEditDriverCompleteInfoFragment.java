/*
 * Lets the user fill in the missing driving-licence details for a driver and submit them. The
 * request object arrives as a JSON extra, and its driver name is shown on screen. The date pickers
 * and the province picker write into that same object as soon as the user picks a value. The
 * licence type is read from its view only when the title's right text button is tapped. After that
 * the object is checked and sent, and on success the server's reply goes back to the calling
 * activity as a JSON extra.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseFinishData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewServiceHelper;
import com.valrorio.app.widget.view.lineview.ServiceLineViewText;

import java.util.Arrays;

/**
 * 服务版——补全驾驶信息
 */
public class ServiceEditDriverCompleteInfoFragment extends BaseFragment {

    /**
     * Intent extra key for the incoming request object, read in handleIntentData.
     */
    public static final String DATA_REQUEST_LICENSE_FINISH_DATA = "MReqDriveLicenseFinishData";
    /**
     * Result extra key under which the server response is returned as a JSON string.
     */
    public static final String DATA_RESULT_LICENSE_DATA = "MResDriveLicenseEditData";
    public static final int REQUEST_CODE = 0x01;

    /**
     * Single request object filled in by the pickers and sent as is; it is set in handleIntentData
     * and read in initView, so intent handling must run before the view is set up.
     */
    private MReqDriveLicenseFinishData finishData;

    @Override
    public int getLayoutId() {
        return R.layout.service_edit_driver_complete_info_fragment;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleRightTextColor(R.color.text_blue);
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void handleIntentData(Intent mIntent) {
        super.handleIntentData(mIntent);
        // Parses the extra stored under DATA_REQUEST_LICENSE_FINISH_DATA into the request type.
        finishData = new IntentUtil(mIntent).getObject(
                DATA_REQUEST_LICENSE_FINISH_DATA, MReqDriveLicenseFinishData.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LineViewServiceHelper.setText(getView(), R.id.service_edit_driver_complete_driver_name, finishData.getDriverName());
    }

    @Override
    protected void setEvent() {
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The licence type is copied from its view first, because checkData needs it and
                // no picker listener sets it.
                getFillData();
                if (canContinue()) {
                    Request.getDriveLicenseaddDriveLicense(finishData, ListenerAdapter.createObjectListener(
                            MResDriveLicenseEditData.class, new UsualDataBackListener<MResDriveLicenseEditData>(ServiceEditDriverCompleteInfoFragment.this) {
                                @Override
                                protected void onComplete(boolean isSuccess, MResDriveLicenseEditData data) {
                                    // On failure nothing happens here and the screen stays open,
                                    // so the user can correct the data and tap again.
                                    if (isSuccess) {
                                        Intent intent = new Intent();
                                        // The caller receives the response as JSON under
                                        // DATA_RESULT_LICENSE_DATA, together with RESULT_OK.
                                        intent.putExtra(DATA_RESULT_LICENSE_DATA, ParseUtil.toJsonString(data));
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }));
                }
            }
        });
        ServiceLineViewText licenseTypeView = (ServiceLineViewText) mQuery.id(R.id.service_edit_driver_complete_license_type).getView();
        // Fixed list of licence classes offered in the wheel; the chosen text is shown in the
        // row's value view, and getFillData later reads it from there.
        final String[] licenseTyps = {"A1", "A2", "B1", "B2", "C1", "C2", "D", "E", "F"};
        WheelDialogHelper<String> wheelDialogHelper = new WheelDialogHelper<>(getFragmentManager());
        wheelDialogHelper.setDatas(Arrays.asList(licenseTyps));
        // The items are already strings, so each one is shown unchanged.
        wheelDialogHelper.setTextGetter(new TextGetter<String>() {
            @Override
            public String getText(String obj) {
                return obj;
            }
        });
        wheelDialogHelper.setEventView(licenseTypeView, licenseTypeView.getValueView());

        ServiceLineViewText registDateBtn = (ServiceLineViewText) ViewUtil.getHolderView(getView(), R.id.service_edit_driver_complete_regist_date);
        new TakeDateDialogHelper(getChildFragmentManager()).bind(registDateBtn, registDateBtn.getValueView()).
                setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        // Zero-pads the parts, so year 987, month 3, day 5 becomes "0987-03-05";
                        // the month is stored exactly as the dialog passes it.
                        finishData.setCclzrq(String.format("%04d-%02d-%02d", year, month, day));
                    }
                }).showEndNow();

        ServiceLineViewText outDateBtn = (ServiceLineViewText) ViewUtil.getHolderView(getView(), R.id.service_edit_driver_complete_out_date);
        new TakeDateDialogHelper(getChildFragmentManager()).bind(outDateBtn, outDateBtn.getValueView()).
                setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        // Same format as the registration date, stored in the other date field.
                        finishData.setYxrq(String.format("%04d-%02d-%02d", year, month, day));
                    }
                }).show();

        final ServiceLineViewText selectProBtn = (ServiceLineViewText) ViewUtil.getHolderView(getView(), R.id.service_edit_driver_complete_office_pro);
        selectProBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentJumpUtil.toSelectProvince(getUsualFragment());
                // The listener is registered after the jump call and runs when the province screen
                // returns. Only RESULT_OK updates the data, so a cancelled pick leaves the earlier
                // province in place.
                setResultListener(new UsualFragment.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The selected region is read from the "regions" extra, and its name
                            // both fills the request and is shown on the row.
                            Region region = new IntentUtil(data).getObject("regions", Region.class);
                            finishData.setProName(region.getName());
                            selectProBtn.setText(region.getName());
                        }
                    }
                });
            }
        });
    }

    private void getFillData() {
        finishData.setZjcx(LineViewServiceHelper.getText(getView(), R.id.service_edit_driver_complete_license_type));
    }


    /**
     * Returns false and shows the message as a toast when checkData reports a problem; an empty
     * message means the data may be sent.
     */
    private boolean canContinue() {
        boolean result = true;
        String msg = checkData();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            result = false;
        }
        return result;
    }

    /**
     * Returns an empty string only when the licence type, both dates and the province are all
     * non-empty; if any one is missing it returns the single generic message. The driver name is
     * not checked.
     */
    private String checkData() {
        String msg = "";
        if (TextUtils.isEmpty(finishData.getZjcx())
                || TextUtils.isEmpty(finishData.getCclzrq())
                || TextUtils.isEmpty(finishData.getYxrq())
                || TextUtils.isEmpty(finishData.getProName())) {
            msg = "资料还未完善！";
        }
        return msg;
    }
}
