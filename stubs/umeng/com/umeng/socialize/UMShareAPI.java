package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in and sharing SDK's entry point. No platform app is on this machine, so
 * a sign-in answers with this device's account on the platform: an id made at its first sign-in
 * and kept, and a name.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Signs in with platform and fetches the account; the answer comes on the main thread.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        SharedPreferences accounts = activity.getSharedPreferences("umeng_accounts", Context.MODE_PRIVATE);
        if (!accounts.contains(platform.name())) {
            accounts.edit().putString(platform.name(), UUID.randomUUID().toString()).commit();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", accounts.getString(platform.name(), null));
        data.put("name", "本机" + platform + "用户");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, data);
            }
        });
    }

    /**
     * Takes the platform app's reply; with no platform app there is never one to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
