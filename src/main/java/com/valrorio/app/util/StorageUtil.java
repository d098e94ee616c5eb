package com.valrorio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeData;
import com.valrorio.app.util.region.Region;

/**
 * What the app keeps between starts, in SharedPreferences: the last login, the app version the
 * config database was checked at, the chosen cities and the last home page data. Objects are kept
 * as JSON; nothing is cached in memory, so every get reads what was last saved.
 */
public class StorageUtil {

    private static final String PREFS_NAME = "storage";
    private static final String KEY_LAST_LOGIN = "last_login_info";
    private static final String KEY_APK_VERSION = "apk_version";
    private static final String KEY_CITY = "city";
    private static final String KEY_USER_CITY = "user_city";
    private static final String KEY_HOME_DATA = "home_data";

    /**
     * Null when nobody has logged in on this device.
     */
    public static UserLoginData getLastLoginInfo() {
        return getObject(KEY_LAST_LOGIN, UserLoginData.class);
    }

    public static void saveLastLoginInfo(UserLoginData data) {
        saveObject(KEY_LAST_LOGIN, data);
    }

    /**
     * The versionCode saved by saveApkVersion, 0 before the first save.
     */
    public static int getApkVersion() {
        return getPrefs().getInt(KEY_APK_VERSION, 0);
    }

    public static void saveApkVersion(int version) {
        getPrefs().edit().putInt(KEY_APK_VERSION, version).apply();
    }

    /**
     * The city last chosen or located on this device, null when none.
     */
    public static Region getCity() {
        return getObject(KEY_CITY, Region.class);
    }

    public static void setCity(Region region) {
        saveObject(KEY_CITY, region);
    }

    /**
     * The logged-in user's own city, null when none; setUserCity(null) clears it.
     */
    public static Region getUsercity() {
        return getObject(KEY_USER_CITY, Region.class);
    }

    public static void setUserCity(Region region) {
        saveObject(KEY_USER_CITY, region);
    }

    public static MResHomeData getHomeData() {
        return getObject(KEY_HOME_DATA, MResHomeData.class);
    }

    public static void saveHomeData(MResHomeData data) {
        saveObject(KEY_HOME_DATA, data);
    }

    private static SharedPreferences getPrefs() {
        return ResUtils.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null object removes the key.
     */
    private static void saveObject(String key, Object object) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, ParseUtil.toJsonString(object));
        }
        editor.apply();
    }

    private static <T> T getObject(String key, Class<T> clazz) {
        String json = getPrefs().getString(key, null);
        return json == null ? null : ParseUtil.parseObject(json, clazz);
    }
}
