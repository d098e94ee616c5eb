/*
 * Bundles the configuration a mobile client receives: a base address, the location and MD5 of a
 * downloadable configuration database, texts for the about, privacy and service agreement pages,
 * Android version and download details, an iOS app id, and platform contact and mailing details.
 * Every field is a String stored exactly as given, with no checks on format or presence.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResConfigData implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	private String baseUrl;          			//基本网址
	private String configDBUrl;                 //配置数据库文件下载地址
	/**
	 * Only meaningful together with configDBUrl: a client can compare the MD5 of the downloaded
	 * file with this value, so changing the file without changing this value leaves a hash that no
	 * longer matches.
	 */
	private String configDBMd5;                 //配置数据库文件md5
	private String iosAppId;
    private String about;                       //关于我们文本
    private String privacy;                     //隐私条款文本
    private String serviceAgreement;            //服务条款文本
    /**
     * Stored as a String, so comparing it as text ranks "10" below "9"; parse it to a number
     * before deciding whether a client is out of date.
     */
    private String androidVersionCode;          //安卓版本号
    private String androidUrl;                  //安卓版本网址
    private String platformPhone;               // 平台联系电话
    private String platformRecConsignee;        // 平台收件人
    /**
     * This is a separate field from platformPhone despite having the same note; it sits with the
     * consignee and mailing address fields and is set only through setPlatformRecPhone.
     */
    private String platformRecPhone;            // 平台联系电话
    private String platformRecAddr;             // 平台邮寄地址。
    private String appDownloadUrl;              // APP下载地址。
	
	
	public String getBaseUrl() {
		return baseUrl;
	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	public String getConfigDBMd5() {
		return configDBMd5;
	}
	public void setConfigDBMd5(String configDBMd5) {
		this.configDBMd5 = configDBMd5;
	}
	public String getConfigDBUrl() {
		return configDBUrl;
	}
	public void setConfigDBUrl(String configDBUrl) {
		this.configDBUrl = configDBUrl;
	}
	public String getIosAppId() {
		return iosAppId;
	}
	public void setIosAppId(String iosAppId) {
		this.iosAppId = iosAppId;
	}
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public String getPrivacy() {
		return privacy;
	}
	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}
	public String getServiceAgreement() {
		return serviceAgreement;
	}
	public void setServiceAgreement(String serviceAgreement) {
		this.serviceAgreement = serviceAgreement;
	}
	public String getAndroidVersionCode() {
		return androidVersionCode;
	}
	public void setAndroidVersionCode(String androidVersionCode) {
		this.androidVersionCode = androidVersionCode;
	}
	public String getAndroidUrl() {
		return androidUrl;
	}
	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}
	
	public String getPlatformPhone() {
		return platformPhone;
	}
	public void setPlatformPhone(String platformPhone) {
		this.platformPhone = platformPhone;
	}
	
	public String getPlatformRecConsignee() {
		return platformRecConsignee;
	}
	public void setPlatformRecConsignee(String platformRecConsignee) {
		this.platformRecConsignee = platformRecConsignee;
	}
	public String getPlatformRecPhone() {
		return platformRecPhone;
	}
	public void setPlatformRecPhone(String platformRecPhone) {
		this.platformRecPhone = platformRecPhone;
	}
	public String getPlatformRecAddr() {
		return platformRecAddr;
	}
	public void setPlatformRecAddr(String platformRecAddr) {
		this.platformRecAddr = platformRecAddr;
	}
	public String getAppDownloadUrl() {
		return appDownloadUrl;
	}
	public void setAppDownloadUrl(String appDownloadUrl) {
		this.appDownloadUrl = appDownloadUrl;
	}
}
