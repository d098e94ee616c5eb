/*
 * Runs the forgot-password flow in two requests: requestSms asks the backend to send a code to the
 * mobile, then requestFindPwd submits mobile, new password and code along with device model and
 * MAC. Both wrap a UsualDataBackListener bound to the given fragment in a listener adapter and
 * pass only successful results on to the caller's listener.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;
import com.valrorio.app.util.request.Request;

public class FindPwdProgress extends BaseLoginProgress{

    public void requestSms(MReqUserSendSmsData reqData, final OnDataBackListener<Void> listener,
                           FragmentListener.UsualViewOperator fragment){
        Request.getUsersendSms(reqData.getType(),reqData.getMobile(),
                ListenerAdapter.createObjectListener(Object.class,
                        new UsualDataBackListener<Object>(fragment) {
                            @Override
                            protected void onComplete(boolean isSuccess, Object data) {
                                // Failures are not forwarded to the caller, and a null listener
                                // drops the result.
                                if(isSuccess && listener!=null){
                                    listener.onSuccess(null);
                                }
                            }

                        }
                ));
    }


    /**
     * 忘记密码
     * @param mobile
     * @param smsCode
     * @param pwd
     * @param listener
     * @param fragment
     */
    public void requestFindPwd(String mobile, String smsCode
            , String pwd, final OnDataBackListener<MResUserLoginData> listener, FragmentListener.UsualViewOperator fragment){

        // Argument order here is mobile, pwd, smsCode, not this method's parameter order; model
        // and MAC are read directly, without the "unknown" fallback that getModel and getMac
        // apply.
        Request.getUsermodifyLoginPwd(mobile,pwd,smsCode,PhoneInfo.getAndroidModel(),PhoneInfo.getAndroidMac(),
                ListenerAdapter.createObjectListener(MResUserLoginData.class,
                        new UsualDataBackListener<MResUserLoginData>(fragment) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResUserLoginData data ) {
                                if(isSuccess && listener!=null){
                                    // Hands the response data through, whereas requestSms signals
                                    // success with null.
                                    listener.onSuccess(data);
                                }
                            }

                        }
                ));
    }
}
