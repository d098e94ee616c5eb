/*
 * Describes one service line in a list, with its base fee, discounted price, an order count and
 * fee totals. The totals are stored values set by callers and are not computed from the other
 * fields here, so allFee keeps whatever was set even if its parts change.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResServiceListData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long serviceId;                              // 服务id
	private String serviceName;                          // 服务名称
	private double baseFee;                              // 基本代办费
	private double price;                                // 优惠后价格
	/**
	 * Unlike the other fields it has no note; as a primitive it reads 0 when never set.
	 */
	private long orderNum;
	private double allBaseFee;                           // 基本代办费合计
	private double allLaterFee;                          // 滞纳金合计
	private double allServiceFee;                        // 附加代办费合计
	/**
	 * Nothing enforces that this equals allBaseFee + allLaterFee + allServiceFee; with 10.0, 5.0
	 * and 2.5 the caller must set 17.5 itself.
	 */
	private double allFee;                               // 合计

	public long getServiceId() {
		return serviceId;
	}
	public String getServiceName() {
		return serviceName;
	}
	public double getBaseFee() {
		return baseFee;
	}
	public double getPrice() {
		return price;
	}
	public long getOrderNum() {
		return orderNum;
	}
	public double getAllBaseFee() {
		return allBaseFee;
	}
	public double getAllLaterFee() {
		return allLaterFee;
	}
	public double getAllServiceFee() {
		return allServiceFee;
	}
	public double getAllFee() {
		return allFee;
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
	public void setPrice(double price) {
		this.price = price;
	}
	public void setOrderNum(long orderNum) {
		this.orderNum = orderNum;
	}
	public void setAllBaseFee(double allBaseFee) {
		this.allBaseFee = allBaseFee;
	}
	public void setAllLaterFee(double allLaterFee) {
		this.allLaterFee = allLaterFee;
	}
	public void setAllServiceFee(double allServiceFee) {
		this.allServiceFee = allServiceFee;
	}
	public void setAllFee(double allFee) {
		this.allFee = allFee;
	}

}
