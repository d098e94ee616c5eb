/*
 * Paging request for the appointment list. start is the index of the first row wanted and size the
 * page length. Both read 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 预约列表
 */
public class MReqAppointmentListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int start; // 分页开始index
    private int size; // 分页大小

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
