/*
 * Carries one reminder record out to the mobile client as a Serializable bean: identifiers, the
 * reminder switch and time settings, and the date, mileage and plate values tied to each reminder
 * type. Every member is a private field with a plain getter and setter. Nothing validates, parses
 * or derives a value, so what a producer sets is exactly what a consumer reads. Date-like values
 * are kept as strings in whatever format the producer chose. The marker comments group fields by
 * notice type, but the class does not enforce that grouping: any field can be set whatever
 * noticeType holds.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResVehicleLicenseNoticeData implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization keeps treating the class as the same version when fields
	 * change; altering this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so an instance whose id was never set reads 0, which cannot be told apart
	 * from a real id of 0.
	 */
	private long nId; // 提醒ID

	/**
	 * Kept as a free string; no check ties it to the two values listed, and no other field reacts
	 * to it.
	 */
	private String noticeType;// 提醒类型(jszh:驾驶证、clzh:车辆证)

	/**
	 * Primitive long with no comment or check; it reads 0 until setVdId is called.
	 */
	private long vdId;

	/**
	 * A String rather than a boolean, so the on and off values are whatever the producer writes;
	 * this class does not interpret them.
	 */
	private String noticeFlag;// 提醒开关标记

	private String selectNoticeDate;// 选择提醒日期

	/**
	 * Held separately from noticeTime below; setting one does not update the other.
	 */
	private String selectNoticeTime;// 提醒时间

	private String noticeTime;// 提醒时间

	// jszh succ
	private String preInspectionDate;// 准备年检日

	private String preInspectionDateRange;// 准备年检日(月)

	// clzh succ
	private String nextInspectionBegin;// 下次年检开始日期

	private String nextInspectionEnd;// 下次年检结束日期

	// jszh fail
	private String traffic;// 3个违章(记分)

	private String nextRepairDate;// 下次维保日期用于逾期维保/据下次保养日期

	/**
	 * Defaults to 0.0 when unset, the same as a real zero reading.
	 */
	private double repairMileage; // 当前保养里程数(用于逾期维修/据下次保养里程)

	/**
	 * Stored as a double, so fractional intervals pass through unchanged.
	 */
	private double repairInterval; // 保养间隔(月)，成为逾期(日期、里程)标准

	private String vehicleBuySafeBeginDate;// 保险开始日期

	private String vehicleBuySafeEndDate;// 保险结束日期

	private String licenseQfrq;// 呈现驾驶证清分日至

	private String licenseChangeBeginDate;// 驾驶证延检开始日

	private String licenseChangeEndDate; // 驾驶证延检结束日

	private String vehicleBuySafeLastBuyDate;// 入保险日期

	private String jszhPlate; // 车牌号

	/**
	 * No format or length rule is applied to this field or to updatetime, and both stay null until
	 * set.
	 */
	private String noticeContent;
	private String updatetime;

	// -------------------------------------------------------------------------------------------

	public long getnId() {
		return nId;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public long getVdId() {
		return vdId;
	}

	public String getNoticeFlag() {
		return noticeFlag;
	}

	public String getSelectNoticeDate() {
		return selectNoticeDate;
	}

	public String getSelectNoticeTime() {
		return selectNoticeTime;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public String getPreInspectionDate() {
		return preInspectionDate;
	}

	public String getPreInspectionDateRange() {
		return preInspectionDateRange;
	}

	public String getNextInspectionBegin() {
		return nextInspectionBegin;
	}

	public String getNextInspectionEnd() {
		return nextInspectionEnd;
	}

	public String getTraffic() {
		return traffic;
	}

	public String getNextRepairDate() {
		return nextRepairDate;
	}

	public double getRepairMileage() {
		return repairMileage;
	}

	public double getRepairInterval() {
		return repairInterval;
	}

	public String getVehicleBuySafeBeginDate() {
		return vehicleBuySafeBeginDate;
	}

	public String getVehicleBuySafeEndDate() {
		return vehicleBuySafeEndDate;
	}

	public String getLicenseQfrq() {
		return licenseQfrq;
	}

	public String getLicenseChangeBeginDate() {
		return licenseChangeBeginDate;
	}

	public String getLicenseChangeEndDate() {
		return licenseChangeEndDate;
	}

	// -------------------------------------------------------------------------------------------

	public void setnId(long nId) {
		// Setters assign the argument directly, including null, with no copying or checks.
		this.nId = nId;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void setVdId(long vdId) {
		this.vdId = vdId;
	}

	public void setNoticeFlag(String noticeFlag) {
		this.noticeFlag = noticeFlag;
	}

	public void setSelectNoticeDate(String selectNoticeDate) {
		this.selectNoticeDate = selectNoticeDate;
	}

	public void setSelectNoticeTime(String selectNoticeTime) {
		this.selectNoticeTime = selectNoticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public void setPreInspectionDate(String preInspectionDate) {
		this.preInspectionDate = preInspectionDate;
	}

	public void setPreInspectionDateRange(String preInspectionDateRange) {
		this.preInspectionDateRange = preInspectionDateRange;
	}

	public void setNextInspectionBegin(String nextInspectionBegin) {
		this.nextInspectionBegin = nextInspectionBegin;
	}

	public void setNextInspectionEnd(String nextInspectionEnd) {
		this.nextInspectionEnd = nextInspectionEnd;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public void setNextRepairDate(String nextRepairDate) {
		this.nextRepairDate = nextRepairDate;
	}

	public void setRepairMileage(double repairMileage) {
		this.repairMileage = repairMileage;
	}

	public void setRepairInterval(double repairInterval) {
		this.repairInterval = repairInterval;
	}

	public void setVehicleBuySafeBeginDate(String vehicleBuySafeBeginDate) {
		this.vehicleBuySafeBeginDate = vehicleBuySafeBeginDate;
	}

	public void setVehicleBuySafeEndDate(String vehicleBuySafeEndDate) {
		this.vehicleBuySafeEndDate = vehicleBuySafeEndDate;
	}

	public void setLicenseQfrq(String licenseQfrq) {
		this.licenseQfrq = licenseQfrq;
	}

	public void setLicenseChangeBeginDate(String licenseChangeBeginDate) {
		this.licenseChangeBeginDate = licenseChangeBeginDate;
	}

	public void setLicenseChangeEndDate(String licenseChangeEndDate) {
		this.licenseChangeEndDate = licenseChangeEndDate;
	}

	public String getVehicleBuySafeLastBuyDate() {
		return vehicleBuySafeLastBuyDate;
	}

	public void setVehicleBuySafeLastBuyDate(String vehicleBuySafeLastBuyDate) {
		this.vehicleBuySafeLastBuyDate = vehicleBuySafeLastBuyDate;
	}

	public String getJszhPlate() {
		return jszhPlate;
	}

	public void setJszhPlate(String jszhPlate) {
		this.jszhPlate = jszhPlate;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
