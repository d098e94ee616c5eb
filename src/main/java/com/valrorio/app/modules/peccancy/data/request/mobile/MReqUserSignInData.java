/*
 * Carries the two device strings a mobile client sends when signing in. Both default to null, and
 * the setters store whatever they receive, including null or empty strings, without checks.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

public class MReqUserSignInData implements Serializable {
    private static final long serialVersionUID = 1L;

                    private            String       deviceInfo;            // 设备IMEI
                    private            String       deviceMac;             // mac地址

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String pDeviceInfo) {
        deviceInfo = pDeviceInfo;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String pDeviceMac) {
        deviceMac = pDeviceMac;
    }
}
