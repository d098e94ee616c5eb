/*
 * Serializable row for a schedule list: id, time text and subject. scheduleTime is only read here;
 * id and subject can also be set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 日程列表
 */
public class MResUserScheduleListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0 when never set, as a primitive long.
     */
    private long scheduleId; // 日程ID
    private String scheduleTime; // 日程时间
    private String subject; // 日程内容

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
