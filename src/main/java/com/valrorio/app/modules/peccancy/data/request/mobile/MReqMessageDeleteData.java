/*
 * Request to delete messages. It holds only an operation type code, which reads 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 删除消息
 */
public class MReqMessageDeleteData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int optType; // 操作类型

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }
}
