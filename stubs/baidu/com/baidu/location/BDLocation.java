package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one located point and its city.
 */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final Address mAddress;

    BDLocation(double latitude, double longitude, String city) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = new Address(city);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public Address getAddress() {
        return mAddress;
    }
}
