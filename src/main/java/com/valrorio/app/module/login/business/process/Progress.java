/*
 * Base of every login flow, giving each instance a sequential string id from a static counter and
 * holding the login model set after construction.
 */
package com.valrorio.app.module.login.business.process;

import com.valrorio.app.module.login.business.LoginModel;

public class Progress {

    private static int mAutoIncrementId = 1;

    protected LoginModel mLoginModel;
    private String mId;

    public  Progress(){
        // The first instance gets "1" and the next "2"; the counter is shared by all subclasses.
        mId = mAutoIncrementId+"";
        mAutoIncrementId++;
    }

    public void setLoginModel(LoginModel model){
        mLoginModel = model;
    }

    public String  getId(){
        return  mId;
    }

}
