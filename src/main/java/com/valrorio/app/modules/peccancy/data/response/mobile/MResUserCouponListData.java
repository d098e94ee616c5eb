/*
 * Serializable view of one coupon: its id, name, amount, validity text and usage notes, each with
 * a getter and setter; no field is checked or derived here.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 优惠券
 */
public class MResUserCouponListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long couponId; // 优惠券ID
    private String name; // 名称
    /**
     * A primitive double, so an amount that was never set reads as 0.0.
     */
    private double price; // 金额
    /**
     * Kept as text exactly as received; nothing here parses it, so any date ordering or comparison
     * is up to the caller.
     */
    private String endDate; // 有效期
    private String description; // 使用说明

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
