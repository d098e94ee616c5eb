/*
 * Describes one driving licence row in a list: the id, licence and file numbers, driver name,
 * licence class and four further string fields. Everything except the id is a String stored as
 * given, with no formatting or validation.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResDriveLicenseListData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so a row built without setdId reports id 0.
	 */
	private long dId;                            // 驾驶证ID
	private String licenseNumber;                // 驾驶证号
	private String filesNumber;                  // 档案编号
	private String driverName;                   // 姓名
	private String proName;                      // 准驾车型
	private String yxrq;                        //有效期
	private String qfrq;                        //签发日期
	private String syrq;                        //所有人
	private String ljjf;                        //累计记分

	/**
	 * The accessor has a lower-case d after get, so under JavaBeans naming the property is dId;
	 * renaming it to getDId would make the property DId and change the key that a bean-based
	 * mapper produces.
	 */
	public long getdId() {
		return dId;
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
	public void setdId(long dId) {
		this.dId = dId;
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
