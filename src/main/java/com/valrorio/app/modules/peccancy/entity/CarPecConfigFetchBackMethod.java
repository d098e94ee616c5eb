/*
 * Configuration row extending PlantDataEntity that holds a name, type, address and notice texts, a
 * sort order, and a regular and discounted price with a date window for the discount. The
 * constructor replaces Java's null and zero defaults so strings start empty and both dates start
 * at construction time. The accessors then read and write fields directly. Nothing here checks
 * whether a date lies inside the discount window or picks between the two prices.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

import java.util.Date;

public class CarPecConfigFetchBackMethod extends PlantDataEntity<CarPecConfigFetchBackMethod> {

	private static final long serialVersionUID = 1L;
	private String 		name; // 业务名称
	private String 		type; // 类型
	private String 		showSendAddr; // 寄取地址
	private String 		showVisitAddr; // 寄取地址
	private String 		noticeInfo; // 提示
	private int     	sortOrder; // 顺序
	private double     	price; // 巴士价格
	private double     	activePrice; // 巴士优惠价格
	private Date     	activeStartDate; // 优惠活动开始日期
	private Date     	activeEndDate; // 优惠活动结束日期
	
	/**
	 * super() runs the base-class setup first; the assignments that follow mean no string getter
	 * returns null on a fresh instance unless a setter later stores null.
	 */
	public CarPecConfigFetchBackMethod() {
		super();
		this.name = "";
		this.type = "";
		this.showSendAddr = "";
		this.showVisitAddr = "";
		this.noticeInfo = "";
		this.sortOrder = 0;
		this.price = 0;
		this.activePrice = 0;
		// Both dates take the instant of construction, so a new object has a zero-length window
		// starting now rather than null dates.
		this.activeStartDate = new Date();
		this.activeEndDate = new Date();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShowSendAddr() {
		return showSendAddr;
	}
	public void setShowSendAddr(String showSendAddr) {
		this.showSendAddr = showSendAddr;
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

	public double getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(double activePrice) {
		this.activePrice = activePrice;
	}

	public Date getActiveStartDate() {
		return activeStartDate;
	}

	public void setActiveStartDate(Date activeStartDate) {
		this.activeStartDate = activeStartDate;
	}

	public Date getActiveEndDate() {
		return activeEndDate;
	}

	public void setActiveEndDate(Date activeEndDate) {
		this.activeEndDate = activeEndDate;
	}
}
