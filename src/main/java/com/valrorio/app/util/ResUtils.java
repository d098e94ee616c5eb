package com.valrorio.app.util;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Resource lookups for code that has no Context at hand. mContext is the application, set in
 * AppApplication.onCreate.
 */
public class ResUtils {

    public static Context mContext;

    public static int getDimensionPx(int dimenId) {
        return mContext.getResources().getDimensionPixelSize(dimenId);
    }

    public static ColorStateList getColorStateList(int colorId) {
        return mContext.getResources().getColorStateList(colorId);
    }
}
