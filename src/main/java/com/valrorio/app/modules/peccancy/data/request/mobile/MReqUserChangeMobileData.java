/*
 * Request to move the account to a new phone number. It carries the new number, the login password
 * and an SMS code, plus the device's model and MAC. All five are strings, and this class checks
 * none of them.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 更换手机号
 */
public class MReqUserChangeMobileData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile; // 新手机号
    private String loginPwd; // 登录密码
    private String smsCode; // 短信验证码
    private String model; // 手机型号
    /**
     * Holds whatever the caller sets. This class does not read the model or MAC from the device
     * itself.
     */
    private String mac; // 手机MAC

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
}
