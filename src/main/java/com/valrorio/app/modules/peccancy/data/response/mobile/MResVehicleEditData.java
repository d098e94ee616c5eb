/*
 * Holds the editable details of one vehicle and the id, status and name of a related service. It
 * also keeps a separate list of plate-number strings. All fields are stored as given through
 * direct accessors in a serializable bean.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆编辑参数
 */
public class MResVehicleEditData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /** 车辆id */
    private long vId;
    
    /** 车牌号 */
    private String plateNumber;
    
    /** 车架号 */
    private String vinNo;
    
    /** 车辆备注 */
    private String vehicleRemark;
    
    /** 代办服务id */
    private long serviceId;
    
    /** 车辆违法id */
    private long uiId;
    
    /** 代办服务相关状态 */
    private String serviceProgress;
    
    /** 代办服务名称 */
    private String serviceName;
    
    /**
     * Starts as an empty mutable list. It is stored separately from the single plateNumber field,
     * and nothing here links the two.
     */
    private List<String> plateNumberList = Lists.newArrayList();

    /**
     * Returns the live list, so callers can add entries without calling the setter.
     */
    public List<String> getPlateNumberList() {
        return plateNumberList;
    }

    public void setPlateNumberList(List<String> plateNumberList) {
        this.plateNumberList = plateNumberList;
    }

    /**
     * serviceId and uiId are primitive longs that read 0 when unset.
     */
    public long getServiceId() {
        return serviceId;
    }

    public long getUiId() {
        return uiId;
    }

    public String getServiceProgress() {
        return serviceProgress;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setUiId(long uiId) {
        this.uiId = uiId;
    }

    public void setServiceProgress(String serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * vId is accessed through getvId/setvId, whose spelling keeps the JavaBeans property name as
     * vId rather than VId.
     */
    public long getvId() {
        return vId;
    }
    

    public void setvId(long vId) {
        this.vId = vId;
    }
    

    public String getPlateNumber() {
        return plateNumber;
    }
    

    public String getVinNo() {
        return vinNo;
    }
    

    public String getVehicleRemark() {
        return vehicleRemark;
    }
    

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
    

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
    

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }
    
    
}
