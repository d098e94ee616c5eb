/*
 * Records one entry in an order's log as a content string and a creation-time string. Both are
 * null until set and are returned unchanged.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 订单日志
 */
public class MResOrderLogData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content; // 内容
    private String createtime; // 时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
