package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the sign-in and sharing SDK's entry point. Signing in goes through the platform's
 * own app, and no platform app is installed on this machine: every sign-in reports an error.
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, new IllegalStateException(platform + " client is not installed"));
            }
        });
    }

    /**
     * Takes the platform app's reply; with no platform app there is never one to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
