/*
 * Extends the forgot-password flow with a modify-password request taking mobile, old and new
 * password and a listener for login data.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.login.data.UserLoginData;

public class ModifyPwdProgress extends FindPwdProgress{

    /**
     * 用户修改密码接口
     * @param mobile
     * @param oldPwd
     * @param newPwd
     * @param listener
     */
    public void requestModifyPwd(String mobile, String oldPwd
            , String newPwd, final OnDataBackListener<UserLoginData> listener){
    }
}
