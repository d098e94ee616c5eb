/*
 * Loads the city and province lists from ConfigModel once, when the shared instance is first
 * requested, and keeps them in memory. Cities are stored already ordered by the first character of
 * their names. Callers read both lists through the getters, and the lists are not refreshed later.
 */
package com.valrorio.app.util.region;

import android.util.Log;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.widget.view.CharacterHeadHelper;

import java.util.List;

/**
 * @description 地区帮助类
 */
public class CityHelper {

    private List<Region> provinces;
    private List<Region> citys;

    /**
     * volatile lets other threads that read mInstance without the lock see a fully built object.
     */
    private static volatile CityHelper mInstance;

    private CityHelper() {
        init();
    }

    public static CityHelper getInstance() {
        if (mInstance == null) {
            synchronized (CityHelper.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (mInstance == null) {
                    mInstance = new CityHelper();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        Log.i("getCity" ,"init");
        citys = ConfigModel.getInstace().getCityList();
        // getSortCity reads the citys field, so the raw list must be assigned on the line above
        // before sorting.
        citys = getSortCity();
        provinces = ConfigModel.getInstace().getProvinceList();
    }

    public List<Region> getCitys() {
        return citys;
    }

    public List<Region> getProvinces() {
        return provinces;
    }

    public List<Region> getSortCity(){
        CharacterHeadHelper<Region> helper = new CharacterHeadHelper<Region>();
        helper.setDatas(citys);
        helper.setTextGetter(new TextGetter<Region>() {
            @Override
            public String getText(Region obj) {
                // The sort key is the first character of the name, so every city name must be
                // non-empty.
                return String.valueOf(obj.getName().charAt(0));
            }
        });
        return helper.getSortedDatas();
    }
}
