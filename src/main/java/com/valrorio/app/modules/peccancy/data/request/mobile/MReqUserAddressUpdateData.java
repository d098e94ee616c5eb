/*
 * One request type serves adding, editing and deleting a delivery address, and optType chooses
 * which. The address and the region ids are longs, and isDefault is a string flag. Each setter
 * sets exactly one field, and fields an operation does not fill keep their defaults of 0 or null.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 新增/修改/删除收货地址
 */
public class MReqUserAddressUpdateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int optType; // 操作类型
    private long addrId; // 地址ID
    private String contacter; // 收货人
    private String phone; // 手机号码
    /**
     * Province, city and county are three separate longs, so nothing here checks that the county
     * lies in the city or the city in the province.
     */
    private long proId; // 省ID
    private long cityId; // 市ID
    private long countyId; // 区县ID
    private String addr; // 详细地址
    /**
     * A string, not a boolean, so any text is accepted here and only "1" and "0" carry the meaning
     * in its field comment.
     */
    private String isDefault; // 是否默认 1是 0否

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getProId() {
        return proId;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCountyId() {
        return countyId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
