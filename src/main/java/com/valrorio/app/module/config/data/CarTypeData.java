package com.valrorio.app.module.config.data;

import com.litesuits.orm.db.annotation.Table;

/**
 * 车辆类型
 * Rows of the car_pec_config_vehicle_type table, read in sort_order order.
 */
@Table("car_pec_config_vehicle_type")
public class CarTypeData {

    private String type; // 车辆类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
