package com.valrorio.app.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Finds where the device is, with its city, through the Baidu location client. Fixes come every
 * second after start until the callback returns true (done) or destory is called.
 */
public class BaiduMapUtils {

    /**
     * Gets each fix on the main thread; true stops locating.
     */
    public interface LocationCallBack {
        boolean callBack(BDLocation location);
    }

    private LocationClient mClient;

    public static BaiduMapUtils newInstance(Context context, LocationCallBack callBack) {
        return new BaiduMapUtils(context, callBack);
    }

    private BaiduMapUtils(Context context, final LocationCallBack callBack) {
        mClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);
        mClient.setLocOption(option);
        mClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (callBack.callBack(location)) {
                    mClient.stop();
                }
            }
        });
    }

    public void start() {
        mClient.start();
    }

    public void destory() {
        mClient.stop();
    }
}
