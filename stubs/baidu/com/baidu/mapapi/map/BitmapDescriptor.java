package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu maps SDK's BitmapDescriptor: the drawable resource of a marker icon.
 */
public class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
