/*
 * Carries one way of exchanging documents for an order, with its linked service item id, text,
 * display flags, sort position and extra fee, through plain getters and setters that do no checks.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResOrderBackProfileMethodData implements Serializable{

	private static final long serialVersionUID = 1L;

	private long tId; //关联的服务项id
	private String name;//交换件方式描述
	/**
	 * The yes/no flags here are strings, not booleans, and this class enforces no accepted values.
	 */
	private String showVisitAddr;//是否显示上门地址
	private String needCheckVisitAddr;//是否需要验证上门地址信息
	private String noticeInfo;//说明信息
	/**
	 * sortOrder and price are primitives, so an option left unset sorts at 0 and costs 0.0, the
	 * same as one set to those values.
	 */
	private int sortOrder; //排序
	private double price; //额外费用
	private String needShipping; //是否需要物流信息
	public long gettId() {
		return tId;
	}
	public void settId(long tId) {
		this.tId = tId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getShowVisitAddr() {
		return showVisitAddr;
	}
	public void setShowVisitAddr(String showVisitAddr) {
		this.showVisitAddr = showVisitAddr;
	}
	public String getNoticeInfo() {
		return noticeInfo;
	}
	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getNeedShipping() {
		return needShipping;
	}
	public void setNeedShipping(String needShipping) {
		this.needShipping = needShipping;
	}
	public String getNeedCheckVisitAddr() {
		return needCheckVisitAddr;
	}
	public void setNeedCheckVisitAddr(String needCheckVisitAddr) {
		this.needCheckVisitAddr = needCheckVisitAddr;
	}
	
}
