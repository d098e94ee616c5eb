/*
 * Holds a coupon-list request: a string filter plus a paging window. The app sets the values and
 * the getters read them back as they were set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 优惠券列表
 */
public class MReqUserCouponListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String isOutDate; // 优惠券类型
    /**
     * Both ints default to 0 when they are left unset. With start 20 and size 10, the request
     * names a page of up to 10 entries beginning at index 20.
     */
    private int start; // 分页开始index
    private int size; // 分页大小

    public String getIsOutDate() {
        return isOutDate;
    }

    public void setIsOutDate(String isOutDate) {
        this.isOutDate = isOutDate;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
