/*
 * Serializable bean for one violation row in a mobile list response: ids, penalty amounts,
 * location, time and handling status. All members are plain getters and setters with no logic, so
 * amounts and coordinates are stored exactly as given and nothing computes a total.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResVehiclePeccancyListData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long pId;// 违章ID

	/**
	 * An int, unlike the double amounts below; it reads 0 when unset.
	 */
	private int jf; // 记分

	/**
	 * Fine and service fee are separate doubles; the class never adds them, so any total is
	 * computed by the caller.
	 */
	private double fkje;// 罚款金额

	private double serviceFees;// 服务费

	private String areaName;// 发生地点

	/**
	 * Latitude and longtitude default to 0.0, which is also a valid coordinate, so an unset
	 * position cannot be told apart from one at 0,0.
	 */
	private double latitude; // 纬度

	private double longtitude; // 经度

	private String wfdz;// 发生地点

	private String wfxw;// 违章行为

	private String wfsj; // 违章时间

	/**
	 * canDeal and isProgressing are strings, not booleans; their values are set by the producer.
	 */
	private String canDeal; // 是否可以办理

	private String isProgressing;

	private long vehicleId; // 车辆id

	private long orderId;// 订单Id

	public long getpId() {
		return pId;
	}

	public int getJf() {
		return jf;
	}

	public double getFkje() {
		return fkje;
	}

	public double getServiceFees() {
		return serviceFees;
	}

	public String getAreaName() {
		return areaName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public String getWfdz() {
		return wfdz;
	}

	public String getWfxw() {
		return wfxw;
	}

	public String getWfsj() {
		return wfsj;
	}

	public String getCanDeal() {
		return canDeal;
	}

	public void setpId(long pId) {
		this.pId = pId;
	}

	public void setJf(int jf) {
		this.jf = jf;
	}

	public void setFkje(double fkje) {
		this.fkje = fkje;
	}

	public void setServiceFees(double serviceFees) {
		this.serviceFees = serviceFees;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public void setCanDeal(String canDeal) {
		this.canDeal = canDeal;
	}

	public String getIsProgressing() {
		return isProgressing;
	}

	public void setIsProgressing(String isProgressing) {
		this.isProgressing = isProgressing;
	}

	public long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

}
