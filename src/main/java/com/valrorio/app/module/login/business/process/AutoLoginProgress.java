package com.valrorio.app.module.login.business.process;

import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.DataListenerWrapper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.request.Request;

/**
 * Logs in again at start with the login stored on this device, by password.
 */
public class AutoLoginProgress extends BaseLoginProgress {

    /**
     * Without a stored login the request goes out empty and the server refuses it, so the listener
     * always hears back.
     */
    public void requestAutoLogin(OnDataBackListener<UserLoginData> listener) {
        MReqUserLoginData reqData = new MReqUserLoginData();
        UserLoginData stored = StorageUtil.getLastLoginInfo();
        if (stored != null) {
            reqData.setMobile(stored.getMobile());
            reqData.setLoginPwd(stored.getLoginPwd());
        }
        reqData.setType("2");
        reqData.setModel(PhoneInfo.getAndroidModel());
        reqData.setMac(PhoneInfo.getAndroidMac());

        OnDataBackListener<UserLoginData> onDataBackListener = new DataListenerWrapper<UserLoginData>(listener) {
            @Override
            public void onSuccess(UserLoginData userInfo) {
                AutoLoginProgress.this.onLoginSuccess(userInfo);
                super.onSuccess(userInfo);
            }
        };

        Request.getUserlogin(ParseUtil.toJsonString(reqData),
                ListenerAdapter.createObjectListener(UserLoginData.class, onDataBackListener));
    }
}
