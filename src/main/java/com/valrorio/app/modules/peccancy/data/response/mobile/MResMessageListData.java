/*
 * Describes one entry in a user's message list: its id, type code with description, content,
 * creation time, read flag, a URL, and extra data that carries an order id.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 消息列表
 */
public class MResMessageListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long messageId; // 消息ID
    private String type; // 消息类型
    private String typeDesc; // 消息类型描述
    private String content; // 内容
    private String createtime; // 时间
    /**
     * A String flag in which "1" marks a message as read. Testing it with "1".equals(isRead) also
     * copes with null.
     */
    private String isRead; // 是否已读 1已读
    private String url; // 跳转URL
    /**
     * Stored as a String, so an order id placed here is text and must be parsed before any numeric
     * use.
     */
    private String expandData; // 扩展数据(订单ID)

    public long getMessageId() {
        return messageId;
    }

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

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExpandData() {
        return expandData;
    }
}
