/*
 * Carries the profile fields a user edits in the app: an avatar file id, nickname, gender,
 * birthday string, and province and city ids.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 修改个人资料
 */
public class MReqUserUpdateProfileData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    private long headImageId; // 头像文件ID
    private String nickname; // 昵称
    private String gender; // 性别
    private String birthdate; // 生日
    /**
     * Both ids are primitive longs and default to 0 when the app leaves them out. That default
     * cannot be told apart from an explicit 0.
     */
    private long proId; // 省ID
    private long cityId; // 市ID

    public long getHeadImageId() {
        return headImageId;
    }

    public void setHeadImageId(long headImageId) {
        this.headImageId = headImageId;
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

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
}
