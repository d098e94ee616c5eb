/*
 * Collects the parameters for an insurance list query: a page start index and page size, a sort
 * column and order, and text filters over status, base premium, company, policy numbers, total
 * amount, premiums and payment state. Unlike the list requests that extend AReqBaseListData, it
 * declares its own paging and sort fields. Each field is a plain property with no validation or
 * defaulting beyond Java's own, so start and size are 0 and every string is null until set.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 保险列表请求参数
 */
public class AReqInsListData implements Serializable {
    /**
     * Declared explicitly, so adding or removing filter fields does not change the serialized
     * version id.
     */
    private static final long serialVersionUID = 1L;



    /**
     * 分页开始index
     */
    private int start;
    /**
     * 分页大小
     */
    private int size;
    /**
     * 排序列
     */
    private String sortCol;
    /**
     * 排序顺序
     */
    private String sortOrder;
    /**
     * 保险状态
     */
    private String insurancestatus;
    /**
     * 基准保费
     */
    private String basepremium;
    /**
     * 保险公司名
     */
    private String company;
    /**
     * 保险单号
     */
    private String policyno;

    /**
     * 总金额
     */
    private String totalamount;
    /**
     * 总保费
     */
    private String totalpremium;
    /**
     * 商业保费
     */
    private String commercetotalpremium;
    /**
     * 强险保费
     */
    private String compulsorytotalpremium;

    /**
     * 商业保单
     */
    private String commercepolicyno;
    /**
     * 强险保单
     */
    private String compulsorypolicyno;

    /**
     * 是否支付
     */
    private String isPayed;

    /**
     * 获取：分页开始index
     */
    public int getStart() {
        return this.start;
    }

    /**
     * 获取：分页大小
     */
    public int getSize() {
        return this.size;
    }

    /**
     * 获取：排序列
     */
    public String getSortCol() {
        // Sort column and sort order are independent strings, so either can be set without the
        // other.
        return this.sortCol;
    }

    /**
     * 获取：排序顺序
     */
    public String getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Status is free text here; which values are accepted is not decided by this class.
     */
    public String getInsurancestatus() {
        return this.insurancestatus;
    }

    /**
     * Premium and amount filters are strings, not numbers, so whatever text the caller sends is
     * stored without parsing or range checks.
     */
    public String getBasepremium() {
        return this.basepremium;
    }

    public String getCompany() {
        return this.company;
    }

    public String getPolicyno() {
        return this.policyno;
    }

    public String getTotalamount() {
        return this.totalamount;
    }

    public String getTotalpremium() {
        return this.totalpremium;
    }

    public String getCommercetotalpremium() {
        return this.commercetotalpremium;
    }

    public String getCompulsorytotalpremium() {
        return this.compulsorytotalpremium;
    }

    public String getCommercepolicyno() {
        return this.commercepolicyno;
    }

    public String getCompulsorypolicyno() {
        return this.compulsorypolicyno;
    }

    /**
     * The payment flag is also a string; its accepted values are not fixed by this class.
     */
    public String getIsPayed() {
        return this.isPayed;
    }

    /**
     * Setters store values as given; a negative start or a zero size is not rejected here.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setInsurancestatus(String insurancestatus) {
        this.insurancestatus = insurancestatus;
    }

    public void setBasepremium(String basepremium) {
        this.basepremium = basepremium;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public void setCommercetotalpremium(String commercetotalpremium) {
        this.commercetotalpremium = commercetotalpremium;
    }

    public void setCompulsorytotalpremium(String compulsorytotalpremium) {
        this.compulsorytotalpremium = compulsorytotalpremium;
    }

    /**
     * The commercial and compulsory policy numbers are separate filters from the general policy
     * number field.
     */
    public void setCommercepolicyno(String commercepolicyno) {
        this.commercepolicyno = commercepolicyno;
    }

    public void setCompulsorypolicyno(String compulsorypolicyno) {
        this.compulsorypolicyno = compulsorypolicyno;
    }

    public void setIsPayed(String isPayed) {
        this.isPayed = isPayed;
    }

}
