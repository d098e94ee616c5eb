/*
 * Carries a driving licence summary for a mobile client. It holds identity and class, home city,
 * weekly and outstanding points and fines, days left until points reset, edit eligibility with its
 * service id, a list of notices, status and date fields, the last query time and a count of
 * unhandled violations. Values are stored exactly as set, and nothing here derives the counts or
 * sums from the notice list or from other fields.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MResDriveLicenseInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long dId;                            // 驾驶证ID
	private String driveName;                    // 姓名
	private String proName;                      // 准驾车型
	/**
	 * City id and city name are independent strings; setting one does not update the other.
	 */
	private String cityId;                   // 户籍地id
	private String cityName;                   // 户籍地
	/**
	 * Counts are int and money is double; when unset they read 0 and 0.0, which looks the same as
	 * a licence with no points or fines.
	 */
	private int weekJf;                        // 一周扣分数
	private double weekFkje;                    // 一周罚款金额
	private int remainDays;                     // 记分清零剩余天数
	private int noDealJf;                      // 未处理罚款的扣分总数
	private double noDealFkje;                   // 未处理罚款的罚款总额
	private String licenseNumber;                // 驾驶证号
	private String filesNumber;                  // 档案编号
	/**
	 * Plain long that reads 0 when unset; nothing here keeps it in step with canChange.
	 */
	private long changeServiceId;                // 修改驾驶证信息时服务ID
	/**
	 * Compare against string codes such as "1", not numbers; the class accepts any string,
	 * including ones outside the six listed codes.
	 */
	private String canChange;                    // 判断是否可修改驾驶证信息 0:有处理中的无法修改；1:可修改；2:已修改过；3:已购买未处理；4:该证审核未通过情景1；
                                                 // 5:该证审核未通过情景2
	private List<MResVehicleLicenseNoticeData> noticeList = Lists.newArrayList();               // 通知
	private String zjcx;                         // 准驾车型
	private String zt;                           // 状态
	private String ljjf;                         // 累计分数
	private String cclzrq;                       // 初次领证日期
	private String yxrq;                         // 有效日期
	private String qfrq;                         // 签发日期
	private String syrq;                         // 所有人
	private String fzjg;                         // 发证机关
	/**
	 * This is the only Date field. The getter and setter pass the same object through without
	 * copying it, so a caller who changes that Date after setting it also changes this value.
	 */
	private Date lastQueryTime;                  // 最后查询日期
	private int noDealNum;                       // 未处理违章条数。注意这里并不是未缴款的单数，未处理指的是所有没有处理的（没有记分的），包括非约足，签收后不可办的也算未处理（和
                                                 // 驾驶证没有关系）

	public long getdId() {
		return dId;
	}
	/**
	 * The lower-case d after set matches the field dId, so JavaBeans naming reads the property as
	 * dId; renaming it to setDId would change the property to DId.
	 */
	public void setdId(long dId) {
		this.dId = dId;
	}
	public String getDriveName() {
		return driveName;
	}
	public void setDriveName(String driveName) {
		this.driveName = driveName;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getWeekJf() {
		return weekJf;
	}
	public void setWeekJf(int weekJf) {
		this.weekJf = weekJf;
	}
	public double getWeekFkje() {
		return weekFkje;
	}
	public void setWeekFkje(double weekFkje) {
		this.weekFkje = weekFkje;
	}
	public int getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}
	public int getNoDealJf() {
		return noDealJf;
	}
	public void setNoDealJf(int noDealJf) {
		this.noDealJf = noDealJf;
	}
	public double getNoDealFkje() {
		return noDealFkje;
	}
	public void setNoDealFkje(double noDealFkje) {
		this.noDealFkje = noDealFkje;
	}
	public String getLicenseNumber() {
		return licenseNumber;
	}
	public void setLicenseNumber(String licenseNumber) {
		this.licenseNumber = licenseNumber;
	}
	public String getFilesNumber() {
		return filesNumber;
	}
	public void setFilesNumber(String filesNumber) {
		this.filesNumber = filesNumber;
	}
	public long getChangeServiceId() {
		return changeServiceId;
	}
	public void setChangeServiceId(long changeServiceId) {
		this.changeServiceId = changeServiceId;
	}
	public String getCanChange() {
		return canChange;
	}
	public void setCanChange(String canChange) {
		this.canChange = canChange;
	}
	/**
	 * Returns the live list, which starts empty for each instance; items added through it become
	 * part of this object.
	 */
	public List<MResVehicleLicenseNoticeData> getNoticeList() {
		return noticeList;
	}
	/**
	 * Replaces the whole list; after passing null, getNoticeList returns null instead of the empty
	 * default.
	 */
	public void setNoticeList(List<MResVehicleLicenseNoticeData> noticeList) {
		this.noticeList = noticeList;
	}
	public String getZjcx() {
		return zjcx;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getLjjf() {
		return ljjf;
	}
	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}
	public String getCclzrq() {
		return cclzrq;
	}
	public void setCclzrq(String cclzrq) {
		this.cclzrq = cclzrq;
	}
	public String getYxrq() {
		return yxrq;
	}
	public void setYxrq(String yxrq) {
		this.yxrq = yxrq;
	}
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	public String getSyrq() {
		return syrq;
	}
	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public Date getLastQueryTime() {
		return lastQueryTime;
	}
	public void setLastQueryTime(Date lastQueryTime) {
		this.lastQueryTime = lastQueryTime;
	}
	public int getNoDealNum() {
		return noDealNum;
	}
	public void setNoDealNum(int noDealNum) {
		this.noDealNum = noDealNum;
	}

}
