/*
 * Carries an insurance quote result to the mobile client as one serializable object. Top-level
 * strings hold company, status, policy numbers and totals for the whole quote and for its commerce
 * and compulsory parts. Per-line detail sits in commerceList and compulsory, upload requirements
 * in uploadTypeList and review status in cprModel. Error flags and messages travel in the same
 * object as the prices. No value is computed or checked here; every field is stored and returned
 * as set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 报价结果
 */
public class MResInsQuotePriceData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive id that reads as 0 until set.
     */
    private long cpId;

    private String companyid;
    private String insurancestatus;
    private String jqreturnstr; //交强
    private String returnstr;
    private String syreturnstr; //商业
    private String policyno; //订单号
    /**
     * Totals are Strings, so no sum is checked here: totalamount is not recomputed from
     * commercetotalamount and compulsorytotalamount, and a caller wanting numbers must parse them,
     * e.g. "800" and "950" only give 1750 after parsing.
     */
    private String totalamount; //包含交险和商险总和
    private String totalpremium;
    private String totalcommission;
    private String commercetotalamount;
    private String commercetotalpremium;
    private String commercetotalcommission;
    private String compulsorytotalamount;
    private String compulsorytotalpremium;
    private String compulsorytotalcommission;
    private String commercepolicyno; //商险
    private String compulsorypolicyno; //交强险
    /**
     * Flag fields such as isapply, isanerror and canPay are Strings rather than booleans, so their
     * allowed values are decided by whoever fills them, and an absent flag reads as null.
     */
    private String isapply;

    private String jqdanger;//签单错误使用的标识//交
    private String sydanger;//签单错误使用的标识//商业

    private String errortype;//错误类型
    private String isanerror; // 是否是错误的提示
    private String errorInfo; // 错误提示

    private String licenseno; // 车牌号
    private String vin; // 车架号

    /**
     * Each list starts as an empty ArrayList so a new result holds empty lists rather than null;
     * the setters can still replace them with null.
     */
    private List<MResInsQuotePriceCommerceData> commerceList = Lists.newArrayList();
    /**
     * Holds the same element type as commerceList, so line items for the two parts are read the
     * same way.
     */
    private List<MResInsQuotePriceCommerceData> compulsory = Lists.newArrayList();
    private List<MResInsQuotePriceUploadTypeData> uploadTypeList = Lists.newArrayList();

    private String canPay; //是否可以支付

    private String uploadtype; // 上传类型

    /**
     * Stored independently of uploadtype and uploadTypeList; nothing in this class keeps the three
     * consistent.
     */
    private String needUploadProfile;

    private String basepremium;
    private String commission;
    private String msg;

    /**
     * Review status object, null until setCprModel is called, unlike the lists which start empty.
     */
    private MResInsQuotePriceCPRData cprModel;

	public long getCpId() {
		return cpId;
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

	/**
	 * Reads quoteno, which is declared further down; Java resolves fields wherever they appear in
	 * the class body, so this getter works.
	 */
	public String getQuoteno() {
		return quoteno;
	}

	public String getCanPay() {
		return canPay;
	}

	public String getNeedUploadProfile() {
		return needUploadProfile;
	}

	public MResInsQuotePriceCPRData getCprModel() {
		return cprModel;
	}

	/**
	 * Returns the live list, so changes made through it show up in this object and in anything
	 * serialized afterwards.
	 */
	public List<MResInsQuotePriceCommerceData> getCommerceList() {
		return commerceList;
	}

	public void setCpId(long cpId) {
		this.cpId = cpId;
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

	public void setCprModel(MResInsQuotePriceCPRData cprModel) {
		this.cprModel = cprModel;
	}

	/**
	 * Replaces the list reference without copying, so later changes to the passed list show
	 * through this object.
	 */
	public void setCommerceList(List<MResInsQuotePriceCommerceData> commerceList) {
		this.commerceList = commerceList;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Declared after the accessors; its position does not matter, and with no initializer it
	 * defaults to null.
	 */
	private String quoteno;

	/**
	 * Field initializers run before this body, so the three lists already exist when construction
	 * ends.
	 */
	public MResInsQuotePriceData() {
	}

	public List<MResInsQuotePriceUploadTypeData> getUploadTypeList() {
		return uploadTypeList;
	}

	public void setUploadTypeList(List<MResInsQuotePriceUploadTypeData> uploadTypeList) {
		this.uploadTypeList = uploadTypeList;
	}
	/**
	 * Accessors for the second list of line items, exposed as the live list in the same way as
	 * commerceList.
	 */
	public List<MResInsQuotePriceCommerceData> getCompulsory() {
		return compulsory;
	}

	public void setCompulsory(List<MResInsQuotePriceCommerceData> compulsory) {
		this.compulsory = compulsory;
	}
}
