/*
 * Holds the review status returned with a quote, split into a commerce pair and a compulsory pair,
 * each made of a status string and a reply string, alongside a policy id. Nothing here links the
 * pairs or checks status values, so the reader of this object decides how each status is handled.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * @描述 报价时的审核状态数据
 */
public class MResInsQuotePriceCPRData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Every field is a String that stays null until its setter runs.
     */
    private String policyId;
    private String commerceCheckStatus;
    private String commerceCheckReply;
    private String compulsoryCheckStatus;
    private String compulsoryCheckReply;

	public String getPolicyId() {
		return policyId;
	}

	public String getCommerceCheckStatus() {
		return commerceCheckStatus;
	}

	public String getCommerceCheckReply() {
		return commerceCheckReply;
	}

	public String getCompulsoryCheckStatus() {
		return compulsoryCheckStatus;
	}

	public String getCompulsoryCheckReply() {
		return compulsoryCheckReply;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setCommerceCheckStatus(String commerceCheckStatus) {
		this.commerceCheckStatus = commerceCheckStatus;
	}

	public void setCommerceCheckReply(String commerceCheckReply) {
		this.commerceCheckReply = commerceCheckReply;
	}

	public void setCompulsoryCheckStatus(String compulsoryCheckStatus) {
		this.compulsoryCheckStatus = compulsoryCheckStatus;
	}

	public void setCompulsoryCheckReply(String compulsoryCheckReply) {
		this.compulsoryCheckReply = compulsoryCheckReply;
	}
}
