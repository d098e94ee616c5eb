/*
 * Describes one insurance company entry with an id, a display name and a product code, all kept as
 * unvalidated strings that are set and read through plain accessors.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * @描述 投保公司List
 */
public class MResInsCorpListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String insCpyID;		//投保公司ID
    private String insCpyName;	//投保公司名
	private String productCode;		//获取保费用，产品ID

	public String getInsCpyID() {
		return insCpyID;
	}

	public String getInsCpyName() {
		return insCpyName;
	}

	public String getProductCode() { return productCode; }

	public void setInsCpyID(String insCpyID) {
		this.insCpyID = insCpyID;
	}

	public void setInsCpyName(String insCpyName) {
		this.insCpyName = insCpyName;
	}

	public void setProductCode(String productCode) { this.productCode = productCode; }
}
