/*
 * Describes one appointment returned to the app: its id, service name, contact phone, contact
 * name, and the appointment time as a string.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 预约
 */
public class MResAppointmnetData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long aId; // 预约ID
    private String serviceName; // 服务名称
    private String phone; // 手机号
    private String username; // 姓名
    private String appointmentTime; // 预约时间

    /**
     * Named getaId with a lower-case a so that JavaBeans introspection derives the property name
     * aId, matching the field. A getter named getAId would derive AId instead.
     */
    public long getaId() {
        return aId;
    }

    public void setaId(long aId) {
        this.aId = aId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }
}
