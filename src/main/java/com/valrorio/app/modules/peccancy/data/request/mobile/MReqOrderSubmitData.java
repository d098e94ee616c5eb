/*
 * Collects the inputs for submitting an order: service, vehicle and license ids, an entrust city,
 * a reason string, send and back type values with their address ids, chosen record ids for the
 * vehicle and license, uploaded files, a coupon, ticket payment details, and three vehicle and
 * policy strings. Ids and type values are primitive longs that read 0 until set, the three lists
 * start empty and mutable, and ticketPayInfo starts null. serviceId, vehicleId, licenseId and both
 * id lists appear with the same types in the preview bean.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App 目标车辆违章提交订单
 *
 */
public class MReqOrderSubmitData implements Serializable{

    private static final long serialVersionUID = 1L;

    private long serviceId;
    private long vehicleId;
    private long licenseId;
    private long entrustCityId;
    private String retoactiveReason;
    /**
     * sendProType and backProType are each stored as a raw long, with no check against a set of
     * allowed values.
     */
    private long sendProType;
    private long visitAddrId;
    private long backProType;
    private long backAddrId;
    /**
     * Both id lists start empty so items can be appended through the getters. Their setters
     * replace the list reference instead of copying it.
     */
    private List<Long> vehiclePecIdList = Lists.newArrayList();
    private List<Long> licensePecIdList = Lists.newArrayList();
    /**
     * Holds MReqOrderSubmitProfileData entries and is empty by default, so an order built without
     * uploads carries an empty list, not null.
     */
    private List<MReqOrderSubmitProfileData> uploadFileList = Lists.newArrayList();
    /**
     * A long has no null state, so an order built without a coupon still carries a number, 0
     * unless set.
     */
    private long couponId;
    /**
     * The only object field here with no initialiser, so getTicketPayInfo returns null until
     * setTicketPayInfo runs.
     */
    private MReqOrderSubmitTicketPayData ticketPayInfo;

    /**
     * These three values are strings, so a seat count such as "5" is kept as text and must be
     * parsed by whoever reads it.
     */
    private String vehicleYear; //车辆年型YEAR xxxx
    private String seatNum;//　座位数量（SEATNUM 排量（PL03
    /**
     * A single start date; unlike the insurance vehicle bean, this class has no matching end date
     * field.
     */
    private String compulsoryStartDate;

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public long getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public long getEntrustCityId() {
        return entrustCityId;
    }

    public void setEntrustCityId(long entrustCityId) {
        this.entrustCityId = entrustCityId;
    }

    public String getRetoactiveReason() {
        return retoactiveReason;
    }

    public void setRetoactiveReason(String retoactiveReason) {
        this.retoactiveReason = retoactiveReason;
    }

    public long getSendProType() {
        return sendProType;
    }

    public void setSendProType(long sendProType) {
        this.sendProType = sendProType;
    }

    public long getVisitAddrId() {
        return visitAddrId;
    }

    public void setVisitAddrId(long visitAddrId) {
        this.visitAddrId = visitAddrId;
    }

    public long getBackProType() {
        return backProType;
    }

    public void setBackProType(long backProType) {
        this.backProType = backProType;
    }

    public long getBackAddrId() {
        return backAddrId;
    }

    public void setBackAddrId(long backAddrId) {
        this.backAddrId = backAddrId;
    }

    public List<Long> getVehiclePecIdList() {
        return vehiclePecIdList;
    }

    public void setVehiclePecIdList(List<Long> vehiclePecIdList) {
        this.vehiclePecIdList = vehiclePecIdList;
    }

    public List<Long> getLicensePecIdList() {
        return licensePecIdList;
    }

    public void setLicensePecIdList(List<Long> licensePecIdList) {
        this.licensePecIdList = licensePecIdList;
    }

    public List<MReqOrderSubmitProfileData> getUploadFileList() {
        return uploadFileList;
    }

    public void setUploadFileList(List<MReqOrderSubmitProfileData> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns null when no ticket payment details were set, so callers must expect that case.
     */
    public MReqOrderSubmitTicketPayData getTicketPayInfo() {
        return ticketPayInfo;
    }

    public void setTicketPayInfo(MReqOrderSubmitTicketPayData ticketPayInfo) {
        this.ticketPayInfo = ticketPayInfo;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public String getCompulsoryStartDate() {
        return compulsoryStartDate;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public void setCompulsoryStartDate(String compulsoryStartDate) {
        this.compulsoryStartDate = compulsoryStartDate;
    }
}
