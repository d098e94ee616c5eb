/*
 * Holds one tracking event of a shipment: its content and time, both kept as Strings and null
 * until set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 物流记录
 */
public class MResOrderQueryLogisticsData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content; // 内容
    private String addTime; // 时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
