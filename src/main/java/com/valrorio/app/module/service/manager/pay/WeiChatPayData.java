/*
 * Holds the seven fields of a WeChat payment, each set through its own setter. This class declares
 * no getters, so nothing here reads the fields back.
 */
package com.valrorio.app.module.service.manager.pay;

/**
 * The signed fields of a WeChat payment, as the server hands them out.
 */
public class WeiChatPayData extends AbsPayData {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a reserved word in Java, so this field cannot carry that exact name.
     */
    private String packageStr;
    private String nonceStr;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String timeStamp;
    private String paySign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
