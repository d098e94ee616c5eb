package com.valrorio.app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a link (title, text, target url and an optional image url) through the sharing SDK. The
 * listener hears the result on the main thread.
 */
public class UmengShareUtil {

    /**
     * Shares straight to one platform.
     */
    public static void share(Activity activity, SHARE_MEDIA platform, String title, String content,
                             String url, String imageUrl, UMShareListener listener) {
        createAction(activity, title, content, url, imageUrl, listener)
                .setPlatform(platform)
                .share();
    }

    /**
     * Opens the share board with the platforms the share screen offers, for the user to pick one.
     */
    public static void shareDisplayList(Activity activity, String title, String content, String url,
                                        String imageUrl, UMShareListener listener) {
        createAction(activity, title, content, url, imageUrl, listener)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .open();
    }

    /**
     * An empty or null imageUrl shares no image.
     */
    private static ShareAction createAction(Activity activity, String title, String content, String url,
                                            String imageUrl, UMShareListener listener) {
        ShareAction action = new ShareAction(activity)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .setCallback(listener);
        if (!TextUtils.isEmpty(imageUrl)) {
            action.withMedia(new UMImage(activity, imageUrl));
        }
        return action;
    }
}
