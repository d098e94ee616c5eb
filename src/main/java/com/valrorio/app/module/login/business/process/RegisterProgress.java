/*
 * Sends the registration form as JSON to the register endpoint and parses the reply as a
 * UserLoginData. A UsualDataBackListener built around the given fragment receives that reply, and
 * its onComplete passes the data to the caller's listener only when the call succeeded.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserRegisterData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

/**
 * Registration: the SMS request comes from SmsLoginProgress. The caller saves the new login.
 */
public class RegisterProgress extends SmsLoginProgress {

    /**
     * listener hears only success, with the new account's login.
     */
    public void requestRegister(MReqUserRegisterData reqData, final OnDataBackListener<UserLoginData> listener,
                                FragmentListener.UsualViewOperator fragment) {
        Request.getUserregister(ParseUtil.toJsonString(reqData),
                ListenerAdapter.createObjectListener(UserLoginData.class,
                        new UsualDataBackListener<UserLoginData>(fragment) {
                            @Override
                            protected void onComplete(boolean isSuccess, UserLoginData data) {
                                // A null listener is allowed: the registration still runs and its
                                // result is dropped. On failure the caller's listener is never
                                // called.
                                if (isSuccess && listener != null) {
                                    listener.onSuccess(data);
                                }
                            }
                        }));
    }
}
