/*
 * Sends the two requests needed to bind a phone: first the SMS code, built from the request's type
 * and mobile, then the login itself. A successful login is passed to the base class's
 * onLoginSuccess before the caller's listener hears it. Start and failure go through the wrapper
 * unchanged.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.module.common.listener.DataListenerWrapper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

/**
 * Binds a phone number to a QQ, WeChat or Weibo account and logs in with it. Its screen creates it
 * directly, so it sets the LoginModel itself.
 */
public class ThirdpartLoginProgress extends BaseLoginProgress {

    public ThirdpartLoginProgress() {
        setLoginModel(LoginModel.getInstance());
    }

    public void requestSms(MReqUserSendSmsData reqData, OnDataBackListener<String> listener) {
        // Only the type and mobile of reqData are sent. The answer's data reaches the listener as
        // plain text.
        Request.getUsersendSms(reqData.getType(), reqData.getMobile(),
                ListenerAdapter.createObjectListener(String.class, listener));
    }

    public void requestBindPhone(MReqUserLoginData reqData, OnDataBackListener<UserLoginData> listener) {
        OnDataBackListener<UserLoginData> onDataBackListener = new DataListenerWrapper<UserLoginData>(listener) {
            @Override
            public void onSuccess(UserLoginData userInfo) {
                // onLoginSuccess runs before super.onSuccess, so the caller's listener runs only
                // after the base class has handled the new user.
                ThirdpartLoginProgress.this.onLoginSuccess(userInfo);
                super.onSuccess(userInfo);
            }
        };

        Request.getUserlogin(ParseUtil.toJsonString(reqData),
                ListenerAdapter.createObjectListener(UserLoginData.class, onDataBackListener));
    }
}
