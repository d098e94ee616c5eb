package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 订单退款申请处理
 */
public class AReqOrderRefundConfirmData implements Serializable{
	/**
	 * isAgreeRefund is a String flag and its values are not checked. deductServiceFee is a double
	 * and defaults to 0.0 when the setter is never called.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 订单ID
	 */
	private long orderId;
	/**
	 * 是否同意
	 */
	private String isAgreeRefund;
	/**
	 * 原因
	 */
	private String reason;
	/**
	 * 扣除手续费
	 */
	private double deductServiceFee;

	/**
	 *获取 订单ID
	 */
	public long getOrderId() {
		return orderId;
	}

	/**
	 *修改 订单ID
	 */
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 *获取 是否同意
	 */
	public String getIsAgreeRefund() {
		return isAgreeRefund;
	}

	/**
	 *修改 是否同意
	 */
	public void setIsAgreeRefund(String isAgreeRefund) {
		this.isAgreeRefund = isAgreeRefund;
	}

	/**
	 *获取 原因
	 */
	public String getReason() {
		return reason;
	}

	/**
	 *修改 原因
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 *获取 扣除手续费
	 */
	public double getDeductServiceFee() {
		return deductServiceFee;
	}

	/**
	 *修改 扣除手续费
	 */
	public void setDeductServiceFee(double deductServiceFee) {
		this.deductServiceFee = deductServiceFee;
	}
	
	
}
