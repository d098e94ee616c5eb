/*
 * Carries the single new mobile number that the app sends when it asks for a verification SMS to
 * change the account's phone number.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 更换手机号发送验证码
 */
public class MReqUserChangeMobileSendSmsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mobile; // 新手机号

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
