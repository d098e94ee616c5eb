/*
 * Wraps the single long id of a driver's license detail lookup, and an unset id reads as 0.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App目标车辆驾驶证详情查询请求参数
 *
 */

public class MReqDriveLicenseInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long dId;

    public long getdId() {
        return dId;
    }

    public void setdId(long dId) {
        this.dId = dId;
    }
}
