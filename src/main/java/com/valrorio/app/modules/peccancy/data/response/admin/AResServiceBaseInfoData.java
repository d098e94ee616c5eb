/*
 * Describes one service and its fees: a base fee, an extra fee, a promotional price with start and
 * end dates, a condition string and a short name. Prices are doubles and the promotion dates are
 * strings. This class never checks whether a date falls inside the promotion window and never
 * chooses between the normal and the promoted price, so callers make that choice.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResServiceBaseInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long serviceId;                              // 服务id
	private String serviceName;                          // 服务名称
	/**
	 * Fees are doubles, so a sum can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004);
	 * round the result before showing or comparing it.
	 */
	private double baseFee;                              // 基本代办费
	private double serviceFee;                           // 额外代办费
	private String conditional;                          // 条件
	private String promoteBeginDate;                     // 优惠开始时间
	private String promoteEndDate;                       // 优惠结束时间
	/**
	 * Defaults to 0.0 when never set, which cannot be told apart from a real price of zero.
	 */
	private double promotePrice;                         // 优惠后价格
	private String shortName;                            // 简称

	public long getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public double getBaseFee() {
		return baseFee;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public String getConditional() {
		return conditional;
	}

	public String getPromoteBeginDate() {
		return promoteBeginDate;
	}

	public String getPromoteEndDate() {
		return promoteEndDate;
	}

	public double getPromotePrice() {
		return promotePrice;
	}

	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setConditional(String conditional) {
		this.conditional = conditional;
	}

	public void setPromoteBeginDate(String promoteBeginDate) {
		this.promoteBeginDate = promoteBeginDate;
	}

	public void setPromoteEndDate(String promoteEndDate) {
		this.promoteEndDate = promoteEndDate;
	}

	public void setPromotePrice(double promotePrice) {
		this.promotePrice = promotePrice;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}



}
