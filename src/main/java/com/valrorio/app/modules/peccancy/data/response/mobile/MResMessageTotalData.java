package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 各类消息汇总
 */
public class MResMessageTotalData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type; // 消息类型
    private String typeDesc; // 消息类型描述
    private String content; // 最新一条内容
    private String createtime; // 最新一条时间
    private int unreadCount; // 未读数

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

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

    public int getUnreadCount() {
        return unreadCount;
    }
}
