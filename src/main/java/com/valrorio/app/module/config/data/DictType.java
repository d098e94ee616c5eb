/*
 * Gathers the string keys used as the type of dictionary entries, so callers pick entries such as
 * online config, share config, notices, vehicle data and the underwriting code lists by one shared
 * constant instead of repeating literals.
 */
package com.valrorio.app.module.config.data;

/**
 * 字典配置类型
 */
public class DictType {

    public static final String APP_CONFIG = "app_config";    //在线配置
    public static final String SHARE_CONFIG = "share_config"; //分享配置
    public static final String APP_NOTICE = "app_notice";    //应用公告类型
    public static final String VEHICLE_TYPE = "vehicle_type"; //车型
    public static final String VEHICLE_YEAR = "vehicle_year"; //车辆年限
    /**
     * Tax type for general use; the underwriting group below has its own tax type key, so the two
     * lists are kept apart.
     */
    public static final String TRAFFIC_TYPE = "traffic_type"; //车船税类型
    public static final String ORDER_REFUND_REASON = "order_refund_reason";     //订单退款原因
    public static final String VEHICLE_LICENSE_NOTICE_TIME = "vehicle_license_notice_time"; //车辆年审提醒输入
    public static final String PLATE_ISSUE_REASON = "plate_issue_reason"; //缺号原因

    /**
     * 核保接口字典
     */
    public static final String INS_TAX_TYPE = "ins_tax_type"; //车船税类型
    public static final String INS_USE_NATURE = "ins_use_nature"; //车辆使用性质
    /**
     * Names and codes for the same concept sit under separate keys here and for vehicle type
     * below, so each list is looked up on its own.
     */
    public static final String INS_USE_NATURE_CODE = "ins_use_nature_code"; //车辆使用性质编码
    public static final String INS_VEHICLE_TYPE = "ins_vehicle_type"; //车型名称
    public static final String INS_VEHICLE_TYPE_CODE = "ins_vehicle_type_code";//车型代码
    public static final String INS_VEHICLE_TYPE_DETAIL_CODE = "ins_vehicle_type_detail_code";//厂牌型号（具体到排量）
    public static final String INS_LICENSE_TYPE_CODE = "ins_license_type_code";//号牌种类
    public static final String INS_ID_TYPE = "ins_id_type";//证件种类
    public static final String VEHICLE_SEAT_NUM = "vehicle_seat_num";//座位数
}
