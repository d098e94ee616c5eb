/*
 * Carries the single vehicle id for a vehicle-detail request; as a primitive long it reads 0 when
 * the client never sets it.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 车辆管理 - 详情 - 请求
 */
public class MReqVehicleInfoData implements Serializable {
    private static final long serialVersionUID = 1L;

                    private            long     vId;              // 车辆 id

    public long getvId() {
        return vId;
    }

    public void setvId(long vId) {
        this.vId = vId;
    }
}
