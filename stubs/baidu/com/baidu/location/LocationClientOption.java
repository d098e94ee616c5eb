package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. scanSpan is the interval in ms
 * between fixes; below 1000 the client locates once.
 */
public class LocationClientOption {
    boolean mIsNeedAddress;
    int mScanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
