package com.umeng.socialize.bean;

/**
 * Stand-in for the sign-in and sharing SDK's platform names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    QZONE
}
