/*
 * Holds the underwriting check result of an insurance quote: a policy id plus a status and reply
 * pair for commercial cover and another pair for compulsory cover. All fields are plain strings
 * that are set and read through bean accessors with no parsing or validation, so whoever fills the
 * object decides the format of every value.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResInsQuotePriceCPRData implements Serializable {

    /**
     * Kept at 1 even when fields change, so Java serialization will not reject a stream written
     * with an older field layout; a field missing from that stream simply comes back null.
     */
    private static final long serialVersionUID = 1L;

    private String policyId;                             // 无，回写
    private String commerceCheckStatus;                  // 商业险-核保状态
    private String commerceCheckReply;                   // 商业险-核保返回
    private String compulsoryCheckStatus;                // 强制险-核保状态
    private String compulsoryCheckReply;                 // 强制险-核保返回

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
