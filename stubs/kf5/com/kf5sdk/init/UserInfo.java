package com.kf5sdk.init;

/**
 * Stand-in for the customer-service SDK's account info: only kept, never sent anywhere.
 */
public class UserInfo {
    private String phone;
    private String appId;
    private String helpAddress;
    private String name;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
