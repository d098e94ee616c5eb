/*
 * Paging request for orders in one state. type is sent as a string, so the state codes travel as
 * "1" to "3" rather than as ints. start and size page the result and read 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 订单列表
 */
public class MReqOrderListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type; // 订单类型 1待支付 2进行中 3已完成
    private int start; // 分页开始index
    private int size; // 分页大小

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
