/*
 * Describes one insurance line inside a quote: its code and name, premium, amount, discount,
 * commission rate and fare, an order number and a benchmark premium. MResInsQuotePriceData uses
 * this same type for both its commerceList and its compulsory list, so line items of both parts
 * share one shape.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * @描述 报价时的险种数据
 */
public class MResInsQuotePriceCommerceData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String insuranceCode;
    private String insuranceName;
    /**
     * Money and rate values are Strings, so any arithmetic needs the caller to parse them, and the
     * text comes back exactly as set, e.g. a premium set as "1200.50" is returned as that same
     * string.
     */
    private String premium;
    private String amount;
    private String discount;
    private String commissionRate;
    private String commissionFare;
    private String orderNo;
    private String benchMarkPremium;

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
