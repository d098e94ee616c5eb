/*
 * Names a service, a vehicle and a license by numeric id, together with two lists of ids picked
 * from the vehicle's and the license's records, for an order preview. Both lists start empty and
 * mutable, and the id fields read 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App 自办预览订单
 *
 */
public class MReqOrderPreviewData implements Serializable{

    private static final long serialVersionUID = 1L;

    private long serviceId;
    private long vehicleId;
    private long licenseId;
    /**
     * The vehicle and license lists are separate, so an id belongs to whichever list it was added
     * to. Nothing here merges or deduplicates them, so adding 7 twice keeps two entries.
     */
    private List<Long> vehiclePecIdList = Lists.newArrayList();
    private List<Long> licensePecIdList = Lists.newArrayList();


    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public long getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public List<Long> getVehiclePecIdList() {
        return vehiclePecIdList;
    }

    public void setVehiclePecIdList(List<Long> vehiclePecIdList) {
        this.vehiclePecIdList = vehiclePecIdList;
    }

    public List<Long> getLicensePecIdList() {
        return licensePecIdList;
    }

    public void setLicensePecIdList(List<Long> licensePecIdList) {
        this.licensePecIdList = licensePecIdList;
    }
}
