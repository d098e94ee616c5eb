/*
 * Describes one schedule change sent by the app. optType picks the operation and sid names the
 * schedule. The subject, start date, start time and reminder settings give the content the entry
 * should hold.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App请求参数 新增/修改/删除日程
 */
public class MReqUserScheduleEditData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long defaults to 0, not -1, so a request that adds a new schedule must set -1
     * explicitly.
     */
    private long sid; // 日程ID 新增为-1
    private int optType; // 操作类型
    private String subject; // 日程内容
    private String beginDate; // 开始日期
    private String beginTime; // 开始时间
    /**
     * Starts as an empty Guava ArrayList, so a request built without reminders reads as empty
     * rather than null. The getter returns this same live list, so changes made through it show up
     * here.
     */
    private List<String> noticeList = Lists.newArrayList(); // 提醒时间ID集合
    private String noticeFlag; // 是否提醒 1提醒 0不提醒

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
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

    public List<String> getNoticeList() {
        return noticeList;
    }

    /**
     * Replaces the list reference outright, so passing null makes getNoticeList return null.
     */
    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }
}
