/*
 * Collects in one flat bean what an insurance request carries about the target vehicle: the
 * selected vehicle ids, registration, loan and transfer flags, model, type and use codes, prices
 * and physical data, owner details, coverages to buy and policy periods. Every scalar value,
 * including flags, prices, weights and seat count, is a String, so parsing and range checks fall
 * to the reader. Both lists start empty and the owner object starts null. No field is derived from
 * another, so related values stay consistent only if the caller keeps them so.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App目标车辆保险请求参数 - 车保险相关信息
 *
 */

public class MReqInsVehicleData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Being a list, it lets one request name several vehicles at once. It starts as an empty
     * mutable Guava ArrayList, so ids can be added through getvIdList without calling the setter.
     */
    private List<String>              vIdList              = Lists.newArrayList();//车辆标识
    /**
     * Flags here are plain strings rather than booleans. The class does not fix which text means
     * yes or no, so reader and writer must agree on the values used.
     */
    private String                    licenseFlag;           //是否有车牌号
    private String                    nonLocalFlag;      //是否是非本地车辆
    /**
     * Stored independently of licenseFlag, and nothing here clears or requires it when that flag
     * changes.
     */
    private String                    licenseNo;            //车牌号
    private String                    vin;                         //车架号
    private String                    engineNo;                //发动机号
    private String                    modelCode;            //品牌型号
    private String                    enrollDate;              //初登日期
    /**
     * loanBank below is not tied to this flag, so either can be set without the other.
     */
    private String                    loanFlag;               //是否是贷款车辆
    private String                    loanBank;            //贷款银行
    private String                    transferFlag;          //是否过户车
    /**
     * A free-form string that is kept even if transferFlag later changes, because no setter
     * touches another field.
     */
    private String                    transferFlagTime; //过户时间
    private String                    energyType;           //能源类型
    private String                    licenseTypeCode;    //号牌种类
    private String                    carTypeCode;        //车型
    /**
     * This display text and the two type codes that follow are separate fields with no derivation
     * between them. Updating a code leaves this description as it was.
     */
    private String                    vehicleType;             //车型界面描述
    private String                    vehicleTypeCode;      //车辆种类型码
    private String                    vehicleTypeDetailCode; //车辆种类详情代码
    /**
     * Paired with useNatureCode only by name. As in the quote bean, both are set one at a time and
     * never checked against each other.
     */
    private String                    useNature;            //使用性质
    private String                    useNatureCode;        //使用性质代码
    private String                    countryNature;        //国产还是进口
    private String                    isRenewal;             //是否续保
    /**
     * This id is text, whereas the order beans in this package keep vehicleId as a long. Moving a
     * value between them needs a conversion, for example "42" to 42L.
     */
    private String                    insVehicleId;         //连续投保 车辆id
    /**
     * Both purchase prices are strings here, while the quote bean holds priceNoTax as an int.
     * Filling that int from this bean means parsing, so "150000" becomes 150000, and a value with
     * a decimal part such as "150000.50" cannot be stored there as is.
     */
    private String                    price;                     //新车购置价含增值税
    private String              priceNoTax;         //新车购置价不含增值税
    private String                    year;                       //年款
    private String                    name;                    // 车型描述
    private String                    exhaust;               //排量
    private String                    brandName;          //品牌型号名称
    /**
     * Weights and the seat count are text, such as "5" rather than 5, and no unit or range is
     * enforced.
     */
    private String                    loadWeight;    //载重
    private String                    kerbWeight;        //整车重量
    private String                    seat;                       //座位数
    private String                    taxType;              //车船税类型
    /**
     * Only an image id is held here, not the image data itself.
     */
    private String                    vehicleIMG;           //车辆图片id
    /*
        车辆所有者 信息
     */
    private MReqInsCarOwnerInfoData   carOwnerInfo;

    /*
        投保险种信息
     */
    private List<MReqInsBuyXZInfoData> vehicleInsuranceCodeList = Lists.newArrayList();

    /*
       保单信息
     */
    private String                    commercePolicyBeginDate;
    /**
     * Begin and end dates for each policy are separate strings. Nothing here checks that an end
     * date falls after its begin date or that either one is well formed.
     */
    private String                    commercePolicyEndDate;
    /**
     * The compulsory period is a second, independent pair of dates. It may be left null while the
     * commerce pair is filled, or the other way round.
     */
    private String                    compulsoryPolicyBeginDate;
    private String                    compulsoryPolicyEndDate;
    /**
     * Like the other strings, productCode and companyProvince stay null until their setters run.
     */
    private String                    productCode;
    private String                    companyProvince;


    /**
     * Returns the live list rather than a copy, so changes made through the result are seen by
     * this bean.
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

    /**
     * No initialiser backs this field, so the result is null until setCarOwnerInfo is called.
     */
    public MReqInsCarOwnerInfoData getCarOwnerInfo() {
        return carOwnerInfo;
    }

    /**
     * The list starts empty and is returned as is, so coverage entries can be appended through
     * this getter.
     */
    public List<MReqInsBuyXZInfoData> getVehicleInsuranceCodeList() {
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

    public String getProductCode() {
        return productCode;
    }

    public String getCompanyProvince() {
        return companyProvince;
    }

    /**
     * Replaces the list reference, so the bean then shares the caller's list and later changes to
     * that list show here too.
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

    /**
     * Stores the given owner object by reference, and passing null returns the field to its
     * starting state.
     */
    public void setCarOwnerInfo(MReqInsCarOwnerInfoData carOwnerInfo) {
        this.carOwnerInfo = carOwnerInfo;
    }

    /**
     * Swaps in the caller's list without copying its entries.
     */
    public void setVehicleInsuranceCodeList(List<MReqInsBuyXZInfoData> vehicleInsuranceCodeList) {
        this.vehicleInsuranceCodeList = vehicleInsuranceCodeList;
    }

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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCompanyProvince(String companyProvince) {
        this.companyProvince = companyProvince;
    }
}
