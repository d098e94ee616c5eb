/*
 * Shows the insurance order's vehicle and owner details as a titled list, with a button that leads
 * to the insurance info step. initData reads the vehicle record held by the InsuranceOrder
 * singleton, turns it into title/value rows through parseVehicleDataToItemData, and hands them to
 * the adapter in one call. Rows with empty values are dropped. Coded fields become labels through
 * the config dictionary, and yes/no flags test for the value "1". A BuyInsCompleteEvent closes the
 * screen.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.event.UiEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆信息
 */
public class ServiceInsuranceCarDetailFragment extends BaseFragment {

    /**
     * Set and cleared by ServiceInsuranceCarDetailFragment_ViewBinding; initData attaches the
     * adapter to it.
     */
    @BindView(R.id.service_insurance_list_car_detail) ListView mLvDetail;

    InsuranceCarDetailAdapter mAdapter;

    /**
     * Assigned in initData before parsing, because parseVehicleDataToItemData uses it for the
     * licence flag and non-local flag rows.
     */
    CarDetailHelper carDetailHelper;
    @Override
    public int getLayoutId() {
        // The layout must contain the list and next-button ids that the binding requires, or
        // binding throws.
        return R.layout.service_insurance_pay_info_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Fetched before the rows are built, since the first two rows read their text through it.
        carDetailHelper = CarDetailHelper.getInstance();

        mAdapter = new InsuranceCarDetailAdapter();
        mLvDetail.setAdapter(mAdapter);
        // 本地获取车辆信息

        MResInsVehicleData vehicleData = InsuranceOrder.getInstance().getInsVehicleData();
        // Rows are built once here, so later changes to the order's vehicle data are not shown
        // until initData runs again.
        mAdapter.setDatas(parseVehicleDataToItemData(vehicleData));
    }

    /**
     * 车辆信息转成可显示数据
     */
    private List<InsuranceCarDetailAdapter.DetailItem> parseVehicleDataToItemData(MResInsVehicleData vehicleData) {
        // Rows keep the order of the calls below. A null vehicle gives an empty list, and so an
        // empty screen.
        List<InsuranceCarDetailAdapter.DetailItem> result = new ArrayList<>();
        if(vehicleData != null) {
            createDetailItem(result,"牌照标志",carDetailHelper.getLicenseFlag(vehicleData.getLicenseFlag()));
            createDetailItem(result,"外地车标志",carDetailHelper.getNonLicneseFlag(vehicleData.getNonLocalFlag()));
            createDetailItem(result,"车牌",vehicleData.getLicenseNo());
            createDetailItem(result,"车架",vehicleData.getVin());
            createDetailItem(result,"发动机号",vehicleData.getEngineNo());
            createDetailItem(result,"车辆品牌型号",vehicleData.getBrandName());
            // The first 10 characters are kept. A null enroll date adds no row, and a shorter one is shown whole.
            String enrollDate = vehicleData.getEnrollDate();
            createDetailItem(result,"初登日期", enrollDate != null && enrollDate.length() > 10 ? enrollDate.substring(0,10) : enrollDate);
            // Any loan flag other than "1", null included, shows as no. This row and the other
            // yes/no rows always appear, because "是" and "否" are never empty.
            createDetailItem(result,"是否贷款车",("1".equals(vehicleData.getLoanFlag())?"是":"否"));
            createDetailItem(result,"过户车标志",("1".equals(vehicleData.getTransferFlag())?"是":"否"));
            // The transfer date row is added only when the vehicle is flagged as transferred.
            if("1".equals(vehicleData.getTransferFlag())) {
                createDetailItem(result,"过户日期",vehicleData.getTransferFlagTime().substring(0,10));
            }
            // Coded fields are shown as dictionary labels. An unknown code gives "", so no row is
            // added.
            createDetailItem(result,"号牌种类",getLabelValue("ins_license_type_code",vehicleData.getLicenseTypeCode()));
            createDetailItem(result,"车辆种类",getLabelValue("ins_vehicle_type",vehicleData.getVehicleType()));
            createDetailItem(result,"车辆种类类型",getLabelValue("ins_vehicle_type_code",vehicleData.getVehicleTypeCode()));
            createDetailItem(result,"车辆种类类型详细",getLabelValue("ins_vehicle_type_detail_code",vehicleData.getVehicleTypeDetailCode()));
            createDetailItem(result,"车辆使用性质",getLabelValue("ins_use_nature",vehicleData.getUseNature()));
            createDetailItem(result,"使用性质细分",getLabelValue("ins_use_nature_code",vehicleData.getUseNatureCode()));
            createDetailItem(result,"是否续保",("1".equals(vehicleData.getIsRenewal())?"是":"否"));
            createDetailItem(result,"车型编码",vehicleData.getInsVehicleId());
            createDetailItem(result,"新车购置价格(含税)",vehicleData.getPrice());
            createDetailItem(result,"新车购置价格(不含税)",vehicleData.getPriceNoTax());
            createDetailItem(result,"车款",vehicleData.getYear());
            createDetailItem(result,"车型名称",vehicleData.getName());
            createDetailItem(result,"排量",vehicleData.getExhaust());
            createDetailItem(result,"品牌名称",vehicleData.getBrandName());
            createDetailItem(result,"核定载质量/拉货的质量",vehicleData.getLoadWeight());
            createDetailItem(result,"汽车整备质量/汽车自重",vehicleData.getKerbWeight());
            createDetailItem(result,"座位数",vehicleData.getSeat());
            createDetailItem(result,"车船税交税类型",getLabelValue("ins_tax_type",vehicleData.getTaxType()));
            // The image row is kept only when the image URL is non-empty, and the row carries the
            // URL rather than the text.
            createDetailItem(result,"车型图片","车型图片",vehicleData.getVehicleIMG());

            createDetailItem(result,"车主姓名",vehicleData.getCarOwnerInfo().getName());
            createDetailItem(result,"地址",vehicleData.getCarOwnerInfo().getAddress());
            createDetailItem(result,"电话号码",vehicleData.getCarOwnerInfo().getMobile());
            // The sex row is skipped when the value is empty. "1" shows male and any other value
            // shows female.
            if(!TextUtils.isEmpty(vehicleData.getCarOwnerInfo().getSex())) {
                createDetailItem(result,"性别","1".equals(vehicleData.getCarOwnerInfo().getSex())?"男":"女");
            }
            createDetailItem(result,"出生日期",vehicleData.getCarOwnerInfo().getBirthday());
            createDetailItem(result,"年龄",vehicleData.getCarOwnerInfo().getAge());

        }
        return result;
    }

