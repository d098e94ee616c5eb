package com.valrorio.app.framework;

import android.app.Application;

import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.kf.KfUtils;
import com.valrorio.app.util.ResUtils;

/**
 * The app's process: keeps itself for getInstance and sets up what the screens need at launch.
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ResUtils.mContext = this;
        ConfigModel.getInstace().init(this);
        KfUtils.init(this);
    }
}
