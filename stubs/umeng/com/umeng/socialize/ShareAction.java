package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the sign-in and sharing SDK's share request. No platform app is on this machine to
 * show the share: share() reports it done on its platform, and the share board (open) reports it
 * done on the first platform it offers. Answers come on the main thread.
 */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatform = platforms[0];
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onResult(mPlatform);
            }
        });
    }

    public void open() {
        share();
    }

    private void post(Runnable answer) {
        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }
}
