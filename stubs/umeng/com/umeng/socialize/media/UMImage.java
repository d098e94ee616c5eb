package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the sign-in and sharing SDK's shared image, given by its URL.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
