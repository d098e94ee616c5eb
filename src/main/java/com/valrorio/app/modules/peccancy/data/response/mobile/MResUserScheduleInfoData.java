/*
 * Serializable detail of one schedule entry: its id, subject, start date and start time as text, a
 * reminder flag, and the ids of the chosen reminder times.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 日程详情
 */
public class MResUserScheduleInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long scheduleId; // 日程ID
    private String subject; // 日程内容
    private String beginDate; // 开始日期
    private String beginTime; // 开始时间
    private String noticeFlag; // 是否提醒 1提醒 0不提醒
    /**
     * Starts as an empty mutable list from Guava, so a new object can be filled with
     * getNoticeTimeIdList().add(...) without a null check; there is no setter for it.
     */
    private List<String> noticeTimeIdList = Lists.newArrayList(); // 提醒时间ID集合

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this object.
     */
    public List<String> getNoticeTimeIdList() {
        return noticeTimeIdList;
    }
}
