/*
 * Describes one kind of upload a quote may ask for, as an upload type code and a display name,
 * both plain strings with no validation.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * @描述 报价时的上传类型数据
 */
public class MResInsQuotePriceUploadTypeData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String upLoadType;
    private String name;

	public String getUpLoadType() {
		return upLoadType;
	}

	public String getName() {
		return name;
	}

	public void setUpLoadType(String upLoadType) {
		this.upLoadType = upLoadType;
	}

	public void setName(String name) {
		this.name = name;
	}
}
