/*
 * Holds one row of the sys_dict table, mapped through the ORM table annotation, with a getter and
 * setter for each column; accessor names such as getParent_id follow the field names as they
 * stand.
 */
package com.valrorio.app.module.config.data;

import com.litesuits.orm.db.annotation.Table;

@Table("sys_dict")
public class ConfigData{

	String id;
	String value;
	String label;
	String type;
	String description;
	/**
	 * Kept as a float, unlike the other columns, which are all strings.
	 */
	float sort;
	/**
	 * Stored as a string, like id.
	 */
	String parent_id;
	String remarks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getSort() {
		return sort;
	}

	public void setSort(float sort) {
		this.sort = sort;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
