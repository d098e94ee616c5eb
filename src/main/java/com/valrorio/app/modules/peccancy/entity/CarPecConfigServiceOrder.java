/*
 * Configuration row on PlantDataEntity that points to a service by id and holds the text
 * describing how that service applies to vehicles and licences: name, type, condition info,
 * handling and selection strings, vehicle and licence info, a city and a reason. The constructor
 * gives every string an empty value and serviceId 0, so a new instance returns no nulls. Accessors
 * then read and write fields directly.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

public class CarPecConfigServiceOrder extends PlantDataEntity<CarPecConfigServiceOrder> {

	private static final long serialVersionUID = 1L;
	/**
	 * A plain long copy of the service id; nothing here loads or checks the referenced service,
	 * and 0 after construction means none was set.
	 */
	private long    serviceId;			// 服务id
	private String  name;				// 服务名称
	private String  type;				// 类型
	/**
	 * These strings carry whatever structure the producer writes; this class neither parses nor
	 * validates them.
	 */
	private String  conditionInfo;		// 条件信息
	private String 	vehiclePec;			// 车辆处理
	private String 	licensePec;			// 驾驶证处理
	private String 	selectVehicle;		// 选择的车辆
	private String 	selectLicense;		// 选择的驾驶证
	private String 	vehicleInfo;		// 履行车辆车辆信息
	/**
	 * licenseInfo and licenseReason are strings like the others and also start empty.
	 */
	private String 	licenseInfo;
	private String 	entrustCity;		// 委托城市
	private String 	licenseReason;
	
	public CarPecConfigServiceOrder() {
		super();
		this.serviceId = 0;
		this.name = "";
		this.type = "";
		this.conditionInfo = "";
		this.vehiclePec = "";
		this.licensePec = "";
		this.selectVehicle = "";
		this.selectLicense = "";
		this.vehicleInfo = "";
		this.licenseInfo = "";
		this.entrustCity = "";
		this.licenseReason = "";
	}
	
	public long getServiceId() {
		return serviceId;
	}
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getConditionInfo() {
		return conditionInfo;
	}

	public void setConditionInfo(String conditionInfo) {
		this.conditionInfo = conditionInfo;
	}

	public String getVehiclePec() {
		return vehiclePec;
	}
	public void setVehiclePec(String vehiclePec) {
		this.vehiclePec = vehiclePec;
	}
	public String getLicensePec() {
		return licensePec;
	}
	public void setLicensePec(String licensePec) {
		this.licensePec = licensePec;
	}
	public String getSelectVehicle() {
		return selectVehicle;
	}
	public void setSelectVehicle(String selectVehicle) {
		this.selectVehicle = selectVehicle;
	}
	public String getSelectLicense() {
		return selectLicense;
	}
	public void setSelectLicense(String selectLicense) {
		this.selectLicense = selectLicense;
	}

	public String getVehicleInfo() {
		return vehicleInfo;
	}

	public void setVehicleInfo(String vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public String getLicenseInfo() {
		return licenseInfo;
	}

	public void setLicenseInfo(String licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	public String getEntrustCity() {
		return entrustCity;
	}

	public void setEntrustCity(String entrustCity) {
		this.entrustCity = entrustCity;
	}

	public String getLicenseReason() {
		return licenseReason;
	}

	public void setLicenseReason(String licenseReason) {
		this.licenseReason = licenseReason;
	}
}
