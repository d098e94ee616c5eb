package com.valrorio.app.module.login.business;

import com.valrorio.app.module.login.business.process.AutoLoginProgress;
import com.valrorio.app.module.login.business.process.FindPwdProgress;
import com.valrorio.app.module.login.business.process.Progress;
import com.valrorio.app.module.login.business.process.PwdLoginProgress;
import com.valrorio.app.module.login.business.process.RegisterProgress;
import com.valrorio.app.module.login.business.process.SmsLoginProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态
 * Keeps the current login in memory; the last login is kept across starts by StorageUtil, and the
 * auto login at start restores it.
 */
public class LoginModel {

    private static LoginModel sLoginModel;

    private UserLoginData mUserLogin;
    /**
     * The user of the login before the current one, so a new login can tell a switch of account.
     */
    private String mLastLoginUserId;

    public static LoginModel getInstance() {
        if (sLoginModel == null) {
            sLoginModel = new LoginModel();
        }
        return sLoginModel;
    }

    private LoginModel() {
        UserLoginData stored = StorageUtil.getLastLoginInfo();
        if (stored != null) {
            mLastLoginUserId = stored.getUserIdStr();
        }
    }

    public boolean isLogin() {
        return mUserLogin != null;
    }

    public UserLoginData getUserLogin() {
        return mUserLogin;
    }

    public void setUserLogin(UserLoginData userLogin) {
        if (mUserLogin != null) {
            mLastLoginUserId = mUserLogin.getUserIdStr();
        }
        mUserLogin = userLogin;
    }

    /**
     * The last login saved on this device, logged in now or not.
     */
    public UserLoginData getStoredUserLogin() {
        return StorageUtil.getLastLoginInfo();
    }

    public String getLastLoginUserId() {
        return mLastLoginUserId;
    }

    public String getLoginUserId() {
        return mUserLogin == null ? null : mUserLogin.getUserIdStr();
    }

    public String getLoginSignKey() {
        return mUserLogin == null ? null : mUserLogin.getSignKey();
    }

    public String getLoginSession() {
        return mUserLogin == null ? null : mUserLogin.getSession();
    }

    /**
     * Ends the login and posts OnLoginInvaildEvent. A logout by the user also drops the stored
     * password and session, so the next start does not log in again; the phone number stays.
     */
    public void logout(boolean isByUser) {
        if (mUserLogin != null) {
            mLastLoginUserId = mUserLogin.getUserIdStr();
        }
        mUserLogin = null;

        if (isByUser) {
            UserLoginData stored = StorageUtil.getLastLoginInfo();
            if (stored != null) {
                stored.setLoginPwd(null);
                stored.setSession(null);
                StorageUtil.saveLastLoginInfo(stored);
            }
        }
        EventBus.getDefault().post(new DataEvent.OnLoginInvaildEvent());
    }

    public PwdLoginProgress startLoginByPwd() {
        return start(new PwdLoginProgress());
    }

    public SmsLoginProgress startLoginBySms() {
        return start(new SmsLoginProgress());
    }

    public AutoLoginProgress startLoginByAuto() {
        return start(new AutoLoginProgress());
    }

    public RegisterProgress startRegister() {
        return start(new RegisterProgress());
    }

    public FindPwdProgress startFindPwd() {
        return start(new FindPwdProgress());
    }

    private <T extends Progress> T start(T progress) {
        progress.setLoginModel(this);
        return progress;
    }
}
