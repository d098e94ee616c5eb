/*
 * Carries one vehicle change from the app: an operation code, the target vehicle's id, and its
 * type, plate number, VIN and remark.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 新增/修改/删除车辆
 */
public class MReqVehicleEditData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int whose default of 0 is neither 1 (edit) nor 2 (delete), so each request has to set it.
     */
    private int type; // 操作类型 1编辑 2删除
    /**
     * Defaults to 0 when unset, while the plate, VIN and remark strings stay null instead.
     */
    private long vehicleId; // 车辆ID
    private String vehicleType; // 车辆类型
    private String plateNumber; // 车牌号
    private String vinNo; // 车架号
    private String vehicleRemark; // 车辆备注

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getVehicleRemark() {
        return vehicleRemark;
    }

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }
}
