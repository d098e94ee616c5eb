package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the sign-in and sharing SDK's sign-in listener, heard on the main thread. A
 * completed sign-in's data holds the account id under "uid" and the nickname under "name".
 */
public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
