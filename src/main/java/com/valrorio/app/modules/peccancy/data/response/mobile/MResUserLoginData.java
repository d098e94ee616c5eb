/*
 * Serializable result of a login: the user's id, mobile number, password, nickname, session text,
 * signing key and own invite code. Each has a getter and setter except signKey, which this class
 * only reads.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 用户登录
 */
public class MResUserLoginData implements Serializable {

    /**
     * Fixed at 1L so earlier serialized copies stay loadable when fields are added; the added ones
     * come back at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 when never set, since the field is a primitive long.
     */
    private long userId; // 用户ID
    private String mobile; // 手机号
    private String loginPwd; // 登录密码
    private String nickname; // 昵称
    private String session; // 会话
    private String signKey; // 签名key
    private String inviteCode; // 我的邀请码

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
