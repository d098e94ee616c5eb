/*
 * Configuration row on PlantDataEntity for one service: name, class id, icon and link text,
 * process and description, a base fee, a price with a promotional price and window, and a display
 * order. The constructor fills strings with empty values, numbers with 0 and both promotion dates
 * with the construction instant. All accessors then read and write directly. No method compares
 * dates or chooses between price and promotePrice, so that choice is left to callers.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

import java.util.Date;

/**
 * 服务配置
 */
public class CarPecConfigService extends PlantDataEntity<CarPecConfigService> {

	private static final long serialVersionUID = 1L;
	private String 	name; // 服务
	private long	classId; // 种类
	private String 	icon; // 图片
	private String 	serviceProcess; // 业务流程
	private String 	thiredUrl; // 跳转URL
	private String 	description; // 描述
	private double 	baseFee; // 基本费用
	/**
	 * Per the existing comment this price is in fen; baseFee and promotePrice state no unit, so
	 * confirm with callers before adding or comparing them.
	 */
	private double 	price; // 价格(分)
	private Date 	promoteBeginDate; // 优惠开始
	private Date 	promoteEndDate; // 优惠结束
	private double 	promotePrice; // 优惠价格
	private int     homeSortOrder; // 明细展示顺序
	
	public CarPecConfigService() {
		super();
		this.name = "";
		this.classId = 0;
		this.icon = "";
		this.serviceProcess = "";
		this.thiredUrl = "";
		this.description = "";
		this.baseFee = 0;
		this.price = 0;
		// Both promotion dates start at the same construction instant, giving a window with no
		// length until setters change them.
		this.promoteBeginDate = new Date();
		this.promoteEndDate = new Date();
		this.promotePrice = 0;
		this.homeSortOrder = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getClassId() {
		return classId;
	}

	public void setClassId(long classId) {
		this.classId = classId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getServiceProcess() {
		return serviceProcess;
	}

	public void setServiceProcess(String serviceProcess) {
		this.serviceProcess = serviceProcess;
	}

	public String getThiredUrl() {
		return thiredUrl;
	}

	public void setThiredUrl(String thiredUrl) {
		this.thiredUrl = thiredUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getBaseFee() {
		return baseFee;
	}

	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public Date getPromoteBeginDate() {
		return promoteBeginDate;
	}

	public void setPromoteBeginDate(Date promoteBeginDate) {
		this.promoteBeginDate = promoteBeginDate;
	}

	public Date getPromoteEndDate() {
		return promoteEndDate;
	}

	public void setPromoteEndDate(Date promoteEndDate) {
		this.promoteEndDate = promoteEndDate;
	}

	public double getPromotePrice() {
		return promotePrice;
	}

	public void setPromotePrice(double promotePrice) {
		this.promotePrice = promotePrice;
	}

	public int getHomeSortOrder() {
		return homeSortOrder;
	}

	public void setHomeSortOrder(int homeSortOrder) {
		this.homeSortOrder = homeSortOrder;
	}
	
}
