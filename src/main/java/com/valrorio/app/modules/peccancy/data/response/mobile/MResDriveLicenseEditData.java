/*
 * Carries a driving licence record that is being edited, together with the service it belongs to.
 * It holds the user and service ids, the licence and file numbers, driver details, flags for
 * pending violations, progress and edit outcome, and a list of licence numbers. All flags are
 * strings. The list starts as an empty Guava-created ArrayList, so a fresh object never returns
 * null from getLicenseNumberList unless a caller sets null.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class MResDriveLicenseEditData implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private long uiId;
	private long serviceId;
	private String serviceName;
	private long licenseId;                      // 驾驶证ID
	private String licenseNumber;                //驾驶证号
	private String filesNumber;                  //档案编号
	private String proName;    //准驾车型
	private String driverName;                  //姓名
	/**
	 * Only the value "1" is documented; no meaning is assigned here to any other string, including
	 * null.
	 */
	private String hasPec;                       // 是否含有违章 1 为有 
	private String yxrq;                        //有效期
	private String qfrq;                        //签发日期
	private String syrq;                        //所有人
	private String ljjf;                        //累计记分

	private String serviceProgress;             // 服务进度
	/**
	 * The result of the edit, held as a string flag; no values are listed, so check how the
	 * producer fills it before testing it.
	 */
	private String canChange;                   // 是否成功修改驾驶证信息
	/**
	 * Created empty for each instance; the getter hands out this same list, so adding to the
	 * returned list changes this object's contents.
	 */
	private List<String> licenseNumberList = Lists.newArrayList();

	public List<String> getLicenseNumberList() {
		return licenseNumberList;
	}

	/**
	 * Replaces the list reference outright; after passing null, the getter returns null.
	 */
	public void setLicenseNumberList(List<String> licenseNumberList) {
		this.licenseNumberList = licenseNumberList;
	}

	public long getLicenseId() {
		return licenseId;
	}
	
	public String getCanChange() {
		return canChange;
	}
	
	public String getHasPec() {
		return hasPec;
	}
	
	public long getServiceId() {
		return serviceId;
	}
	public long getUiId() {
		return uiId;
	}
	public String getServiceProgress() {
		return serviceProgress;
	}
	public void setLicenseId(long licenseId) {
		this.licenseId = licenseId;
	}
	
	public void setCanChange(String canChange) {
		this.canChange = canChange;
	}
	public void setHasPec(String hasPec) {
		this.hasPec = hasPec;
	}
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}
	public void setUiId(long uiId) {
		this.uiId = uiId;
	}
	public void setServiceProgress(String serviceProgress) {
		this.serviceProgress = serviceProgress;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getLicenseNumber() {
		return licenseNumber;
	}
	public String getFilesNumber() {
		return filesNumber;
	}
	public String getDriverName() {
		return driverName;
	}
	public String getProName() {
		return proName;
	}
	public String getYxrq() {
		return yxrq;
	}
	public String getQfrq() {
		return qfrq;
	}
	public String getSyrq() {
		return syrq;
	}
	public String getLjjf() {
		return ljjf;
	}
	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}
	public void setFilesNumber(String filesNumber) {
		this.filesNumber = filesNumber;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public void setYxrq(String yxrq) {
		this.yxrq = yxrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}
	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}
}
