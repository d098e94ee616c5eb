/*
 * Base contract for the vehicle and licence step of an order. A presenter pushes vehicle or
 * licence data and their peccancy lists, fee and late-fee figures, cannot-handle reasons and the
 * title, toggles many sections through visiable flags, asks the view to open licence add or select
 * flows, and reports preview-load failures.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewCannotReasonData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.HtmlBuilder;

import java.util.List;

/**
 * 车辆信息页面基础View接口
 */

public interface OrderStepServiceInfoView extends FragmentListener.UsualViewOperator {

    /**
     * The late fee comes as a formatted string, with three separate day counts alongside it.
     */
    void setLateFee(String lateFee, int lateDays, int lateFeeDays, int lateFeeThreeDays);

    /**
     * Request from the presenter to open the flow for adding a licence.
     */
    void toAddLicense();

    /**
     * Request from the presenter to open licence selection.
     */
    void toSelectLicense();

    /**
     * Vehicle peccancy rows to list.
     */
    void setVehiclePeccancyDatas(List<MResVehiclePeccancyListData> datas);

    /**
     * Two peccancy counts plus a total amount as a double.
     */
    void setPeccAmountInfo(int unPayPeccancies, int unReservePayPeccancies, double total);

    /**
     * Licence peccancy rows, the licence counterpart of the vehicle list.
     */
    void setLicensePeccancyDatas(List<MResDriveLicensePeccancyListData> datas);

    /**
     * 选择驾驶证违章照片是否可见
     */
    void setPayFindVisiable(boolean visiable);

    /**
     * Reasons for the cannot-handle state, set alongside setCannotDeal.
     */
    void setCannotDealReason(List<MResOrderPreviewCannotReasonData> reasobs);

    /**
     * 选择驾驶证是否可见
     *
     * @param visiable 可见true 不可见false
     */
    void setSelectLicenseVisiable(boolean visiable);

    /**
     * Visibility of the entrust-city picker.
     */
    void setSelectEntrustCityVisiable(boolean visiable);

    /**
     * Visibility of the peccancy information section.
     */
    void setPeccancyInfoVisiable(boolean visiable);

    /**
     * 车辆信息是否可浏览
     *
     * @param visiable 可见true 不可见false
     */
    void setVehicleInfoVisiable(boolean visiable);

    /**
     * @param visiable 可见true 不可见false
     */
    void setLicenseInfoVisaible(boolean visiable);

    /**
     * Visibility of the car registration year.
     */
    void setCarRegistYearVisiable(boolean visiable);

    /**
     * 选择驾照原因是否可选
     *
     * @param visiable 可选true 不可选false
     */
    void setSelectLicenseReasonVisiable(boolean visiable);

    /**
     * 完成按钮是否可见
     *
     * @param visiable 可见true 不可见false
     */
    void setCompleteVisiable(boolean visiable);

    /**
     * 设置是否显示不能处理
     *
     * @param cannotDeal 可不可处理 不可以处理true 能处理false
     */
    void setCannotDeal(boolean cannotDeal);


    /**
     * 设置车辆信息显示
     *
     * @param vehicleInfo 车辆信息
     */
    void setVehicleInfo(MResVehicleInfoData vehicleInfo);

    /**
     * 设置驾驶证信息显示
     *
     * @param licenseInfo 驾驶证信息
     */
    void setLicenseInfo(MResDriveLicenseInfoData licenseInfo);

    /**
     * Title text for the screen.
     */
    void setTitle(String title);

    /**
     * 设置费用信息
     */
    void setFee(double baseFee, double serviceFee, double total);

    /**
     * Fee text as an HtmlBuilder, next to the numeric setFee.
     */
    void setFeeText(HtmlBuilder feeText);

    /**
     * A single condition string shown by the view.
     */
    void setCondition(String importantAndNoProxy);

    /**
     * Label for the base fee line.
     */
    void setBaseFeeName(String typeName);

    /**
     * Takes no argument, so the view learns only that loading the preview data failed.
     */
    void requestPreviewDataError();

}
