/*
 * Carries the data for finishing an order: a success flag, a reason, a service fee deduction, ids
 * of processing documents, a courier id and name with a tracking number, and a status to return to
 * when review fails. The courier and back-status fields are declared after the first group of
 * accessors, but all behave the same, as plain properties with no checks.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class AReqOrderFinishData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 订单ID
     */
    private long orderId;
    /**
     * 是否成功
     */
    private String isSuccess;
    /**
     * 原因
     */
    private String reason;
    /**
     * 扣除费用
     */
    private double deductServiceFee;
    /**
     * 处理文件
     */
    private List<Long> processingDocumentList = Lists.newArrayList();

    /**
     * 获取:订单ID
     */
    public long getOrderId() {
        return this.orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * 获取:是否成功
     */
    public String getIsSuccess() {
        // Success is a string flag rather than a boolean, so its allowed values are not enforced
        // here.
        return this.isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * 获取:原因
     */
    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 获取:扣除费用
     */
    public double getDeductServiceFee() {
        // The deduction is a double with no range check; unset, it reads as 0.0.
        return this.deductServiceFee;
    }

    public void setDeductServiceFee(double deductServiceFee) {
        this.deductServiceFee = deductServiceFee;
    }

    /**
     * 获取:处理文件
     */
    public List<Long> getProcessingDocumentList() {
        // Returns the live list, not a copy, so adding ids through it changes this object; it
        // starts as an empty mutable Guava list, so a fresh instance never returns null.
        return this.processingDocumentList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up here, and
     * passing null makes the getter return null.
     */
    public void setProcessingDocumentList(List<Long> processingDocumentList) {
        this.processingDocumentList = processingDocumentList;
    }

    /**
     * 快递公司ID
     */
    private long trackingCorpId;
    /**
     * 快递公司名
     */
    private String trackingCorpName;
    /**
     * 快递单号
     */
    private String trackingNumber;

    /**
     * 审核不通过的时候的状态
     */
    private String backProfile;

    /**
     * 获取:快递公司ID
     */
    public long getTrackingCorpId() {
        // The courier id reads as 0 until set and is kept apart from the courier name, so the two
        // can disagree.
        return this.trackingCorpId;
    }

    public void setTrackingCorpId(long trackingCorpId) {
        this.trackingCorpId = trackingCorpId;
    }

    /**
     * 获取:快递公司名
     */
    public String getTrackingCorpName() {
        return this.trackingCorpName;
    }

    public void setTrackingCorpName(String trackingCorpName) {
        this.trackingCorpName = trackingCorpName;
    }

    /**
     * 获取:快递单号
     */
    public String getTrackingNumber() {
        return this.trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    /**
     * 获取:审核不通过的时候的状态
     */
    public String getBackProfile() {
        return this.backProfile;
    }

    public void setBackProfile(String backProfile) {
        this.backProfile = backProfile;
    }

}
