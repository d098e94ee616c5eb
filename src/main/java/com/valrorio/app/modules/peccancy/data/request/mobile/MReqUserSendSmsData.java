/*
 * Carries a request for an SMS verification code: the target mobile number and a code-type string.
 * Both are null until set, and the getters return them as they were set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 发送短信验证码
 */
public class MReqUserSendSmsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type; // 验证码类型
    private String mobile; // 手机号

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
