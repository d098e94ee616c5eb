package com.kf5sdk.init;

import android.app.Activity;
import android.content.Context;

import com.kf5sdk.api.CallBack;

/**
 * Stand-in for the customer-service SDK. Its service can't be reached on this machine, so init
 * always fails and its screens are never connected.
 */
public enum KF5SDKConfig {
    INSTANCE;

    public void init(Context context, UserInfo info, CallBack callBack) {
        callBack.onFailure("客服服务在本机不可用");
    }

    public void startFeedBackListActivity(Activity activity) {
    }

    public void startFeedBackActivity(Activity activity) {
    }

    public void startHelpCenterActivity(Activity activity, int type) {
    }

    public void startKF5ChatActivity(Activity activity) {
    }
}
