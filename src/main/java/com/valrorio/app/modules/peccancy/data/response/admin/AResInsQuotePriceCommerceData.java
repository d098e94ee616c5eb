/*
 * Carries one priced line of an insurance quote: the coverage code and name, premium figures,
 * insured amount, discount factor and commission, tagged with an order number. Every money and
 * rate value is a String, so callers must parse it before doing arithmetic, and a blank or
 * malformed value only shows up at that point.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResInsQuotePriceCommerceData implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * The reference premium is kept apart from the charged premium below; this class never derives
     * one from the other and never applies the discount.
     */
    private String benchMarkPremium;                     //Fee基准保费
    private String insuranceCode;                        //险种代码
    private String insuranceName;                        //险种名称
    private String premium;                              //保费
    private String amount;                               //保额
    private String discount;                             //折扣系数
    private String commissionRate;                       //手续费比例
    private String commissionFare;                       //手续费
    /**
     * Not a quote figure; it is stored as given, and nothing in this class relates it to the other
     * fields.
     */
    private String orderNo;
    /**
     * Static helper that only returns the serialization constant; because it is static, JavaBeans
     * introspection does not treat it as a property of an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getBenchMarkPremium() {
        return benchMarkPremium;
    }
    public String getInsuranceCode() {
        return insuranceCode;
    }
    public String getInsuranceName() {
        return insuranceName;
    }
    public String getPremium() {
        return premium;
    }
    public String getAmount() {
        return amount;
    }
    public String getDiscount() {
        return discount;
    }
    public String getCommissionRate() {
        return commissionRate;
    }
    public String getCommissionFare() {
        return commissionFare;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public void setBenchMarkPremium(String benchMarkPremium) {
        this.benchMarkPremium = benchMarkPremium;
    }
    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }
    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }
    public void setPremium(String premium) {
        this.premium = premium;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }
    public void setCommissionFare(String commissionFare) {
        this.commissionFare = commissionFare;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
