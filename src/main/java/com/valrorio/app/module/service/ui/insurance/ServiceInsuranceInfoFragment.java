/*
 * Fills an insurance quote form from the shared InsuranceOrder instance and collects the owner's
 * ID type and two start/end date pairs, one pair for the commercial policy (syx) and one for the
 * compulsory policy (jqx). initView copies owner fields and policy dates into the rows. setEvent
 * then attaches pickers that read the order and those row texts, so it relies on initView having
 * run first. Picked dates go to the presenter, which reads the rest of the form back through the
 * getters. The next button moves on only when the presenter's toNext accepts the form.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.presenter.ServiceInsuranceInfoPresenter;
import com.valrorio.app.module.service.view.ServiceInsuranceInfoView;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServiceInsuranceInfoFragment extends BaseFragment implements ServiceInsuranceInfoView {
    /**
     * Quote data shared through InsuranceOrder.getInstance(); it is assigned in initView and read
     * again by setLicenseTypeChooseEvent, so it is null until initView runs.
     */
    InsuranceOrder order = null;
    ServiceInsuranceInfoPresenter mPrenseter;

    @Override
    public int getLayoutId() {
        return R.layout.service_insurance_info_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {

        // The presenter gets this fragment as its view and pulls field values through the getter
        // methods below.
        mPrenseter = new ServiceInsuranceInfoPresenter(this);
    }

    @Override
    protected void initView() {
        order = InsuranceOrder.getInstance();

        //车主姓名
        LineViewHelper.setValue(getView(), R.id.service_insurance_info_lnv_car_owner_name, order.getInsQuotedData().getCarOwnerInfo().getName());

        //车主证件号
        String vehicleOwnerId = order.getInsQuotedData().getCarOwnerInfo().getIdNo();
        // The ID number is shown and its row locked only when the quote already has one; otherwise
        // the row stays editable and getLicenseId returns whatever the user types.
        if (!TextUtils.isEmpty(vehicleOwnerId)) {
            LineViewHelper.setValue(getView(), R.id.service_insurance_info_lnv_car_owner_license_no, vehicleOwnerId);
            ViewUtil.getHolderView(getView(), R.id.service_insurance_info_lnv_car_owner_license_no).setEnabled(false);
        }

        //车主手机号
        String vehicleOwnerPhone = order.getInsQuotedData().getCarOwnerInfo().getMobile();
        LineViewHelper.setValue(getView(), R.id.service_insurance_info_lnv_car_owner_phone, vehicleOwnerPhone);

        //商业险开始时间
        LineViewHelper.setValue(getView(), R.id.serivce_insurance_info_lnv_syx_start_date, order.getInsQuotedData().getCommercePolicyBeginDate());
        //商业险结束时间
        LineViewHelper.setValue(getView(), R.id.serivce_insurance_info_lnv_syx_end_date, order.getInsQuotedData().getCommercePolicyEndDate());
        //交强险开始时间
        LineViewHelper.setValue(getView(), R.id.serivce_insurance_info_lnv_jqx_start_date, order.getInsQuotedData().getCompulsoryPolicyBeginDate());
        //交强险结束时间
        LineViewHelper.setValue(getView(), R.id.serivce_insurance_info_lnv_jqx_end_date, order.getInsQuotedData().getCompulsoryPolicyEndDate());

    }

    @Override
    protected void setEvent() {
        setLicenseTypeChooseEvent();
        setInsuranctDateChooseEvent();
    }

    //设置证件类型的选择栏
    private void setLicenseTypeChooseEvent() {

        LineViewText lnvLicenseType = (LineViewText) ViewUtil.getHolderView(getView(), R.id.service_insurance_info_lnv_car_owner_license_type);

        WheelDialogHelper<DictData> helper = new WheelDialogHelper<>(getFragmentManager());

        // The wheel lists the "ins_id_type" dictionary entries and shows each entry's label.
        List<DictData> dicts = ConfigModel.getInstace().getDict("ins_id_type");
        helper.setDatas(dicts);

        DictData defaultDatas = getSelectedData(dicts, order.getInsQuotedData().getCarOwnerInfo().getIdType());

        // A matching default only positions the wheel and shows its label; mDictIdType is set only
        // by the listener below, so getLicenseType stays "" until the user picks an entry.
        if (defaultDatas != null) {
            helper.setSelectedData(defaultDatas);
            lnvLicenseType.setText(defaultDatas.getLabel());
        }

        helper.setTextGetter(new TextGetter<DictData>() {
            @Override
            public String getText(DictData obj) {
                return obj.getLabel();
            }
        });

        helper.setEventView(lnvLicenseType, lnvLicenseType.getContentTextView());

        helper.setListener(new WheelDialogHelper.OnWheelSelectedListener<DictData>() {
            @Override
            public void onSelected(int index, String showText, DictData data) {
                // The chosen entry is kept for getLicenseType.
                mDictIdType = data;
            }
        });
    }

    @Nullable
    private DictData getSelectedData(List<DictData> dictDatas, String value) {

        DictData result = null;

        if (!ListUtils.isEmpty(dictDatas) && value != null) {

            for (DictData tmp : dictDatas) {
                if (value.equals(tmp.getValue())) {
                    result = tmp;
                    break;
                }
            }
        }

        return result;
    }

    private void setInsuranctDateChooseEvent() {

        // Tomorrow's date, used as the earliest selectable day for both start-date pickers.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);

        final LineViewText lnvSyxStart = (LineViewText) ViewUtil.getHolderView(getView(), R.id.serivce_insurance_info_lnv_syx_start_date);
        final LineViewText lnvSyxEdn = (LineViewText) ViewUtil.getHolderView(getView(), R.id.serivce_insurance_info_lnv_syx_end_date);

        // The end picker's earliest day is computed once here from the start text initView placed
        // in the row; the start picker's listener updates it later.
        final TakeDateDialogHelper syxEndDateHelper = new TakeDateDialogHelper(getFragmentManager()).bind(lnvSyxEdn, lnvSyxEdn.getContentTextView()).setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // Zero-padded form, with a four-digit year and two-digit month and day.
                String date = String.format("%04d-%02d-%02d", year, month, day);
                lnvSyxEdn.setText(date);
                mPrenseter.setSyxEndDate(date);
            }
        }).showStart(getNextDayStr(lnvSyxStart.getText().toString()));


        new TakeDateDialogHelper(getFragmentManager()).bind(lnvSyxStart, lnvSyxStart.getContentTextView()).setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                String date = String.format("%04d-%02d-%02d", year, month, day);
                lnvSyxStart.setText(date);
                mPrenseter.setSyxStartDate(date);

                // Each new start date moves the end picker's minimum to the following day.
                syxEndDateHelper.setStartDate(getNextDayStr(lnvSyxStart.getText().toString()));

                Date startDate = DateHelper.getDate(date);
                Date endDate = DateHelper.getDate(lnvSyxEdn.getText().toString());

                //如果结束时间不晚于开始时间，则结束时间设为开始时间一年后的前一天
                if (startDate.getTime() >= endDate.getTime()) {

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    cal.add(Calendar.YEAR, 1);
                    cal.add(Calendar.DAY_OF_YEAR, -1);

                    String result = DateHelper.getDateStr(cal);
                    lnvSyxEdn.setText(result);
                }
            }
        }).showStart(DateHelper.getDateStr(cal));


        final LineViewText lnvJqxStart = (LineViewText) ViewUtil.getHolderView(getView(), R.id.serivce_insurance_info_lnv_jqx_start_date);
        final LineViewText lnvJqxEdn = (LineViewText) ViewUtil.getHolderView(getView(), R.id.serivce_insurance_info_lnv_jqx_end_date);

        final TakeDateDialogHelper jqxEndDateHelper = new TakeDateDialogHelper(getFragmentManager()).bind(lnvJqxEdn, lnvJqxEdn.getContentTextView()).setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                // Unlike the syx rows, this format does not pad, so single-digit months and days
                // have no leading zero.
                String date = String.format("%d-%d-%d", year, month, day);
                lnvJqxEdn.setText(date);
                mPrenseter.setJqxEndDate(date);
            }
        }).showStart(getNextDayStr(lnvJqxStart.getText().toString()));

        new TakeDateDialogHelper(getFragmentManager()).bind(lnvJqxStart, lnvJqxStart.getContentTextView()).setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                String date = String.format("%d-%d-%d", year, month, day);
                lnvJqxStart.setText(date);
                mPrenseter.setJqxStartDate(date);
                // Same rule as the syx pair: the end picker's minimum becomes the day after the
                // chosen start.
                jqxEndDateHelper.setStartDate(getNextDayStr(lnvJqxStart.getText().toString()));

                Date startDate = DateHelper.getDate(date);
                Date endDate = DateHelper.getDate(lnvJqxEdn.getText().toString());

                //如果结束时间不晚于开始时间，则结束时间设为开始时间一年后的前一天
                if (startDate.getTime() >= endDate.getTime()) {

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    cal.add(Calendar.YEAR, 1);
                    cal.add(Calendar.DAY_OF_YEAR, -1);

                    String result = DateHelper.getDateStr(cal);
                    lnvJqxEdn.setText(result);
                }

            }
        }).showStart(DateHelper.getDateStr(cal));
    }

    //获取传入日期的下一天
    private String getNextDayStr(String date) {
        // Parses the text with DateHelper, adds one day through Calendar, and formats it back, so
        // month and year roll over. For example, the last day of a month yields the first day of
        // the next month.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateHelper.getDate(date));
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return DateHelper.getDateStr(cal);
    }

    @OnClick(R.id.service_insurance_btn_next)
    public void onNextBtnClick() {

        // The presenter validates the collected values first. The kind-selection screen opens only
        // when toNext returns true.
        if (mPrenseter.toNext()) {
            startFrameActivity(ServiceInsuranceSelectKindFragment.class);
        }
    }

    @Override
    public String getPhone() {
        return LineViewHelper.getValue(getView(), R.id.service_insurance_info_lnv_car_owner_phone);
    }

    @Override
    public String getLicenseId() {
        return LineViewHelper.getValue(getView(), R.id.service_insurance_info_lnv_car_owner_license_no);
    }

    @Override
    public String getLicenseType() {
        // Returns "" when no type has been picked; otherwise it returns the dictionary value
        // converted to a string by concatenation.
        String reuslt = "";

        if (mDictIdType != null) {
            reuslt = mDictIdType.getValue() + "";
        }

        return reuslt;
    }

    /**
     * Last ID type picked in the wheel; it is null until the user selects one.
     */
    private DictData mDictIdType;

    @Override
    public String getSyxStartDate() {
        return LineViewHelper.getValue(getView(), R.id.serivce_insurance_info_lnv_syx_start_date);
    }

    @Override
    public String getSyxEndDate() {
        return LineViewHelper.getValue(getView(), R.id.serivce_insurance_info_lnv_syx_end_date);
    }


    @Override
    public String getJqxStartDate() {
        return LineViewHelper.getValue(getView(), R.id.serivce_insurance_info_lnv_jqx_start_date);
    }

    @Override
    public String getJqxEndDate() {
        return LineViewHelper.getValue(getView(), R.id.serivce_insurance_info_lnv_jqx_end_date);
    }

    //接收购买保险完成事件
    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        // Closes this screen when a purchase-complete event arrives on the event bus, so the
        // finished flow does not return to this form.
        finish();
    }
}
