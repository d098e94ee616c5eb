/*
 * Serializable bean describing one vehicle in a list returned to the mobile client: an id plus
 * descriptive strings such as type, plate, remark and a stop flag. Each field has a plain getter
 * and setter with no validation, so values, including null, pass through as set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆列表
 */
public class MResVehicleListData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long; reads 0 until setvId is called.
	 */
	private long vId;

	private String vehicleType;// 车辆类型

	private String plateNumber;// 车牌号

	private String vinNo;

	private String vehicleRemark;// 车辆备注

	/**
	 * Kept as a string, so the flag's values are whatever the producer writes.
	 */
	private String limitLineFlag;// 汽车报停Flag

	private String vehicleYear;

	private String seatNum;

	/**
	 * Year, seat count and this date are all strings; nothing here parses them.
	 */
	private String compulsoryStartDate;

	public long getvId() {
		return vId;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getVinNo() {
		return vinNo;
	}

	public String getVehicleRemark() {
		return vehicleRemark;
	}

	public String getLimitLineFlag() {
		return limitLineFlag;
	}

	public void setvId(long vId) {
		this.vId = vId;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public void setVehicleRemark(String vehicleRemark) {
		this.vehicleRemark = vehicleRemark;
	}

	public void setLimitLineFlag(String limitLineFlag) {
		this.limitLineFlag = limitLineFlag;
	}

	public String getVehicleYear() {
		return vehicleYear;
	}

	public String getSeatNum() {
		return seatNum;
	}

	public String getCompulsoryStartDate() {
		return compulsoryStartDate;
	}

	public void setVehicleYear(String vehicleYear) {
		this.vehicleYear = vehicleYear;
	}

	public void setSeatNum(String seatNum) {
		this.seatNum = seatNum;
	}

	public void setCompulsoryStartDate(String compulsoryStartDate) {
		this.compulsoryStartDate = compulsoryStartDate;
	}

}
