package com.valrorio.app.module.config.data;

/**
 * 车辆注册年限字典的备注
 * One entry of the JSON array held in the remarks of a vehicle_year dictionary row: whether the
 * service serviceId can handle that year ("1" can).
 */
public class DictCarRegistYearRemarkData {

    private String serviceId; // 服务id
    private String need; // 是否可以办理 1可以

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getNeed() {
        return need;
    }
}
