/*
 * Wraps the KF5 customer-service SDK as a process-wide singleton. init builds the instance and
 * registers it on the default EventBus; a login event then initializes the SDK with the logged-in
 * user's phone and nickname plus the app id and help domain from resources, and a successful SDK
 * callback sets the connected flag. Each start method opens an SDK screen only once that flag is
 * set, and otherwise calls the caller's KfConnectFailed.login so it can send the user to log in,
 * which leads back here through the login event.
 */
package com.valrorio.app.module.kf;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.event.DataEvent;
import com.kf5sdk.api.CallBack;
import com.kf5sdk.init.KF5SDKConfig;
import com.kf5sdk.init.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KfUtils {

    private static KfUtils mInstance;
    private Context context;

    /**
     * Starts false and is set true only by the SDK success callback.
     */
    private boolean isConnected;

    private KfUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the singleton with a new instance and registers it, so the context given
     * here is the one later SDK setup uses.
     */
    public static void init(Context context) {
        if (mInstance != null) {
            mInstance = null;
        }
        if (mInstance == null) {
            mInstance = new KfUtils(context);
        }

        EventBus.getDefault().register(mInstance);
    }

    /**
     * Returns null until init has run.
     */
    public static KfUtils getInstance() {
        return mInstance;
    }

    /**
     * Each login event re-runs SDK setup with whoever is now logged in.
     */
    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent data) {
        initKf5();
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginInvaildEvent data) {

    }

    /**
     * 初始化
     */
    public void initKf5() {

        // With no stored login nothing is set up and the connected flag keeps its value.
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();
        if (loginData != null) {

            UserInfo info = new UserInfo();
            /**
             * 账号信息
             */
            info.setPhone(loginData.getMobile());
            /**
             * key,开通应用之后控制台显示
             */
            info.setAppId(context.getResources().getString(R.string.kf5_AppId));
            /**
             * 账号地址域名前缀,如:xxx.kf5.com , 则此处为xxx
             */
            info.setHelpAddress(context.getResources().getString(R.string.kf5_address));
            /**
             * 用户名
             */
            info.setName(loginData.getNickname());

            // Until onSuccess fires, the start methods below take the login fallback.
            KF5SDKConfig.INSTANCE.init(context, info, new CallBack() {
                @Override
                public void onSuccess(String result) {

                    isConnected = true;
                    Log.i("Kf5", "onSuccess");
                    Log.i("Kf5", result);
                }

                @Override
                public void onFailure(String result) {
                    // Failure only logs, leaving the connected flag unchanged.
                    Log.i("Kf5", "onFailure");
                    Log.i("Kf5", result);
                }
            });
        }
    }

    /**
     * All four start methods share this check-then-launch pattern; a null callback turns the
     * not-connected case into a silent no-op.
     */
    public void startFeedbackList(Activity activity, KfConnectFailed kfConnectFailed) {

        if (isConnected()) {
            KF5SDKConfig.INSTANCE.startFeedBackListActivity(activity);
        } else {
            if (kfConnectFailed != null) {
                kfConnectFailed.login();
            }
        }
    }

    public void startFeedbackFragment(Activity activity, KfConnectFailed kfConnectFailed) {
        if (isConnected()) {
            KF5SDKConfig.INSTANCE.startFeedBackActivity(activity);
        } else {
            if (kfConnectFailed != null) {
                kfConnectFailed.login();
            }
        }
    }

    public void startHelpCenter(Activity activity, KfConnectFailed kfConnectFailed) {
        if (isConnected()) {
            KF5SDKConfig.INSTANCE.startHelpCenterActivity(activity, 0);
        } else {
            if (kfConnectFailed != null) {
                kfConnectFailed.login();
            }
        }
    }

    public void startChat(Activity activity, KfConnectFailed kfConnectFailed) {
        if (isConnected()) {
            KF5SDKConfig.INSTANCE.startKF5ChatActivity(activity);
        } else {
            if (kfConnectFailed != null) {
                kfConnectFailed.login();
            }
        }
    }

    /**
     * Logs on the not-connected path so the fallback shows up in the log.
     */
    private boolean isConnected() {
        if (!isConnected) {
            Log.i("Kf5", "need to connect kf5");
        }
        return isConnected;
    }

    public interface KfConnectFailed {

        void login();
    }
}
