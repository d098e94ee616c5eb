/*
 * Keeps process-wide app state in one lazily created instance: the server base URL, two flags,
 * fetched config data and a WeChat app id, plus storage paths built from the package name. Login
 * questions are not stored here but are forwarded to the LoginModel singleton. Values set through
 * the setters live only as long as the instance does.
 */
package com.valrorio.app.framework.data;

import android.os.Environment;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;

public class ApplicationData {

    public static final boolean IS_DEBUG = false;

    /**
     * Created on the first getInstance call and cleared by destoryInstance, after which the next
     * call builds a new instance with default values again.
     */
    private static ApplicationData sApplicationData;
    // The system property server.url, when set, points the app at another server (the local stand-in).
    private String mServerUrl = System.getProperty("server.url", "https://www.server.example:8081/car_peccancy/m/");
    /**
     * Both flags start false and change only through their setters, which nothing in this class
     * calls.
     */
    private boolean mIsMainLayoutExists;
    private boolean mIsOnLogin;
    private MResConfigData mConfigData;
    private String mWxAppId;

    private ApplicationData() {
    }

    public static ApplicationData getInstance() {
        if (sApplicationData == null) {
            sApplicationData = new ApplicationData();
        }
        return sApplicationData;
    }

    public static void destoryInstance() {
        sApplicationData = null;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * Both directory getters rebuild the path on every call: an external root /sdcard and package
     * p give /sdcard/p/real/ here and /sdcard/p/temp/ below, and the trailing slash lets callers
     * append a file name directly.
     */
    public String getNotTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/"
                + AppApplication.getInstance().getPackageName() + "/real/";
    }

    public String getTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/"
                + AppApplication.getInstance().getPackageName() + "/temp/";
    }

    public boolean isLogin() {
        return LoginModel.getInstance().isLogin();
    }

    public String getLoginUserId() {
        return LoginModel.getInstance().getLoginUserId();
    }

    public String getLoginSignKey() {
        return LoginModel.getInstance().getLoginSignKey();
    }

    public String getLoginSession() {
        return LoginModel.getInstance().getLoginSession();
    }

    /**
     * Ends the login through LoginModel and passes isByUser through unchanged.
     */
    public void loginInvaild(boolean isByUser) {
        LoginModel.getInstance().logout(isByUser);
    }

    public void setIsMainLayoutExists(boolean isMainLayoutExists) {
        mIsMainLayoutExists = isMainLayoutExists;
    }

    public boolean isOnLogin() {
        return mIsOnLogin;
    }

    public void setOnLogin(boolean onLogin) {
        mIsOnLogin = onLogin;
    }

    public boolean isMainLayoutExists() {
        return mIsMainLayoutExists;
    }

    public String getWxAppId() {
        return mWxAppId;
    }

    public void setWxAppId(String wxAppId) {
        mWxAppId = wxAppId;
    }

    public void setConfigData(MResConfigData configData) {
        mConfigData = configData;
    }

    public MResConfigData getConfigData() {
        return mConfigData;
    }
}
