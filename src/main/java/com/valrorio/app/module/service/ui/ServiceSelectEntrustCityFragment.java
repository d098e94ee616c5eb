/*
 * A city picker that lists entrust cities while leaving out the province of the vehicle's plate.
 * handleIntentData reads the plate area name from the intent and looks up its PlateArea through
 * ConfigModel. Both the full list and search results are then fetched without that area's pro_id.
 * The location row is hidden, and the location and city-click hooks are empty, so no
 * location-based selection occurs.
 */
package com.valrorio.app.module.service.ui;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.data.PlateArea;
import com.valrorio.app.util.region.Region;

import java.util.List;

/**
 * Description 选择委托城市，排除车牌所在省份
 */

public class ServiceSelectEntrustCityFragment extends ServiceSelectCityFragment {
    public static final String DATA_PLATE_AREA_NAME = "plateAreaName";
    private PlateArea mPlateArea;
    private String mPlateName = "";

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);

        mPlateName = intent.getStringExtra(DATA_PLATE_AREA_NAME);
        // If this lookup yields null, getAllDatas and getSearchResultDatas fall back to an empty
        // province id.
        mPlateArea = ConfigModel.getInstace().getPlateArea(mPlateName);
    }

    @Override
    protected void initView() {
        super.initView();
        setLocationVisiable(false);
    }

    /**
     * Left empty, so a location result does not change what this picker shows.
     */
    @Override
    protected void setLocation(BDLocation location) {

    }

    @Override
    protected void onCityClick() {

    }

    @Override
    protected List<Region> getAllDatas() {
        // The same province id is used for search, so both lists leave out the same province.
        String proId = mPlateArea != null ? mPlateArea.getPro_id() : "";
        return ConfigModel.getInstace().getEntrustCitysWithout(proId);
    }

    @Override
    protected List<Region> getSearchResultDatas(String queryText) {
        String proId = mPlateArea != null ? mPlateArea.getPro_id() : "";
        return ConfigModel.getInstace().getSearchEntrustcitysByNameWithout(proId, queryText);
    }
}
