/*
 * Returns the id of a newly submitted order as a long, which reads 0 when unset.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 提交订单
 */
public class MResOrderSubmitData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long orderId; // 订单ID

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
