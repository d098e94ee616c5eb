/*
 * Reports problems found in an order's materials: one text reason for the sent materials and a
 * list of per-file problems, each an AReqOrderUploadFileErrData pairing a file id with its problem
 * text.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 材料异常的情况
 */
public class AReqOrderProfileErrData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 订单ID
     */
    private long orderId;
    /**
     * 原因
     */
    private String sendProfileErr;
    /**
     * 处理文件异常
     */
    private List<AReqOrderUploadFileErrData> uploadProfileErr = Lists.newArrayList();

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
     * 获取:原因
     */
    public String getSendProfileErr() {
        return this.sendProfileErr;
    }

    public void setSendProfileErr(String sendProfileErr) {
        this.sendProfileErr = sendProfileErr;
    }

    /**
     * 获取:处理文件异常
     */
    public List<AReqOrderUploadFileErrData> getUploadProfileErr() {
        // Returns the live list, which starts empty and mutable, so callers can add file problems
        // to it directly.
        return this.uploadProfileErr;
    }

    /**
     * Setting null replaces the list, after which the getter returns null.
     */
    public void setUploadProfileErr(List<AReqOrderUploadFileErrData> uploadProfileErr) {
        this.uploadProfileErr = uploadProfileErr;
    }

}
