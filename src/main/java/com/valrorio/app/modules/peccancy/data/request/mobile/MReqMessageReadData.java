/*
 * Marks messages as read by their IDs. The list starts out empty and mutable. The setter stores
 * the caller's own list reference, so later changes to that list show here, and a null argument
 * leaves the field null.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App请求参数 读消息
 */
public class MReqMessageReadData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> messageIdList = Lists.newArrayList(); // 消息ID集合

    public void setMessageIdList(List<Long> messageIdList) {
        this.messageIdList = messageIdList;
    }
}
