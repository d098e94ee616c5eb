/*
 * Carries the editable fields of one service: its id, name, short name, description, base fee,
 * price, and a promotion window with its own price. All fields are plain properties with no cross
 * checks, so a promotion end before its start, or a promotion price above the normal price, is
 * stored as given.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 编辑服务
 */
public class AReqServiceEditData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 服务ID
     */
    private long serviceId;
    /**
     * 服务名
     */
    private String name;
    /**
     * 基础费
     */
    private double baseFee;
    /**
     * 服务费用
     */
    private double price;
    /**
     * 描述
     */
    private String description;
    /**
     * 促销开始时间
     */
    private String promoteBeginDate;
    /**
     * 促销结束时间
     */
    private String promoteEndDate;
    /**
     * 促销价格
     */
    private double promotePrice;
    /**
     * 服务简称
     */
    private String shortName;

    /**
     * 获取:服务ID
     */
    public long getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Monetary amounts are doubles and read 0.0 until set.
     */
    public double getBaseFee() {
        return this.baseFee;
    }

    public double getPrice() {
        return this.price;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Promotion dates are raw strings; their format is not parsed or checked here.
     */
    public String getPromoteBeginDate() {
        return this.promoteBeginDate;
    }

    public String getPromoteEndDate() {
        return this.promoteEndDate;
    }

    /**
     * The promotion price is stored apart from the promotion dates, so it keeps its value even
     * when no dates are set.
     */
    public double getPromotePrice() {
        return this.promotePrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromoteBeginDate(String promoteBeginDate) {
        this.promoteBeginDate = promoteBeginDate;
    }

    public void setPromoteEndDate(String promoteEndDate) {
        this.promoteEndDate = promoteEndDate;
    }

    public void setPromotePrice(double promotePrice) {
        this.promotePrice = promotePrice;
    }

    /**
     * 获取:服务简称
     */
    public String getShortName() {
        // The short name is independent of the full name; neither is derived from the other.
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