    /**
     * Looks up the code in the named dictionary type and returns the first match's label, or ""
     * when nothing matches. For example, a code with no entry under "ins_tax_type" gives "", and
     * createDetailItem then drops the row.
     */
    private String getLabelValue(String dicttype,String codeValue) {
        List<DictData> dicts = ConfigModel.getInstace().getDict(dicttype, codeValue);
        String result = "";
        if(!ListUtils.isEmpty(dicts)) {
            result = dicts.get(0).getLabel();
        }
        return result;
    }

    /**
     * Adds a text row only when the value is non-null and non-empty; TextUtils.isEmpty covers both
     * cases.
     */
    private void createDetailItem(List<InsuranceCarDetailAdapter.DetailItem> items , String title, String value) {
        if(!TextUtils.isEmpty(value)) {
            items.add(createDetailItem(title, value));
        }
    }

    /**
     * In this image variant the guard tests the url, not the value.
     */
    private void createDetailItem(List<InsuranceCarDetailAdapter.DetailItem> items ,String title, String value,String url) {
        if(!TextUtils.isEmpty(url)) {
            items.add(createDetailItem(title, value,url));
        }
    }

    private InsuranceCarDetailAdapter.DetailItem createDetailItem(String title, String value) {
        InsuranceCarDetailAdapter.DetailItem item = new InsuranceCarDetailAdapter.DetailItem();
        item.title = title;
        item.value = value;
        return item;
    }

    /**
     * The value is not stored; the row holds only the title and imgUrl.
     */
    private InsuranceCarDetailAdapter.DetailItem createDetailItem(String title, String value,String url) {
        InsuranceCarDetailAdapter.DetailItem item = new InsuranceCarDetailAdapter.DetailItem();
        item.title = title;
        item.imgUrl = url;
        return item;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        getTitleView().setTitleText("车辆信息");
    }

    @Override
    protected void setEvent() {

    }

    /**
     * Opens the next step, ServiceInsuranceInfoFragment, in a new frame activity.
     */
    @OnClick(R.id.service_insurance_btn_next)
    public void onNextBtnClick() {

        startFrameActivity(ServiceInsuranceInfoFragment.class);
    }

    /**
     * When the insurance purchase completes, this screen closes itself, as the car and company
     * screens also do.
     */
    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        finish();

    }

}
