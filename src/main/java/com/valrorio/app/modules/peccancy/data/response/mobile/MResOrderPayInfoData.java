/*
 * Carries what the app needs to start paying for an order. It holds a payment type, then fields
 * for whichever channel applies: an Alipay payload string, a UnionPay transaction number and mode,
 * or the WeChat app id, partner id, prepay id, package, nonce, timestamp and signature. A success
 * message comes with them.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 订单支付信息
 */
public class MResOrderPayInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, and the other channels' fields stay null when they are not filled.
     */
    private String payType; // 支付类型
    private String payInfo; // 支付宝支付信息
    private String paySuccessNotice; // 支付成功提示
    private String tn; // 银联交易流水号
    private String serverMode; // 银联环境
    private String appId; // 微信appId
    private String partnerId; // 微信商户号
    private String prepayId; // 微信预支付ID
    /**
     * Named packageStr because package is a reserved Java keyword and cannot be used as a field
     * name.
     */
    private String packageStr; // 微信package
    private String nonceStr; // 微信随机串
    /**
     * Kept as a String rather than a number, so the value reaches the client exactly as it was
     * set, including its digit count.
     */
    private String timeStamp; // 微信时间戳
    private String paySign; // 微信签名

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPaySuccessNotice() {
        return paySuccessNotice;
    }

    public String getTn() {
        return tn;
    }

    public String getServerMode() {
        return serverMode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
