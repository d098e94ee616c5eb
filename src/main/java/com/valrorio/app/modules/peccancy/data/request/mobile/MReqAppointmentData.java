/*
 * Holds the three values of an appointment request, a numeric service id plus a phone and a user
 * name, in a mutable serializable bean read and written only through its getters and setters.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App目标车辆保险请求参数 预约信息
 *
 */

public class MReqAppointmentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so a bean whose setter was never called reports 0 rather than null.
     */
    private long serviceId;
    private String phone;
    private String username;

    public long getServiceId() {
        return serviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
