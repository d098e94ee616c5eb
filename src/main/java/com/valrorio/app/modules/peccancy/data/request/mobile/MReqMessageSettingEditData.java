/*
 * Edits the do-not-disturb setting: a flag string plus a begin time and an end time in minutes.
 * Nothing here checks the flag or the order of the two times. A window such as 1320 to 420 passes
 * through unchanged, and so does a flag other than "1" or "0".
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 修改消息设置
 */
public class MReqMessageSettingEditData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String interferenceFreeFlag; // 免打扰 1开启 0关闭
    /**
     * Both times are plain ints with no range check, so negative values or values past a day are
     * stored as given.
     */
    private int beginTime; // 免打扰开始时间(分钟)
    private int endTime; // 免打扰结束时间(分钟)

    public String getInterferenceFreeFlag() {
        return interferenceFreeFlag;
    }

    public void setInterferenceFreeFlag(String interferenceFreeFlag) {
        this.interferenceFreeFlag = interferenceFreeFlag;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
