/*
 * Describes a shipment for an order: its status, carrier name, waybill number, contact phone, and
 * the list of tracking events.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class MResOrderQueryLogisticsInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state; // 物流状态
    private String trackingCorpName; // 物流公司
    private String trackingNumber; // 运单编号
    private String phone; // 电话
    /**
     * Initialised to an empty Guava ArrayList, so the getter never returns null on a fresh object.
     * The getter hands back this same instance, so entries added to it stay here.
     */
    private List<MResOrderQueryLogisticsData> logisticsList = Lists.newArrayList(); // 物流记录

    public String getState() {
        return state;
    }

    public String getTrackingCorpName() {
        return trackingCorpName;
    }

    public void setTrackingCorpName(String trackingCorpName) {
        this.trackingCorpName = trackingCorpName;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<MResOrderQueryLogisticsData> getLogisticsList() {
        return logisticsList;
    }
}
