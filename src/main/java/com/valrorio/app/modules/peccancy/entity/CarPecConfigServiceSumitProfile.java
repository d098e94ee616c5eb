/*
 * Configuration row on PlantDataEntity that ties a service, by id and name, to a submit type and
 * to the text listing what must be sent, presented in person or uploaded. The constructor sets
 * strings to empty and both ids to 0; accessors then read and write fields directly.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

/**
 * 服务需要资料
 */
public class CarPecConfigServiceSumitProfile extends PlantDataEntity<CarPecConfigServiceSumitProfile> {

	private static final long serialVersionUID = 1L;
	private long    serviceId;			// 服务id
	/**
	 * Stored alongside serviceId; nothing here keeps it in step with that id, so both must be set
	 * together.
	 */
	private String  serviceName;		// 服务名称
	/**
	 * A long code, with typeName holding its text separately.
	 */
	private long    submitType;				// 提交类型
	private String  typeName;				// 类型名称
	private String 	needSendProfile;	// 需要邮寄资料
	private String 	needVisitProfile;	// 需要面签资料
	private String 	uploadProfile;		// 需要上传资料
	
	public CarPecConfigServiceSumitProfile() {
		super();
		this.serviceId = 0;
		this.serviceName = "";
		this.submitType = 0;
		this.typeName = "";
		this.needSendProfile = "";
		this.needVisitProfile = "";
		this.uploadProfile = "";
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
	public long getSubmitType() {
		return submitType;
	}
	public void setSubmitType(long submitType) {
		this.submitType = submitType;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getNeedSendProfile() {
		return needSendProfile;
	}
	public void setNeedSendProfile(String needSendProfile) {
		this.needSendProfile = needSendProfile;
	}
	public String getNeedVisitProfile() {
		return needVisitProfile;
	}
	public void setNeedVisitProfile(String needVisitProfile) {
		this.needVisitProfile = needVisitProfile;
	}
	public String getUploadProfile() {
		return uploadProfile;
	}
	public void setUploadProfile(String uploadProfile) {
		this.uploadProfile = uploadProfile;
	}
	
}
