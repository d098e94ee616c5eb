/*
 * Bundles the three strings sent to ask whether a vehicle exists: the plate number, the owner name
 * and a company code held in proName. Nothing is validated here, and each value stays null until
 * its setter runs.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App目标车辆保险请求参数 目标保险公司的存在性查询
 *
 */

public class MReqInsQueryVehicleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String plateNumber; //车牌号
    private String driverName; //车主名称
    private String proName; //保险公司编码

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getProName() {
        return proName;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
