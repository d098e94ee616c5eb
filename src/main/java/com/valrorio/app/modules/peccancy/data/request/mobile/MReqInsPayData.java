/*
 * Wraps the one cpId value a payment request carries, and as a primitive long it reads 0 until
 * set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 保险支付参数
 *
 */

public class MReqInsPayData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long cpId;

    public long getCpId() {
        return cpId;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

}
