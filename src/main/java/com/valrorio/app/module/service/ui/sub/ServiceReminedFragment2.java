/*
 * Shows the saved reminders for one vehicle or one driving licence as a tab strip, with each tab
 * tied to one notice type. The caller first sets the mode, the notice list and the record id
 * through the setters or one of the setData overloads. Then onActivityCreated labels the tabs and
 * checks the first one. Each tab change looks up the matching notice and either shows its
 * countdown and dates or offers an order button. A click on either opens FrameActivity hosting the
 * matching editor fragment.
 */
package com.valrorio.app.module.service.ui.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeVehicleLicenseItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceReminedFragment2 extends Fragment {

    /**
     * Notice type codes compared against getNoticeType() of each notice; the same values are used
     * by ServiceVehicleRemindFragment.
     */
    public static final String REMIND_TYPE_DETECTION = "1";
    public static final String REMIND_TYPE_MAINTAIN = "2";
    public static final String REMIND_TYPE_CLEAR = "3";
    public static final String REMIND_TYPE_INSURANCE = "4";
    public static final String REMIND_TYPE_CHANGE = "5";

    private AQuery mQuery;
    /**
     * Owned list whose contents are replaced on each setNoticeDatas call, so the caller's list
     * object is never kept.
     */
    private List<MResVehicleLicenseNoticeData> mNoticeDatas = new ArrayList<>();

    private boolean isCar = false;
    /**
     * Record id passed as the "vid" extra when no notice exists yet; 0 until a setter supplies
     * one.
     */
    private long vdid = 0;

    public void setCar(boolean car) {
        isCar = car;
    }

    /**
     * Clears before adding, so a null or empty argument leaves no notices and every tab falls
     * through to noNotice.
     */
    public void setNoticeDatas(List<MResVehicleLicenseNoticeData> noticeDatas) {
        this.mNoticeDatas.clear();
        if (!ListUtils.isEmpty(noticeDatas)) {
            this.mNoticeDatas.addAll(noticeDatas);
        }
    }

    public void setData(MResVehicleInfoData data) {
        // Mode is set before the null check, so a null argument still switches to car mode but
        // keeps the previous notices and id.
        setCar(true);
        if (data != null) {
            setNoticeDatas(data.getNoticeList());

            setVdid(data.getvId());
        }
    }

    public void setData(MResDriveLicenseInfoData data) {
        // Same as the vehicle overload, but switches to licence mode and takes the id from
        // getdId().
        setCar(false);
        if (data != null) {
            setNoticeDatas(data.getNoticeList());

            setVdid(data.getdId());
        }
    }

    public void setData(MResHomeVehicleLicenseItemData itemData) {
        if (itemData != null) {
            setNoticeDatas(itemData.getNoticeList());

            // Type "1" selects car mode; unlike the other overloads, a null item leaves the mode
            // unchanged.
            setCar(itemData.getType().equals("1"));

            setVdid(itemData.getVlId());
        }
    }

    public void setVdid(long vdid) {
        this.vdid = vdid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied. The AQuery
        // wrapper built next is what every later view lookup goes through.
        View contentView = View.inflate(getContext(), R.layout.service_remind_fragment_2, null);

        mQuery = new AQuery(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView needs mQuery from onCreateView, and setEvent runs last so the
        // tabs are labelled and hidden as needed before the first check fires the listener.
        initData();
        initView();
        setEvent();
    }

    protected void initData() {

    }

    protected void initView() {
        initRemindTab(isCar);
    }

    /**
     * Car mode shows three tabs. Licence mode relabels the first two and hides the third tab and
     * its divider, so the third tab cannot be chosen there.
     */
    private void initRemindTab(boolean isCar) {
        if (isCar) {
            mQuery.id(R.id.service_main_edit_tab_1).visibility(View.VISIBLE).text("年检");
            mQuery.id(R.id.service_main_edit_tab_2).visibility(View.VISIBLE).text("保养");
            mQuery.id(R.id.service_main_edit_tab_3).visibility(View.VISIBLE).text("保险");
        } else {
            mQuery.id(R.id.service_main_edit_tab_1).visibility(View.VISIBLE).text("换证");
            mQuery.id(R.id.service_main_edit_tab_2).visibility(View.VISIBLE).text("清分");
            mQuery.id(R.id.service_main_edit_tab_3).visibility(View.GONE);

            mQuery.id(R.id.service_main_img_div_2).visibility(View.GONE);
        }
    }

    /*绑定对应事件监听*/
    protected void setEvent() {

        RadioGroup remindTabGroup = (RadioGroup) mQuery.id(R.id.service_main_edit_rg_car_viewPager_tab).getView();

        remindTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchValueAdd(checkedId);
            }
        });

        // check() on an already checked button fires no change event, so clearing first makes the
        // first tab's content load even if the layout pre-checks it; the clear itself reports -1,
        // which switchValueAdd ignores.
        remindTabGroup.clearCheck();
        remindTabGroup.check(R.id.service_main_edit_tab_1);
    }

    /**
     * Tab 1 maps to detection "1" for cars or change "5" for licences; tab 2 maps to maintain "2"
     * or clear "3"; tab 3 maps to insurance "4" only in car mode. Any other id, such as -1, does
     * nothing.
     */
    private void switchValueAdd(int id) {
        switch (id) {
            case R.id.service_main_edit_tab_1:
                if (isCar) {
                    switchDetectionRemind();
                } else {
                    switchChangeRemind();
                }

                break;
            case R.id.service_main_edit_tab_2:
                if (isCar) {
                    switchMaintainRemind();
                } else {
                    switchClearRemind();
                }

                break;
            case R.id.service_main_edit_tab_3:
                if (isCar) {
                    switchInSuranceRemind();
                }

                break;
        }
    }

    private void switchDetectionRemind() {
        switchValueAddService(getNoticeData(REMIND_TYPE_DETECTION), REMIND_TYPE_DETECTION, R.string.service_main_vehicle_detection_remind_tip, R.string.service_main_vehicle_detection_remind_value, ServiceRemindDetectionFragment2.class);
    }

    /**
     * Returns the first notice whose type matches, or null when none matches or the list is empty.
     */
    private MResVehicleLicenseNoticeData getNoticeData(String noticeType) {
        if (!ListUtils.isEmpty(mNoticeDatas)) {
            for (MResVehicleLicenseNoticeData data : mNoticeDatas) {
                if (data.getNoticeType().equals(noticeType)) {
                    return data;
                }
            }
        }

        return null;
    }

    private void switchMaintainRemind() {
        switchValueAddService(getNoticeData(REMIND_TYPE_MAINTAIN), REMIND_TYPE_MAINTAIN, R.string.service_main_vehicle_maintain_remind_tip, R.string.service_main_vehicle_maintain_remind_value, ServiceRemindMaintainFragment2.class);
    }

    private void switchInSuranceRemind() {
        switchValueAddService(getNoticeData(REMIND_TYPE_INSURANCE), REMIND_TYPE_INSURANCE, R.string.service_main_vehicle_insurace_remind_tip, R.string.service_main_vehicle_insurace_remind_value, ServiceRemindInsuranceFragment2.class);
    }

    /**
     * Clear and change reminders both open the same editor fragment and differ only in the notice
     * type and strings.
     */
    private void switchClearRemind() {
        switchValueAddService(getNoticeData(REMIND_TYPE_CLEAR), REMIND_TYPE_CLEAR, R.string.service_main_license_clear_remind_tip, R.string.service_main_license_clear_remind_value, ServiceLicenseRemindFragment.class);
    }

    private void switchChangeRemind() {
        switchValueAddService(getNoticeData(REMIND_TYPE_CHANGE), REMIND_TYPE_CHANGE, R.string.service_main_license_change_remind_tip, R.string.service_main_license_change_remind_value, ServiceLicenseRemindFragment.class);
    }

    /**
     * With no notice, delegates to noNotice. Otherwise hides the order button, builds a countdown
     * and a date line for the type, and makes the service layout open the editor with this notice.
     */
    private void switchValueAddService(MResVehicleLicenseNoticeData noticeData, String noticeType, @StringRes int tipId, @StringRes int valueId, final Class<? extends UsualFragment> clazz) {

        if (noticeData == null) {
            noNotice(tipId, valueId, clazz);
        } else {
            mQuery.id(R.id.service_main_value_add_service_btn_order).visibility(View.GONE);

            String countValue;

            StringBuilder sBuilder = new StringBuilder();

            if (REMIND_TYPE_DETECTION.equals(noticeType)) {
                // Detection, insurance and change show a countdown to the period's begin date plus
                // a "begin / end" range. Maintain and clear instead append "天" to an absolute day
                // count, e.g. 12 gives "12天".
                countValue = DateHelper.getDateCountString(noticeData.getNextInspectionBegin());

                sBuilder.append("年检时间：").append(noticeData.getNextInspectionBegin()).append(" / ").append(noticeData.getNextInspectionEnd());
            } else if (REMIND_TYPE_MAINTAIN.equals(noticeType)) {
                String targetDateStr = noticeData.getNextRepairDate();

                countValue = DateHelper.getAbsDateTodayCount(targetDateStr) + "天";

                sBuilder.append("下次保养时间：").append(noticeData.getNextRepairDate());
            } else if (REMIND_TYPE_CLEAR.equals(noticeType)) {
                String targetDateStr = noticeData.getLicenseQfrq();

                countValue = DateHelper.getAbsDateTodayCount(targetDateStr) + "天";

                sBuilder.append("下次更新时间：").append(noticeData.getLicenseQfrq());
            } else if (REMIND_TYPE_INSURANCE.equals(noticeType)) {
                countValue = DateHelper.getDateCountString(noticeData.getVehicleBuySafeBeginDate());

                sBuilder.append("下次购买保险：").append(noticeData.getVehicleBuySafeBeginDate()).append(" / ").append(noticeData.getVehicleBuySafeEndDate());
            } else if (REMIND_TYPE_CHANGE.equals(noticeType)) {
                countValue = DateHelper.getDateCountString(noticeData.getLicenseChangeBeginDate());

                sBuilder.append("换证时间：").append(noticeData.getLicenseChangeBeginDate()).append(" / ").append(noticeData.getLicenseChangeEndDate());
            } else {
                countValue = "";
            }

            // valueId must hold one format specifier for the countdown; an unknown type formats an
            // empty string into it.
            mQuery.id(R.id.service_main_value_add_service_tv_info).visibility(View.VISIBLE).text(String.format(getResources().getString(valueId), ("" + countValue)));

            mQuery.id(R.id.service_main_value_add_service_tv_tip).text(sBuilder.toString());

            // Final copy so the anonymous click listener can capture this notice.
            final MResVehicleLicenseNoticeData finalNoticeData = noticeData;

            mQuery.id(R.id.service_main_value_add_layout_service).enabled(true).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();

                    // The notice travels as JSON under the key that
                    // ServiceVehicleRemindFragment.handleIntentData reads back. "vid" here comes
                    // from the notice itself, not from vdid.
                    intent.putExtra("MResVehicleLicenseNoticeData", ParseUtil.toJsonString(finalNoticeData));

                    intent.putExtra("vid", finalNoticeData.getVdId());

                    startFrameActivity(clazz, intent);
                }
            });
        }
    }

    private String repaceDateTime(String time) {
        return time.replace("-", ".");
    }

    /**
     * Shows the tip text, hides the countdown and shows an order button. That button opens the
     * editor with the fragment's vdid and "open" set to true.
     */
    private void noNotice(@StringRes int tipId, @StringRes int valueId, final Class<? extends UsualFragment> clazz) {
        mQuery.id(R.id.service_main_value_add_service_tv_tip).text(getResources().getString(tipId));
        mQuery.id(R.id.service_main_value_add_service_tv_info).visibility(View.GONE);
        mQuery.id(R.id.service_main_value_add_service_btn_order).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.putExtra("vid", vdid);

                intent.putExtra("open", true);

                startFrameActivity(clazz, intent);
            }
        });

        // Disables the service layout so the listener left by an earlier tab with a notice cannot
        // fire for this tab.
        mQuery.id(R.id.service_main_value_add_layout_service).enabled(false);
    }

    private MResVehicleLicenseNoticeData getNoticeData(List<MResVehicleLicenseNoticeData> noticeDatas, String type) {
        for (MResVehicleLicenseNoticeData data : noticeDatas) {
            if (type.equals(data.getNoticeType())) {
                return data;
            }
        }

        return null;
    }

    public void startFrameActivity(Class<? extends UsualFragment> fragment, Intent intent) {
        // Does nothing while the fragment has no activity. Otherwise it targets FrameActivity and
        // names the fragment class in "jumpTo" for it to host.
        Context context = getActivity();
        if (context != null) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClass(context, FrameActivity.class);
            intent.putExtra("jumpTo", fragment.getName());
            startActivity(intent);
        }
    }
}
