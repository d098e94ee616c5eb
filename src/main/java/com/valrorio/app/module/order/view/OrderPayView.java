/*
 * Broad view contract for an order screen covering payment, return shipping, refund and completion
 * states. A presenter pushes mailing methods and addresses, vehicle and licence data with their
 * peccancies, upload files, fee, refund and coupon figures, order identifiers and times, and
 * logistics details. Separate visibility toggles switch the in-progress, complete, pay, result and
 * late-fee parts of the screen, and several setters take the OrderStatus so the view can adapt to
 * it.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLicenseTicketData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;

import java.util.List;

/**
 * 待缴费／待回寄／待退费／已完成
 */

public interface OrderPayView extends FragmentListener.UsualViewOperator {
    /**
     * 选择邮寄方式
     * @param method 方式Id
     * @param name 方式名称
     * @param price 快递费
     */
    void setSendMethod(long method, String name, double price);
    /**
     * 选择邮寄地址
     */
    void setSendBackAddress(String provice, String city, String address);

    /**
     * 选择邮寄方式
     * @param method 方式Id
     * @param name 方式名称
     * @param price 快递费
     */
    void setSendBackMethod(long method, String name, double price);

    /**
     * 委托市
     */
    void setEntrustCity(String localCity);

    /**
     * 初始化驾驶证信息
     */
    void setLicenseInof(MResDriveLicenseInfoData license);
    /**
     * 驾驶证违章
     */
    void setLicensePeccancy(List<MResDriveLicensePeccancyListData> list);

    /**
     * 全部违章
     * @param data detail/peccancy/vehicle
     */
    void setSubmitProfiles(MResOrderDetailData data);

    /**
     * 上传材料
     */
    void setUploadProfiles(List<MResOrderDetailUploadFileData> data);
    /**
     * 初始化车辆信息及违章信息
     * @param vehicleInfo 车辆信息
     */
    void setVehicleInfo(MResVehicleInfoData vehicleInfo);
    /**
     * 初始化车辆信息及违章信息
     * @param list 违章信息
     */
    void setVehiclePeccancy(List<MResVehiclePeccancyListData> list);
    /**
     * 设置基础费用字样
     */

    void setBaseFeeName(String typeName);

    /**
     * 费用明细
     */
    void setCostDetail(double baseFee, double lateFee, double sTotal, double total);

    /**
     * 退费费用明细
     */
    void setRefundDetail(double serviceFee, double depositFee);

    /**
     * 退单原因
     */
    void setRefundReason(String reason);
    /**
     * 补单原因
     */
    void setRetroactiveReason(String reason);
    /**
     * 车牌号
     */
    void setVehicleNumber(String number);
    /**
     * 车主
     */
    void setDriverName(String name);
    /**
     * 订单编号
     */
    void setOrderNumber(String number);

    /**
     * 订单流水号
     */
    void setOrderSerialNumber(String number);

    /**
     * 订单时间
     */
    void setOrderTime(String orderTime);

    /**
     * 订单已完成－状态
     */
    void setOrderStatus(OrderInformationFragment.OrderStatus status);

    /**
     * 订单已完成／订单进行中－完成时间
     */
    void setOrderFinishTime(String time, OrderInformationFragment.OrderStatus status);

    /**
     * 待缴费订单优惠券
     */

    void setCoupon(long couponId, double couponContent, double totalDiscount);

    /**
     * 设置委托城市
     */
    void setCondition(String city);

    /**
     * Shows or hides only the late-fee part; the amounts come through setCostDetail.
     */
    void setLateFeeVisible(boolean visible);

    /**
     * Status as ready-made text, separate from the enum passed to setOrderStatus.
     */
    void setOrderStatusText(String s);

    /**
     * This toggle and the two below are independent calls, so the presenter must set each one;
     * nothing here keeps exactly one section visible.
     */
    void setInProgressUIVisible(boolean visible);

    /**
     * Visibility of the completed-order section.
     */
    void setCompleteUIVisible(boolean visible);

    /**
     * Visibility of the payment section.
     */
    void setPayUIVisible(boolean visible);

    /**
     * Takes the status rather than a flag, so the view itself chooses which action buttons apply.
     */
    void setOptBtnVisible(OrderInformationFragment.OrderStatus status);

    /**
     * Visibility of the result area.
     */
    void setResultVisiable(boolean visible);

    /**
     * 订单进度－回寄物流
     */
    void setBackProfile(String number);

    /**
     * Outgoing logistics text for the in-progress section, distinct from setPaySendProfile and
     * setSendProfileError.
     */
    void setInProgressSendProfile(String profile);

    /**
     * 订单进度－回寄物流
     */
    void setBackLogisticsId(long orderId);

    /**
     * 是否显示更换平台地址
     */
    void setPlatformAddress(boolean isVisiable);

    /**
     * 订单进度－邮寄物流
     * @param bizCompanyId 物流公司
     * @param companyName 物流公司名称
     */
    void setSendLogisticsId(long bizCompanyId, String companyName, OrderInformationFragment.OrderStatus status);

    /**
     * 初始化处理材料
     */
    void setProcessingDocument(List<String> path);

    /**
     * 序列号
     */
    void setSerialNumber(String number);

    /**
     * 订单进度未操作－邮寄物流
     */
    void setPaySendProfile(String orderId);
    /**
     * 订单进度未操作－邮寄物流
     */
    void setSendProfileError(String number);

    /**
     * Close reason text, given separately from the refund reason.
     */
    void setOrderCloseReason(String closeReason);

    /**
     * Licence ticket details passed as one response object.
     */
    void setPayFindDetail(MResOrderLicenseTicketData data);

    /**
     * 文件重传
     */
    void setReuploadFile(boolean isSuccess);

    /**
     * 上门地址
     */
    void setVisitAddress(String provice, String city, String address);

}
