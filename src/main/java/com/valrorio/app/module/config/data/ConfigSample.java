package com.valrorio.app.module.config.data;

import com.litesuits.orm.db.annotation.Table;

/**
 * 样例配置
 * Rows of the car_pec_config_sample table; one row per sample type, sample is the path appended
 * to the base URL.
 */
@Table("car_pec_config_sample")
public class ConfigSample {

    private String type; // 样例类型
    private String sample; // 样例路径

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }
}
