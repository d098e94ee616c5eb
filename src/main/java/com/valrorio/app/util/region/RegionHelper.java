package com.valrorio.app.util.region;

import com.valrorio.app.module.config.business.ConfigModel;

/**
 * @description 地区查找
 */
public class RegionHelper {

    /**
     * The region of this id in the config database, or null.
     */
    public static Region findRegion(String id) {
        return ConfigModel.getInstace().queryRegionById(id);
    }
}
