/*
 * Holds the fields for adding a user: mobile number, login password, nickname, avatar image id,
 * gender, birth date, and province and city ids. Each field is a plain property with no checks, so
 * the password is kept as the string the caller passes, and any pairing of province and city ids
 * is accepted.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

public class AReqUserAddData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 手机号
     */
    private String mobile;
    /**
     * 登录密码
     */
    private String loginPwd;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像id
     */
    private long headId;
    /**
     * 性别
     */
    private String gender;
    /**
     * 生日
     */
    private String birthdate;
    /**
     * 所在省
     */
    private long proId;
    /**
     * 所在市
     */
    private long cityId;

    public String getMobile() {
        return mobile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The avatar, province and city ids are longs, so an unset value reads as 0 rather than null.
     */
    public long getHeadId() {
        return headId;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Gender and birth date are free strings; no format is enforced.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public long getProId() {
        return proId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setProId(long proId) {
        this.proId = proId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

}
