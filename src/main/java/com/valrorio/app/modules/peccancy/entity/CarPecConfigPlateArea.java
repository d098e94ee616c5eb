/*
 * Configuration row extending PlantDataEntity that pairs a plate prefix and its letter form with
 * an area name, an area id and a query switch, while parent holds a long reference to another row.
 * The constructor sets strings to empty and parent to 0; the accessors are plain.
 */
package com.valrorio.app.modules.peccancy.entity;

import com.plant.app.common.persistence.PlantDataEntity;

public class CarPecConfigPlateArea extends PlantDataEntity<CarPecConfigPlateArea> {

	private static final long serialVersionUID = 1L;
	private String 	plateArea; // 车牌简写
	private String 	palteZm; // 车牌字母简写
	private String 	areaName; // 名称
	/**
	 * A long, while areaId is a string; the two are independent and neither is checked.
	 */
	private long 	parent; // 上级类别
	/**
	 * A string switch with no fixed values; nothing in this class reads it.
	 */
	private String 	openQuery; // 是否开通查询
	private String 	areaId; // 地区ID
	
	public CarPecConfigPlateArea() {
		super();
		this.plateArea = "";
		this.palteZm = "";
		this.areaName = "";
		this.parent = 0;
		this.openQuery = "";
		this.areaId = "";
	}

	public String getPlateArea() {
		return plateArea;
	}

	public void setPlateArea(String plateArea) {
		this.plateArea = plateArea;
	}

	public String getPalteZm() {
		return palteZm;
	}

	public void setPalteZm(String palteZm) {
		this.palteZm = palteZm;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public long getParent() {
		return parent;
	}

	public void setParent(long parent) {
		this.parent = parent;
	}

	public String getOpenQuery() {
		return openQuery;
	}

	public void setOpenQuery(String openQuery) {
		this.openQuery = openQuery;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
