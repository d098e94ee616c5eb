/*
 * Keeps the province, city and county the user picked as three separate fields, each set on its
 * own; the getters turn each into its id, or null while it is unset.
 */
package com.valrorio.app.util.region;

/**
 * @description 已选的省、市、区
 */
public class RegionHolder {

    private Region mProRegion;
    private Region mCityRegion;
    private Region mCountyRegion;

    public void setProRegion(Region proRegion) {
        mProRegion = proRegion;
    }

    public void setCityRegion(Region cityRegion) {
        mCityRegion = cityRegion;
    }

    public void setCountyRegion(Region countyRegion) {
        mCountyRegion = countyRegion;
    }

    /**
     * The ids are null while nothing is chosen.
     */
    public String getProId() {
        // Setting the province does not clear the city or county, and setting a region back to
        // null makes its id null again.
        return mProRegion == null ? null : mProRegion.getId();
    }

    public String getCityId() {
        return mCityRegion == null ? null : mCityRegion.getId();
    }

    public String getCountyId() {
        return mCountyRegion == null ? null : mCountyRegion.getId();
    }
}
