package com.valrorio.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrorio.app.module.service.listener.Callback;

/**
 * Network images through Glide's cache.
 */
public class ImageUtils {

    /**
     * Fetches url into the cache now, so it shows at once when it is needed.
     */
    public static void cacheImage(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    /**
     * Loads url and hands the drawable to callback on the main thread; nothing when it fails.
     */
    public static void getDrawableFromUrlPath(Context context, String url, final Callback<Drawable> callback) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                callback.callback(resource);
            }
        });
    }
}
