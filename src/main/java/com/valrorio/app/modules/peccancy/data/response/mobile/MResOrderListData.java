/*
 * Summarises one order for the app's order list: its id and number, status code with description,
 * service name, quantity, plate number, driver name, order time and amount.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 订单列表
 */
public class MResOrderListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long orderId; // 订单ID
    private String orderSn; // 订单编号
    /**
     * status is the code to compare against, while statusDesc is ready-made text for display.
     */
    private String status; // 订单状态
    private String statusDesc; // 订单状态描述
    private String serviceName; // 服务名称
    /**
     * An int count that reads 0 when no value was given.
     */
    private int dealNum; // 办理数量
    private String plateNumber; // 车牌号
    private String driveName; // 驾驶人姓名
    private String addTime; // 下单时间
    /**
     * Held as a binary double, so a decimal amount such as 19.9 is stored as the nearest double.
     * Sums of several amounts may therefore carry tiny rounding differences.
     */
    private double amount; // 订单金额

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getDealNum() {
        return dealNum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDriveName() {
        return driveName;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
