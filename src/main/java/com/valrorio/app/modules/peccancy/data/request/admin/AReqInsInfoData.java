/*
 * Wraps a single insurance company id for an insurance info query; the id reads as 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 查询保险信息请求参数
 */
public class AReqInsInfoData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 保险公司ID
     */
    private long cpId;

    /**
     * 获取：保险公司ID
     */
    public long getCpId() {
        return this.cpId;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

}
