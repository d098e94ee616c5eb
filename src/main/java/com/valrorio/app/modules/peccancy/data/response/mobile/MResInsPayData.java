/*
 * Carries the payment data for an insurance purchase: the cpId number plus payment type and
 * payment info strings, which this class stores without interpreting.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * @描述 投保支付
 */
public class MResInsPayData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive, so an unset cpId reads as 0.
	 */
	private long cpId;
	private String payType; //支付类型
    private String payInfo; //支付信息
    
    
	public MResInsPayData() {
	}


	public long getCpId() {
		return cpId;
	}


	public String getPayType() {
		return payType;
	}


	public String getPayInfo() {
		return payInfo;
	}


	public void setCpId(long cpId) {
		this.cpId = cpId;
	}


	public void setPayType(String payType) {
		this.payType = payType;
	}


	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
