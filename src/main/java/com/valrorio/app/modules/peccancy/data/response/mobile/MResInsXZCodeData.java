/*
 * Describes one selectable code entry as a serializable bean with a numeric id, the code and its
 * name, prerequisite and linked codes, and selection-rule fields, all passed through plain getters
 * and setters with no checks.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResInsXZCodeData implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so an entry whose id was never set reads as 0.
	 */
	private long xzId;
	
	private String code;//代码
	private String name;//名说明
	private String preIds;//前置代码
	private String joinIds;//关联代码
	/**
	 * The rule value is held as text, so checks compare strings such as "2".
	 */
	private String beType;//代码状态，1表示只能选择一个，2表示至少选择一个代码，3表示可以同时选择多个代码
	private String beSelectMax;//用户可选代码最多数量，只有当beType=2时有值。
	
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getPreIds() {
		return preIds;
	}
	public String getJoinIds() {
		return joinIds;
	}
	public String getBeType() {
		return beType;
	}
	public String getBeSelectMax() {
		return beSelectMax;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPreIds(String preIds) {
		this.preIds = preIds;
	}
	public void setJoinIds(String joinIds) {
		this.joinIds = joinIds;
	}
	public void setBeType(String beType) {
		this.beType = beType;
	}
	public void setBeSelectMax(String beSelectMax) {
		this.beSelectMax = beSelectMax;
	}
	public long getXzId() {
		return xzId;
	}
	public void setXzId(long xzId) {
		this.xzId = xzId;
	}

}
