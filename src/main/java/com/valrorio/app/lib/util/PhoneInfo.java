package com.valrorio.app.lib.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valrorio.app.framework.AppApplication;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device and app facts sent with sign-ins and shown in the settings.
 */
public class PhoneInfo {

    /**
     * The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or "" when the device shows none.
     */
    public static String getAndroidMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                mac.append(String.format("%02x", b & 0xff));
            }
            return mac.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static String getAndroidModel() {
        return Build.MODEL;
    }

    /**
     * The versionCode of this app, 0 when the manifest gives none.
     */
    public static int getAndroidVersioncode() {
        return getPackageInfo().versionCode;
    }

    public static String getAndroidVersionname() {
        return getPackageInfo().versionName;
    }

    private static PackageInfo getPackageInfo() {
        AppApplication app = AppApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
