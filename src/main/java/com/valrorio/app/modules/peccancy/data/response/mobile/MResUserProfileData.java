/*
 * Serializable personal profile: avatar, nickname, gender code and its display text, birth date,
 * and the province and city each as an id plus a name. headImage and genderDesc have getters only;
 * the rest can also be set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 个人资料
 */
public class MResUserProfileData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headImage; // 头像
    private String nickname; // 昵称
    /**
     * Text, not a number or enum; compare the code with "1".equals(getGender()) so a null gender
     * counts as not that value.
     */
    private String gender; // 性别 1男
    private String genderDesc; // 性别描述
    /**
     * Held as text as received; this class does not parse or check it.
     */
    private String birthdate; // 生日
    /**
     * Ids are primitive longs and read 0 when never set.
     */
    private long proId; // 省ID
    private String proName; // 省
    private long cityId; // 市ID
    private String cityName; // 市

    public String getHeadImage() {
        return headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGenderDesc() {
        return genderDesc;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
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
}
