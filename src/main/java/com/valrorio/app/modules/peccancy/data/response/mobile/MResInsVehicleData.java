/*
 * Holds one vehicle's insurance-related record as a serializable bean: registration and plate
 * details, loan and transfer flags, model and pricing data, the owner, a list of insurance
 * entries, and the start and end dates of the commercial and compulsory policies. Every value goes
 * in and out through plain getters and setters with no checks or conversions, so all codes,
 * prices, weights and dates stay strings exactly as set. The two list fields start as empty
 * mutable lists, while the owner object and every string field stay null until a setter fills
 * them.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class MResInsVehicleData implements Serializable{

	/**
	 * Fixed at 1L so that instances serialized before a compatible field change can still be read
	 * back, because Java serialization compares this value rather than a computed class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Starts as an empty ArrayList built by Guava, so a freshly built object returns an empty list
	 * instead of null; only setvIdList can make it null.
	 */
	private List<String> vIdList = Lists.newArrayList();
	/**
	 * The listed status codes are kept as strings, so callers compare text such as "0" with equals
	 * rather than numbers; nothing here checks that a set value is one of the listed codes.
	 */
	private String licenseFlag;  //牌照状态 0正常、1缴销、2出口、3其他、4封存
	private String nonLocalFlag;  //外地车0本地、1外地      licenseFlag=0时有这个值
	private String licenseNo ; //车牌号
	private String vin  ; //车架号
	private String engineNo  ; //发动机号
	private String modelCode ; //厂商型号编码
	private String enrollDate  ; //注册日期
	private String loanFlag  ; //贷款标志 0无、1有
	private String loanBank  ; //贷款银行
	private String transferFlag ; //过户标志 0.无、1.有
	private String transferFlagTime ; //过户日期
	/**
	 * Two-digit codes such as "10" and "11" are plain text too, so sorting these values as strings
	 * puts "10" before "2".
	 */
	private String energyType ; //能源类型   0.未知、1.汽油、2.柴油、3.电、4.混合油、5.天然气、6.液化石油气、7.甲醇、8.乙醇、9.太阳能、10.混合动力、11.燃料电池、 12.其他
	private String licenseTypeCode; //车牌类型
	private String carTypeCode;  //车别代码,系统代码
	private String vehicleType; //车辆类型
	private String vehicleTypeCode; //车辆类型代码
	private String vehicleTypeDetailCode ; //车辆类型明细代码(系统代码)
	private String useNature ; //使用性质  汉字，如 非营运、出租租赁等
	private String useNatureCode ; //使用性质   代码 A-非营运B-出租租赁C-城市公交D-公路客运E-旅游客运G-货运F-货运H-其他
	private String countryNature ; //国产/进口  G-国产、J-进口
	private String isRenewal ; //是否续保  1是、2否
	private String insVehicleId ; //投保车辆信息ID  续保信息返回  其他不会返回
	/**
	 * Price and priceNoTax are independent strings: setting one does not change the other, and
	 * neither is parsed or checked as a number here.
	 */
	private String price ; // 价格
	private String priceNoTax; //不含税价格
	private String year ; //年
	private String name ;//名称
	private String exhaust ; //排量
	private String brandName ; //品牌名
	private String loadWeight; //最大重量
	private String kerbWeight;  //整备质量
	private String seat; //座位
	private String taxType; //购置税类型（精友字典值）
	private String vehicleIMG; //车辆图片
	

	/**
	 * Stays null until setCarOwnerInfo is called, unlike the two lists, so readers must handle a
	 * missing owner.
	 */
	private MResInsCarOwnerInfoData carOwnerInfo;  //车主信息
	/**
	 * Also starts empty; getVehicleInsuranceCodeList hands back this same list object, so adding
	 * to it changes this record.
	 */
	private List<MResInsBuyXZInfoData> vehicleInsuranceCodeList = Lists.newArrayList();  //投保信息

	// 商业险起保日期
	private String commercePolicyBeginDate;
	/**
	 * Begin and end dates for each policy are separate strings with no format or ordering check,
	 * so an end date earlier than its begin date is kept as given.
	 */
	private String commercePolicyEndDate;
	// 交强险起保日期
	private String compulsoryPolicyBeginDate;
	private String compulsoryPolicyEndDate;
	
	/**
	 * Returns the list held in the field itself, not a copy, so changes the caller makes show up
	 * in this object and in any later serialized form.
	 */
	public List<String> getvIdList() {
		return vIdList;
	}
	public String getLicenseFlag() {
		return licenseFlag;
	}
	public String getNonLocalFlag() {
		return nonLocalFlag;
	}
	public String getLicenseNo() {
		return licenseNo;
	}
	public String getVin() {
		return vin;
	}
	public String getEngineNo() {
		return engineNo;
	}
	public String getModelCode() {
		return modelCode;
	}
	public String getEnrollDate() {
		return enrollDate;
	}
	public String getLoanFlag() {
		return loanFlag;
	}
	public String getLoanBank() {
		return loanBank;
	}
	public String getTransferFlag() {
		return transferFlag;
	}
	public String getTransferFlagTime() {
		return transferFlagTime;
	}
	public String getEnergyType() {
		return energyType;
	}
	public String getLicenseTypeCode() {
		return licenseTypeCode;
	}
	public String getCarTypeCode() {
		return carTypeCode;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}
	public String getVehicleTypeDetailCode() {
		return vehicleTypeDetailCode;
	}
	public String getUseNature() {
		return useNature;
	}
	public String getUseNatureCode() {
		return useNatureCode;
	}
	public String getCountryNature() {
		return countryNature;
	}
	public String getIsRenewal() {
		return isRenewal;
	}
	public String getInsVehicleId() {
		return insVehicleId;
	}
	
	public String getPrice() {
		return price;
	}
	public String getPriceNoTax() {
		return priceNoTax;
	}
	public String getYear() {
		return year;
	}
	public String getName() {
		return name;
	}
	public String getExhaust() {
		return exhaust;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getLoadWeight() {
		return loadWeight;
	}
	public String getKerbWeight() {
		return kerbWeight;
	}
	public String getSeat() {
		return seat;
	}
	
	public String getTaxType() {
		return taxType;
	}
	public String getVehicleIMG() {
		return vehicleIMG;
	}
	public MResInsCarOwnerInfoData getCarOwnerInfo() {
		return carOwnerInfo;
	}
	public List<MResInsBuyXZInfoData> getVehicleInsuranceCodeList() {
		return vehicleInsuranceCodeList;
	}
	public String getCommercePolicyBeginDate() {
		return commercePolicyBeginDate;
	}
	public String getCommercePolicyEndDate() {
		return commercePolicyEndDate;
	}
	public String getCompulsoryPolicyBeginDate() {
		return compulsoryPolicyBeginDate;
	}
	public String getCompulsoryPolicyEndDate() {
		return compulsoryPolicyEndDate;
	}
	/**
	 * Replaces the default empty list with the caller's list object; passing null makes getvIdList
	 * return null from then on.
	 */
	public void setvIdList(List<String> vIdList) {
		this.vIdList = vIdList;
	}
	public void setLicenseFlag(String licenseFlag) {
		this.licenseFlag = licenseFlag;
	}
	public void setNonLocalFlag(String nonLocalFlag) {
		this.nonLocalFlag = nonLocalFlag;
	}
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}
	public void setLoanFlag(String loanFlag) {
		this.loanFlag = loanFlag;
	}
	public void setLoanBank(String loanBank) {
		this.loanBank = loanBank;
	}
	public void setTransferFlag(String transferFlag) {
		this.transferFlag = transferFlag;
	}
	public void setTransferFlagTime(String transferFlagTime) {
		this.transferFlagTime = transferFlagTime;
	}
	public void setEnergyType(String energyType) {
		this.energyType = energyType;
	}
	public void setLicenseTypeCode(String licenseTypeCode) {
		this.licenseTypeCode = licenseTypeCode;
	}
	public void setCarTypeCode(String carTypeCode) {
		this.carTypeCode = carTypeCode;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}
	public void setVehicleTypeDetailCode(String vehicleTypeDetailCode) {
		this.vehicleTypeDetailCode = vehicleTypeDetailCode;
	}
	public void setUseNature(String useNature) {
		this.useNature = useNature;
	}
	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}
	public void setCountryNature(String countryNature) {
		this.countryNature = countryNature;
	}
	public void setIsRenewal(String isRenewal) {
		this.isRenewal = isRenewal;
	}
	public void setInsVehicleId(String insVehicleId) {
		this.insVehicleId = insVehicleId;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPriceNoTax(String priceNoTax) {
		this.priceNoTax = priceNoTax;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setExhaust(String exhaust) {
		this.exhaust = exhaust;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setLoadWeight(String loadWeight) {
		this.loadWeight = loadWeight;
	}
	public void setKerbWeight(String kerbWeight) {
		this.kerbWeight = kerbWeight;
	}
	public void setSeat(String seat) {
		this.seat = seat;
	}
	
	public void setTaxType(String taxType) {
		this.taxType = taxType;
	}
	public void setVehicleIMG(String vehicleIMG) {
		this.vehicleIMG = vehicleIMG;
	}
	public void setCarOwnerInfo(MResInsCarOwnerInfoData carOwnerInfo) {
		this.carOwnerInfo = carOwnerInfo;
	}
	/**
	 * Same as setvIdList: the given list becomes the stored one, and a null argument replaces the
	 * empty default.
	 */
	public void setVehicleInsuranceCodeList(
			List<MResInsBuyXZInfoData> vehicleInsuranceCodeList) {
		this.vehicleInsuranceCodeList = vehicleInsuranceCodeList;
	}
	/**
	 * Stores the text unchanged; no date parsing happens in this class, so any format the caller
	 * sends is kept.
	 */
	public void setCommercePolicyBeginDate(String commercePolicyBeginDate) {
		this.commercePolicyBeginDate = commercePolicyBeginDate;
	}
	public void setCommercePolicyEndDate(String commercePolicyEndDate) {
		this.commercePolicyEndDate = commercePolicyEndDate;
	}
	public void setCompulsoryPolicyBeginDate(String compulsoryPolicyBeginDate) {
		this.compulsoryPolicyBeginDate = compulsoryPolicyBeginDate;
	}
	public void setCompulsoryPolicyEndDate(String compulsoryPolicyEndDate) {
		this.compulsoryPolicyEndDate = compulsoryPolicyEndDate;
	}
	
	
}
