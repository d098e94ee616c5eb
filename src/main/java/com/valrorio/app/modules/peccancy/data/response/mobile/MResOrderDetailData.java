/*
 * Gathers everything shown for one order as a serializable bean: ids and status, the entrusted
 * city, how documents are sent in and returned with their fees, logistics ids and contacts, coupon
 * and fee amounts, refund amounts and reasons, vehicle and license details, violation lists,
 * uploaded files, profile lists and a fine ticket. Every member is a plain field behind a getter
 * and setter; no method computes, validates or links one value to another. The seven list fields
 * start as empty mutable lists, nested objects and strings start as null, and the primitive ids
 * and amounts default to 0.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class MResOrderDetailData implements Serializable{

	/**
	 * Kept fixed at 1L so serialized orders stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive ids such as this one read as 0 when never set, so an unset id cannot be told apart
	 * from a real id of 0.
	 */
	private long orderId;
	private String orderSn;
	/**
	 * Status is free text stored next to its description; this class keeps no link between the
	 * two, so updating one leaves the other as it was.
	 */
	private String status; //订单当前状态
	private String statusDesc;//订单当前状态描述
	private long serviceId;//订单服务类型id
	private String serviceName;//订单服务类型名称
	private String conditionInfo;//办齐须知
	private long entrstCityId;
	private String entrstCityName;
	/**
	 * The reason and its description are two independent strings, each set by its own call.
	 */
	private String retroactiveReason;//补车报补原因
	private String retroactiveReasonDesc;
	
	/**
	 * sendType is a numeric id and sendTypeDesc carries its text; the pair stays consistent only
	 * as far as the caller keeps it so.
	 */
	private long sendType; //寄送违章邮寄提供方式ID
	private String sendTypeDesc; //取件方式名称
	/**
	 * Defaults to 0.0 when unset, the same value as a fee set to zero.
	 */
	private double sendFee; //第三方物寄送费用
	private String sendProfile; //寄送拒收原因
	private long sendLogisticsId; //寄送违章物流ID
	
	// 寄送违章单证信息
	// 物流公司
	private String sendShipping;
	
	private String visitAddr; //上门取件地址
	private String visitContactPhone;//联系电话
	private String visitContacter; //联系人
	
	/**
	 * The return leg mirrors the send leg field for field: a type id with its description, a fee,
	 * a logistics id, a profile text and a shipping company string.
	 */
	private long backProType;//归还驾驶证方式
	private String backProTypeDesc;//归还驾驶证方式描述
	private double backFee;//归还驾驶证第三方物流费用
	private long backLogisticsId;//归还驾驶证物流id
	private String backProfile;
	
	// 归还驾驶证
	// 物流公司
	private String backShipping;
	
	private String backContacter;//寄回联系人
	private String backContactPhone;//寄回联系方式
	private String backAddr;//收件地址
	
	/**
	 * couponId is 0 both when no coupon was set and when an id of 0 is set; the coupon amounts
	 * likewise default to 0.0.
	 */
	private long couponId; //使用的折扣券id
	private double couponFee; //折扣券折扣
	private double couponUseFee;//折扣券使用实际金额 single.coupon_fee - single.use_fee
	private double baseFee; //基础服务费用
	
	/**
	 * baseFeeName labels baseFee for display; changing one does not change the other.
	 */
	private String baseFeeName; //基础服务费用的名称，
	private double lateFee; //滞纳金
	private double serviceFee; //已结算的第三方服务费
	/**
	 * allFee is stored as given and never summed from the parts: after setBaseFee(50) and
	 * setLateFee(10) alone, getAllFee still returns 0.0 until setAllFee is called.
	 */
	private double allFee; //总费用
	
	private String refundReason; //退款原因
	private String platformRefuseRefund; //平台拒绝退款理由
	private String platformDealRefund; //平台同意退款理由

	/**
	 * These two strings are held apart from uploadProfileList and sendProfileList; setting them
	 * does not touch those lists.
	 */
	private String uploadProfileProb; //日常服务用到
	private String sendProfileProb; //日常服务用到
	
	/**
	 * vehicle and license stay null until set, so readers must check them before use.
	 */
	private MResVehicleInfoData vehicle; //车辆信息
	private MResDriveLicenseInfoData license; //驾驶证信息
	
	/**
	 * Each list below starts as an empty Guava-built ArrayList, so a new order reports empty lists
	 * rather than null.
	 */
	private List<MResVehiclePeccancyListData> vehiclePeccancyList = Lists.newArrayList(); //机动车违章列表
	private List<MResDriveLicensePeccancyListData> driveLicensePeccancyList  = Lists.newArrayList(); //驾驶员违章列表

	private List<MResOrderDetailUploadFileData> uploadFileList = Lists.newArrayList();  //订单相关凭证
	/**
	 * The three profile lists share an element type but are separate list objects, so adding to
	 * the send list does not affect the upload or visit lists.
	 */
	private List<MResOrderProfileData> uploadProfileList = Lists.newArrayList();
	private List<MResOrderProfileData> sendProfileList = Lists.newArrayList();
	private List<MResOrderProfileData> visitProfileList = Lists.newArrayList();
	/**
	 * Times are plain strings with no format imposed here.
	 */
	private String addTime; //下单时间
	private String finishTime;//完成时间
	private String closeReason;//关闭订单原因
	
	/**
	 * Refund amounts are separate from the charged fees, and refundAllFee is not computed from the
	 * three refund parts, just as allFee is not.
	 */
	private double refundBaseFee; //退款基础费用
	private double refundLateFee; //退款滞纳金
	private double refundServiceFee; //退款服务费用
	private double refundAllFee; //退款总金额
	
	/**
	 * Starts empty like the other lists and holds plain strings, one per entry.
	 */
	private List<String> processingDocumentList = Lists.newArrayList();  //代办单证
	
	// 交通罚款凭证
	private MResOrderLicenseTicketData ticketInfo;
   
	
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public long getServiceId() {
		return serviceId;
	}
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getConditionInfo() {
		return conditionInfo;
	}
	public void setConditionInfo(String conditionInfo) {
		this.conditionInfo = conditionInfo;
	}
	public long getEntrstCityId() {
		return entrstCityId;
	}
	public void setEntrstCityId(long entrstCityId) {
		this.entrstCityId = entrstCityId;
	}
	
	public String getEntrstCityName() {
		return entrstCityName;
	}
	public void setEntrstCityName(String entrstCityName) {
		this.entrstCityName = entrstCityName;
	}
	
	public String getRetroactiveReason() {
		return retroactiveReason;
	}
	public void setRetroactiveReason(String retroactiveReason) {
		this.retroactiveReason = retroactiveReason;
	}
	
	public String getRetroactiveReasonDesc() {
		return retroactiveReasonDesc;
	}
	public void setRetroactiveReasonDesc(String retroactiveReasonDesc) {
		this.retroactiveReasonDesc = retroactiveReasonDesc;
	}
	public long getSendType() {
		return sendType;
	}
	public void setSendType(long sendType) {
		this.sendType = sendType;
	}
	public String getSendTypeDesc() {
		return sendTypeDesc;
	}
	public void setSendTypeDesc(String sendTypeDesc) {
		this.sendTypeDesc = sendTypeDesc;
	}
	public double getSendFee() {
		return sendFee;
	}
	public void setSendFee(double sendFee) {
		this.sendFee = sendFee;
	}
	
	public String getSendProfile() {
		return sendProfile;
	}
	public void setSendProfile(String sendProfile) {
		this.sendProfile = sendProfile;
	}
	
	public long getSendLogisticsId() {
		return sendLogisticsId;
	}
	public void setSendLogisticsId(long sendLogisticsId) {
		this.sendLogisticsId = sendLogisticsId;
	}
	public String getVisitAddr() {
		return visitAddr;
	}
	public void setVisitAddr(String visitAddr) {
		this.visitAddr = visitAddr;
	}
	public String getVisitContactPhone() {
		return visitContactPhone;
	}
	public void setVisitContactPhone(String visitContactPhone) {
		this.visitContactPhone = visitContactPhone;
	}
	public String getVisitContacter() {
		return visitContacter;
	}
	public void setVisitContacter(String visitContacter) {
		this.visitContacter = visitContacter;
	}
	public long getBackProType() {
		return backProType;
	}
	public void setBackProType(long backProType) {
		this.backProType = backProType;
	}
	
	public String getBackProTypeDesc() {
		return backProTypeDesc;
	}
	public void setBackProTypeDesc(String backProTypeDesc) {
		this.backProTypeDesc = backProTypeDesc;
	}
	
	public double getBackFee() {
		return backFee;
	}
	public void setBackFee(double backFee) {
		this.backFee = backFee;
	}
	public long getBackLogisticsId() {
		return backLogisticsId;
	}
	public void setBackLogisticsId(long backLogisticsId) {
		this.backLogisticsId = backLogisticsId;
	}
	public String getBackContacter() {
		return backContacter;
	}
	public void setBackContacter(String backContacter) {
		this.backContacter = backContacter;
	}
	public String getBackContactPhone() {
		return backContactPhone;
	}
	public void setBackContactPhone(String backContactPhone) {
		this.backContactPhone = backContactPhone;
	}
	
	public String getBackAddr() {
		return backAddr;
	}
	public void setBackAddr(String backAddr) {
		this.backAddr = backAddr;
	}
	
	public long getCouponId() {
		return couponId;
	}
	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}
	
	public double getCouponFee() {
		return couponFee;
	}
	public void setCouponFee(double couponFee) {
		this.couponFee = couponFee;
	}
	public double getCouponUseFee() {
		return couponUseFee;
	}
	public void setCouponUseFee(double couponUseFee) {
		this.couponUseFee = couponUseFee;
	}
	public double getBaseFee() {
		return baseFee;
	}
	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}
	public double getLateFee() {
		return lateFee;
	}
	public void setLateFee(double lateFee) {
		this.lateFee = lateFee;
	}
	
	public double getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}
	public double getAllFee() {
		return allFee;
	}
	public void setAllFee(double allFee) {
		this.allFee = allFee;
	}
	
	public String getRefundReason() {
		return refundReason;
	}
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}
	
	public String getPlatformRefuseRefund() {
		return platformRefuseRefund;
	}
	public void setPlatformRefuseRefund(String platformRefuseRefund) {
		this.platformRefuseRefund = platformRefuseRefund;
	}
	
	public String getPlatformDealRefund() {
		return platformDealRefund;
	}
	public void setPlatformDealRefund(String platformDealRefund) {
		this.platformDealRefund = platformDealRefund;
	}
	
	public MResVehicleInfoData getVehicle() {
		return vehicle;
	}
	public void setVehicle(MResVehicleInfoData vehicle) {
		this.vehicle = vehicle;
	}
	
	
	public MResDriveLicenseInfoData getLicense() {
		return license;
	}
	public void setLicense(MResDriveLicenseInfoData license) {
		this.license = license;
	}
	
	
	/**
	 * Returns the stored list itself, so a caller's additions change this order; the other list
	 * getters behave the same way.
	 */
	public List<MResVehiclePeccancyListData> getVehiclePeccancyList() {
		return vehiclePeccancyList;
	}
	/**
	 * Swaps in the caller's list object; null replaces the empty default, after which
	 * getVehiclePeccancyList returns null.
	 */
	public void setVehiclePeccancyList(
			List<MResVehiclePeccancyListData> vehiclePeccancyList) {
		this.vehiclePeccancyList = vehiclePeccancyList;
	}
	public List<MResDriveLicensePeccancyListData> getDriveLicensePeccancyList() {
		return driveLicensePeccancyList;
	}
	public void setDriveLicensePeccancyList(
			List<MResDriveLicensePeccancyListData> driveLicensePeccancyList) {
		this.driveLicensePeccancyList = driveLicensePeccancyList;
	}
	
	
	public List<MResOrderDetailUploadFileData> getUploadFileList() {
		return uploadFileList;
	}
	/**
	 * Like the other list setters, stores the given list as it is.
	 */
	public void setUploadFileList(List<MResOrderDetailUploadFileData> uploadFileList) {
		this.uploadFileList = uploadFileList;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getCloseReason() {
		return closeReason;
	}
	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}
	
	public double getRefundBaseFee() {
		return refundBaseFee;
	}
	public void setRefundBaseFee(double refundBaseFee) {
		this.refundBaseFee = refundBaseFee;
	}
	
	public double getRefundLateFee() {
		return refundLateFee;
	}
	public void setRefundLateFee(double refundLateFee) {
		this.refundLateFee = refundLateFee;
	}
	
	public double getRefundServiceFee() {
		return refundServiceFee;
	}
	public void setRefundServiceFee(double refundServiceFee) {
		this.refundServiceFee = refundServiceFee;
	}
	
	public double getRefundAllFee() {
		return refundAllFee;
	}
	public void setRefundAllFee(double refundAllFee) {
		this.refundAllFee = refundAllFee;
	}
	
	public String getBackProfile() {
		return backProfile;
	}
	public void setBackProfile(String backProfile) {
		this.backProfile = backProfile;
	}
	/**
	 * Returns the live list, so entries the caller adds become part of this order.
	 */
	public List<String> getProcessingDocumentList() {
		return processingDocumentList;
	}
	public void setProcessingDocumentList(List<String> processingDocumentList) {
		this.processingDocumentList = processingDocumentList;
	}

	public MResOrderLicenseTicketData getTicketInfo() {
		return ticketInfo;
	}
	public void setTicketInfo(MResOrderLicenseTicketData ticketInfo) {
		this.ticketInfo = ticketInfo;
	}
	public String getUploadProfileProb() {
		return uploadProfileProb;
	}
	public void setUploadProfileProb(String uploadProfileProb) {
		this.uploadProfileProb = uploadProfileProb;
	}
	public String getSendProfileProb() {
		return sendProfileProb;
	}
	public void setSendProfileProb(String sendProfileProb) {
		this.sendProfileProb = sendProfileProb;
	}
	public String getSendShipping() {
		return sendShipping;
	}
	public void setSendShipping(String sendShipping) {
		this.sendShipping = sendShipping;
	}
	public String getBackShipping() {
		return backShipping;
	}
	public void setBackShipping(String backShipping) {
		this.backShipping = backShipping;
	}
	public String getBaseFeeName() {
		return baseFeeName;
	}
	public void setBaseFeeName(String baseFeeName) {
		this.baseFeeName = baseFeeName;
	}
	public List<MResOrderProfileData> getSendProfileList() {
		return sendProfileList;
	}
	public List<MResOrderProfileData> getVisitProfileList() {
		return visitProfileList;
	}
	/**
	 * Each of these setters replaces only its own list; the other two profile lists keep their
	 * current objects.
	 */
	public void setSendProfileList(List<MResOrderProfileData> sendProfileList) {
		this.sendProfileList = sendProfileList;
	}
	public void setVisitProfileList(List<MResOrderProfileData> visitProfileList) {
		this.visitProfileList = visitProfileList;
	}
	public List<MResOrderProfileData> getUploadProfileList() {
		return uploadProfileList;
	}
	public void setUploadProfileList(List<MResOrderProfileData> uploadProfileList) {
		this.uploadProfileList = uploadProfileList;
	}

}
