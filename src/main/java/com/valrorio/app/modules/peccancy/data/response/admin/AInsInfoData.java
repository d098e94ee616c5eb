/*
 * Holds one insurance quote result on the admin side. It covers status, error and message text;
 * company and policy numbers; amount, premium and commission totals, split into overall, commerce
 * and compulsory figures; the quote id cpId; two lists of coverage items; and the profile-upload
 * flag with its data object. Every scalar except cpId is a string, so amounts and flags are stored
 * exactly as received and never parsed or compared here. The two lists start as empty mutable
 * ArrayLists, while cprModel and all strings start as null, and every setter simply replaces the
 * stored value.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class AInsInfoData implements Serializable {
    /**
     * Java serialization compares this value when reading an object back, so changing it makes
     * previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
                    /**
                     * Kept as text like every other money figure in this class; any arithmetic
                     * needs a parse that also copes with null or non-numeric values.
                     */
                    private            String                                  commission;
                    private            String                                  insurancestatus;
                    private            String                                  syreturnstr;
                    private            String                                  jqreturnstr;
                    private            String                                  basepremium;
                    private            String                                  returnstr;
                    private            String                                  companyid;
                    /**
                     * policyno, commercepolicyno and compulsorypolicyno are independent fields;
                     * setting one neither fills nor clears the others.
                     */
                    private            String                                  policyno;
                    private            String                                  totalamount;
                    /**
                     * No rule here ties the overall totals to the commerce and compulsory totals.
                     * Each is set on its own, so if a sum matters, the caller has to check it.
                     */
                    private            String                                  totalpremium;
                    private            String                                  totalcommission;
                    private            String                                  commercetotalamount;
                    private            String                                  commercetotalpremium;
                    private            String                                  commercetotalcommission;
                    private            String                                  compulsorytotalamount;
                    private            String                                  compulsorytotalpremium;
                    private            String                                  compulsorytotalcommission;
                    private            String                                  commercepolicyno;
                    private            String                                  compulsorypolicyno;

                    /**
                     * These flag-like fields are strings, so whatever codes the source sends are
                     * kept verbatim; nothing here maps them to booleans or enums.
                     */
                    private            String                                  sydanger;
                    private            String                                  jqdanger;
                    private            String                                  isanerror;
                    private            String                                  uploadtype;
                    private            String                                  isapply;

                    /**
                     * vin and licenseno are free strings; no format or length is enforced.
                     */
                    private            String                                  vin;                      // 车辆识别码
                    private            String                                  licenseno;
                    /**
                     * errortype, errorInfo and msg are independent strings; the class does not
                     * derive one from another or check that they agree.
                     */
                    private            String                                  errortype;                // 返回状态码
                    private            String                                  errorInfo;                // 返回状态信息
                    private            String                                  msg;                      // 返回信息

                    /**
                     * The only numeric scalar. As a primitive long it reads 0 when never set, so 0
                     * cannot be told apart from a missing quote id.
                     */
                    private            long                                    cpId;                     // 报价 id 用于 生成订单使用
                    /**
                     * A string rather than a boolean, so any value, including null, is kept as
                     * given.
                     */
                    private            String                                  canPay;
                    /**
                     * quoteno is a string held separately from cpId; nothing here links the two
                     * values.
                     */
                    private            String                                  quoteno;
                    /**
                     * Both lists start as empty ArrayLists created through Guava, so callers can
                     * iterate or add without a null check unless a setter later passes null.
                     */
                    private            List<AResInsQuotePriceCommerceData>     commerceList = Lists.newArrayList();
                    private            List<AResInsQuotePriceCommerceData>     compulsory = Lists.newArrayList();

                    /**
                     * A string flag stored as received; cprModel is set separately, and nothing
                     * here keeps the two consistent.
                     */
                    private            String                                  needUploadProfile;        // 是否需要申请标准件
                    /**
                     * Null until setCprModel is called.
                     */
                    private            AResInsQuotePriceCPRData                cprModel;                 // 标准件数据

    public long getCpId() {
        return cpId;
    }

    public String getMsg() {
        return msg;
    }

    public String getCommission() {
        return commission;
    }

    public String getInsurancestatus() {
        return insurancestatus;
    }

    public String getSyreturnstr() {
        return syreturnstr;
    }

    public String getJqreturnstr() {
        return jqreturnstr;
    }

    public String getBasepremium() {
        return basepremium;
    }

    public String getReturnstr() {
        return returnstr;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getPolicyno() {
        return policyno;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getTotalpremium() {
        return totalpremium;
    }

    public String getTotalcommission() {
        return totalcommission;
    }

    public String getCommercetotalamount() {
        return commercetotalamount;
    }

    public String getCommercetotalpremium() {
        return commercetotalpremium;
    }

    public String getCommercetotalcommission() {
        return commercetotalcommission;
    }

    public String getCompulsorytotalamount() {
        return compulsorytotalamount;
    }

    public String getCompulsorytotalpremium() {
        return compulsorytotalpremium;
    }

    public String getCompulsorytotalcommission() {
        return compulsorytotalcommission;
    }

    public String getCommercepolicyno() {
        return commercepolicyno;
    }

    public String getCompulsorypolicyno() {
        return compulsorypolicyno;
    }

    public String getSydanger() {
        return sydanger;
    }

    public String getJqdanger() {
        return jqdanger;
    }

    public String getIsanerror() {
        return isanerror;
    }

    public String getUploadtype() {
        return uploadtype;
    }

    public String getIsapply() {
        return isapply;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public String getVin() {
        return vin;
    }

    public String getErrortype() {
        return errortype;
    }

    public String getQuoteno() {
        return quoteno;
    }

    public String getCanPay() {
        return canPay;
    }

    public String getNeedUploadProfile() {
        return needUploadProfile;
    }

    public AResInsQuotePriceCPRData getCprModel() {
        return cprModel;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this
     * object's contents.
     */
    public List<AResInsQuotePriceCommerceData> getCommerceList() {
        return commerceList;
    }

    /**
     * As with getCommerceList, the returned list is the object's own, so changes made through it
     * are visible to every holder of this instance.
     */
    public List<AResInsQuotePriceCommerceData> getCompulsory() {
        return compulsory;
    }


    /**
     * Stores any long, including 0 or negative values, without checks.
     */
    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setInsurancestatus(String insurancestatus) {
        this.insurancestatus = insurancestatus;
    }

    public void setSyreturnstr(String syreturnstr) {
        this.syreturnstr = syreturnstr;
    }

    public void setJqreturnstr(String jqreturnstr) {
        this.jqreturnstr = jqreturnstr;
    }

    public void setBasepremium(String basepremium) {
        this.basepremium = basepremium;
    }

    public void setReturnstr(String returnstr) {
        this.returnstr = returnstr;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public void setTotalpremium(String totalpremium) {
        this.totalpremium = totalpremium;
    }

    public void setTotalcommission(String totalcommission) {
        this.totalcommission = totalcommission;
    }

    public void setCommercetotalamount(String commercetotalamount) {
        this.commercetotalamount = commercetotalamount;
    }

    public void setCommercetotalpremium(String commercetotalpremium) {
        this.commercetotalpremium = commercetotalpremium;
    }

    public void setCommercetotalcommission(String commercetotalcommission) {
        this.commercetotalcommission = commercetotalcommission;
    }

    public void setCompulsorytotalamount(String compulsorytotalamount) {
        this.compulsorytotalamount = compulsorytotalamount;
    }

    public void setCompulsorytotalpremium(String compulsorytotalpremium) {
        this.compulsorytotalpremium = compulsorytotalpremium;
    }

    public void setCompulsorytotalcommission(String compulsorytotalcommission) {
        this.compulsorytotalcommission = compulsorytotalcommission;
    }

    public void setCommercepolicyno(String commercepolicyno) {
        this.commercepolicyno = commercepolicyno;
    }

    public void setCompulsorypolicyno(String compulsorypolicyno) {
        this.compulsorypolicyno = compulsorypolicyno;
    }

    public void setSydanger(String sydanger) {
        this.sydanger = sydanger;
    }

    public void setJqdanger(String jqdanger) {
        this.jqdanger = jqdanger;
    }

    public void setIsanerror(String isanerror) {
        this.isanerror = isanerror;
    }

    public void setUploadtype(String uploadtype) {
        this.uploadtype = uploadtype;
    }

    public void setIsapply(String isapply) {
        this.isapply = isapply;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setErrortype(String errortype) {
        this.errortype = errortype;
    }

    public void setQuoteno(String quoteno) {
        this.quoteno = quoteno;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }

    public void setNeedUploadProfile(String needUploadProfile) {
        this.needUploadProfile = needUploadProfile;
    }

    /**
     * A null argument clears the profile data; no check ties it to needUploadProfile.
     */
    public void setCprModel(AResInsQuotePriceCPRData cprModel) {
        this.cprModel = cprModel;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here. Passing null replaces the empty default, and getCommerceList then returns
     * null.
     */
    public void setCommerceList(List<AResInsQuotePriceCommerceData> commerceList) {
        this.commerceList = commerceList;
    }

    /**
     * Like setCommerceList, it keeps the given reference, and a null argument leaves getCompulsory
     * returning null.
     */
    public void setCompulsory(List<AResInsQuotePriceCommerceData> compulsory) {
        this.compulsory = compulsory;
    }
}
