/*
 * Shared base for login flows: supplies device MAC and model with an "unknown" fallback, and on a
 * successful login stores the user in the login model and local storage, then posts a login event
 * telling subscribers whether the account changed.
 */
package com.valrorio.app.module.login.business.process;

import android.text.TextUtils;

import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

public class BaseLoginProgress extends Progress{

    protected String getMac(){
        String mac = PhoneInfo.getAndroidMac();
        if(TextUtils.isEmpty(mac)){
            mac="unknown";
        }
        return mac;
    }

    protected String getModel(){
        String model = PhoneInfo.getAndroidModel();
        if(TextUtils.isEmpty(model)){
            model="unknown";
        }

        return model;
    }

    protected void onLoginSuccess(UserLoginData userInfo){
        saveLoginAccount(userInfo);

        // Defaults to true when no login model is attached, so subscribers treat the login as an
        // account switch.
        boolean isSwitchAccount = true;
        if(mLoginModel!=null){
            isSwitchAccount = isNewAccount(mLoginModel.getLastLoginUserId(),userInfo.getUserIdStr());
        }

        EventBus.getDefault().post(new DataEvent.OnLoginEvent(isSwitchAccount));
    }

    private void saveLoginAccount(UserLoginData userInfo){
        if(mLoginModel!=null){
            mLoginModel.setUserLogin(userInfo);
        }

        // Saved to storage even when no login model is attached.
        StorageUtil.saveLastLoginInfo(userInfo);
    }

    private boolean isNewAccount(String oldUserId,String newUserId){
        // Example: old null or "a" against new "b" gives true; "a" against "a" gives false; a null
        // new id with a non-null old id also gives true.
        return  oldUserId == null || !oldUserId.equals(newUserId) ;
    }

}
