package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 车主信息
 */
public class MResInsCarOwnerInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerType; // 客户类型
    private String idType; // 证件类型
    private String name; // 客户姓名
    private String idNo; // 证件号
    private String address; // 地址
    private String mobile; // 客户手机
    private String sex; // 客户性别 1男
    private String birthday; // 生日
    private String age; // 年龄

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
