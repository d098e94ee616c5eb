/*
 * Sends a password login with the request serialized to JSON and, on success, runs the base
 * class's login bookkeeping before handing the user to the caller.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.module.common.listener.DataListenerWrapper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

public class PwdLoginProgress extends BaseLoginProgress {

    /**
     * 向后台请求登录
     * @param reqData
     * @param listener
     */
    public void requestLogin(MReqUserLoginData reqData, final OnDataBackListener<UserLoginData> listener) {
        // Only onSuccess is overridden; other outcomes reach the caller's listener as
        // DataListenerWrapper handles them.
        OnDataBackListener<UserLoginData > onDataBackListener = new DataListenerWrapper<UserLoginData>(listener) {
            @Override
            public void onSuccess(UserLoginData userInfo) {
                PwdLoginProgress.this.onLoginSuccess(userInfo);
                // Forwarded after onLoginSuccess, so the caller sees the user only once it is
                // saved and the login event is posted.
                super.onSuccess(userInfo);
            }
        };

        Request.getUserlogin(ParseUtil.toJsonString(reqData),
                ListenerAdapter.createObjectListener(UserLoginData.class,onDataBackListener));
    }
}
