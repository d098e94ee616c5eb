/*
 * Bundles what the app sends to log in: the mobile number, a password, an SMS code, a login-method
 * string, the device's model and MAC, and optional QQ, WeChat and Weibo account strings. Every
 * field is a String, so each one stays null until it is set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 登录
 */
public class MReqUserLoginData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile; // 手机号
    private String loginPwd; // 登录密码
    /**
     * Kept as a String, so callers compare it with equals rather than ==. An unset value is null,
     * not an empty string.
     */
    private String type; // 登录方式
    private String smsCode; // 短信验证码
    /**
     * The device model and MAC travel with each login request alongside the credentials. This
     * class does not check either value.
     */
    private String model; // 手机型号
    private String mac; // 手机MAC
    private String qqAccount; // QQ账号
    private String wechatAccount; // 微信账号
    private String blogAccount; // 微博账号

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public void setBlogAccount(String blogAccount) {
        this.blogAccount = blogAccount;
    }
}
