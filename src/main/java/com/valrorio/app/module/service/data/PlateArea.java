/*
 * Plain entity for a plate-area record, mapped to its table by the litesuits ORM Table annotation.
 * It pairs plate fields with province and city fields, all Strings, and has no logic beyond
 * getters and setters.
 */
package com.valrorio.app.module.service.data;

import com.litesuits.orm.db.annotation.Table;

/**
 * description：车牌区域实体类
 */
@Table("car_pec_config_plate_area")
public class PlateArea {
    private String id;

    // 车牌信息
    // 车牌区域
    private String plate_area;
    // 车牌字母
    private String palte_zm;
    // 车牌名称
    private String area_name;
    // 父车牌区域
    private String parent;

    /**
     * Kept as raw text; nothing in this class parses or validates it.
     */
    private String open_query;
    // 地区信息
    private String pro_id;
    /**
     * The province and city names sit beside their ids with no check that each pair agrees.
     */
    private String pro_name;
    private String city_id;
    private String city_name;

    /**
     * Every accessor is a direct field read or write with no trimming, validation or null check,
     * so whatever the caller or the ORM sets is returned unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlate_area() {
        return plate_area;
    }

    public void setPlate_area(String plate_area) {
        this.plate_area = plate_area;
    }

    public String getPalte_zm() {
        return palte_zm;
    }

    public void setPalte_zm(String palte_zm) {
        this.palte_zm = palte_zm;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getOpen_query() {
        return open_query;
    }

    public void setOpen_query(String open_query) {
        this.open_query = open_query;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
