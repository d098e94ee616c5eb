/*
 * Drives SMS-code login: requestSms asks the backend to send a code and reports success with null,
 * and requestLogin posts the login request as JSON, recording the user through the base class
 * before the caller is told. Unlike the forgot-password flow, requestSms takes a raw
 * Post.FullListener, so no view operator is involved and the result is checked directly.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.module.common.listener.DataListenerWrapper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

public class SmsLoginProgress extends BaseLoginProgress {

    /**
     * 获取验证码
     */
    public void requestSms(MReqUserSendSmsData reqData, final OnDataBackListener<Void> listener) {
        // Start and progress callbacks are left empty; only the final result is acted on.
        Request.getUsersendSms(reqData.getType(), reqData.getMobile(),
                new Post.FullListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long loaded, long total) {

                    }

                    @Override
                    public void onResult(NetData result) {
                        // A failed result, or a null listener, ends here with no callback.
                        if (result.isSuccess() && listener != null) {
                            listener.onSuccess(null);
                        }
                    }
                }
        );
    }


    /**
     * Same flow as the password login; only what reqData carries differs.
     */
    public void requestLogin(MReqUserLoginData reqData, OnDataBackListener<UserLoginData> listener) {
        OnDataBackListener<UserLoginData> onDataBackListener = new DataListenerWrapper<UserLoginData>(listener) {
            @Override
            public void onSuccess(UserLoginData userInfo) {
                // Saves the user and posts the login event before the caller's onSuccess runs.
                SmsLoginProgress.this.onLoginSuccess(userInfo);
                super.onSuccess(userInfo);
            }
        };

        Request.getUserlogin(ParseUtil.toJsonString(reqData),
                ListenerAdapter.createObjectListener(UserLoginData.class,onDataBackListener));
    }

}
