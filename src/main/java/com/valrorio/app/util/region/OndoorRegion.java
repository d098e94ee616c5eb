package com.valrorio.app.util.region;

import com.litesuits.orm.db.annotation.Table;

/**
 * An area with door-to-door service, in table car_pec_config_ondoor_region. An empty city_id
 * covers the whole province, an empty count_id the whole city.
 */
@Table("car_pec_config_ondoor_region")
public class OndoorRegion {
    private String pro_id;
    private String city_id;
    private String count_id;

    public String getPro_id() {
        return pro_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCount_id() {
        return count_id;
    }
}
