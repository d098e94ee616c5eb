/*
 * Serializable record of one delivery address: contact name and phone, province, city and county
 * each as an id and a name, the street part and the full text, plus a default flag. Every field is
 * read and written through plain getters and setters, except countyName and addrDetail, which this
 * class only reads.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MResUserAddressData implements Serializable {

    /**
     * Kept fixed so that serialized copies made before a field is added still load, with the new
     * field at its default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The long ids read 0, not null, when never set, so 0 is how an unset id shows.
     */
    private long addrId; // 地址ID
    private String contacter; // 收货人
    private String phone; // 手机号码
    private long proId; // 省ID
    private String proName; // 省
    private long cityId; // 市ID
    private String cityName; // 市
    private long countyId; // 区县ID
    private String countyName; // 区县
    private String addr; // 详细地址
    private String addrDetail; // 完整地址
    /**
     * Held as text, not a boolean; compare with "1".equals(getIsDefault()) so a null flag reads as
     * not default.
     */
    private String isDefault; // 是否默认 1是 0否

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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCountyId() {
        return countyId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
