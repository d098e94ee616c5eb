/*
 * Pairs an order id with the ufid of a newly uploaded file for a re-upload request. Both are
 * primitive longs, so either reads 0 if it was never set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App
 * 重新上传文件id
 *
 */
public class MReqOrderProfileReUploadData implements Serializable{

    private static final long serialVersionUID = 1L;

    private long orderId ;
    private long ufid;


    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getUfid() {
        return ufid;
    }

    public void setUfid(long ufid) {
        this.ufid = ufid;
    }
}
