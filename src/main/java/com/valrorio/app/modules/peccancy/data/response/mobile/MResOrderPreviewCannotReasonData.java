/*
 * Describes one item that cannot be handled, together with its ids, a reason text, a service
 * status and a type string. MResOrderPreviewData collects these records in its
 * cannotDealReasonList. Ids are primitive longs and every other field is a String, with plain
 * accessors and no checks.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 不能代办原因
 */
public class MResOrderPreviewCannotReasonData implements Serializable {
    
    /**
     * 违法类型-车辆
     */
    public static final String TYPE_VEHCLE = "1";
    
    /**
     * 违法类型-驾驶证
     */
    public static final String TYPE_LICENSE = "2";
    
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The ids are primitive longs, so an unset id reads 0 rather than null, and that cannot be
     * told apart from a real id of 0.
     */
    private long vdid;
    
    /**
     * 车辆-违法id、驾驶证-驾驶证id
     */
    private long uiId;
    
    /**
     * The reason is free text stored as given, and it is null until set.
     */
    private String canNotDealReason;
    
    /** 代办服务id */
    private long dealReasonServiceId;

    /** TYPE_VEHCLE 车辆，TYPE_LICENSE 驾照 */
    private String type;
    
    /** 代办服务相关状态 */
    private String serviceProgress;
    
    /** 订单id */
    private long orderId;
    
    public String getCanNotDealReason() {
        return canNotDealReason;
    }

    public long getVdid() {
        return vdid;
    }

    public long getDealReasonServiceId() {
        return dealReasonServiceId;
    }

    public void setCanNotDealReason(String canNotDealReason) {
        this.canNotDealReason = canNotDealReason;
    }

    public void setVdid(long vdid) {
        this.vdid = vdid;
    }

    public void setDealReasonServiceId(long dealReasonServiceId) {
        this.dealReasonServiceId = dealReasonServiceId;
    }

    /**
     * Returns the raw type string. Both TYPE_VEHCLE ("1") and TYPE_LICENSE ("2") are Strings, so
     * compare with equals, as in TYPE_LICENSE.equals(getType()), because == depends on interning.
     */
    public String getType() {
        return type;
    }

    public long getUiId() {
        return uiId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUiId(long uiId) {
        this.uiId = uiId;
    }

    public String getServiceProgress() {
        return serviceProgress;
    }

    public void setServiceProgress(String serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
    
}
