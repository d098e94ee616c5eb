package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning service here: the
 * device's position is the system property "baidu.location", "latitude,longitude,city", and
 * defaults to the centre of Beijing. Fixes are delivered on the main thread after start(), once,
 * or every scanSpan ms until stop().
 */
public class LocationClient {
    private static final String DEFAULT_LOCATION = "39.915,116.404,北京市";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mLocate);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    /**
     * Without setIsNeedAddress(true) the fix carries no city, as on the real client.
     */
    private BDLocation readLocation() {
        String[] parts = System.getProperty("baidu.location", DEFAULT_LOCATION).split(",");
        String city = mOption.mIsNeedAddress && parts.length > 2 ? parts[2] : null;
        return new BDLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), city);
    }
}
