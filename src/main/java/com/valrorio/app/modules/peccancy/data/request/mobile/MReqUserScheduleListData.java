/*
 * Holds the options the app sends to list schedules: a sort choice, a filter string with a filter
 * date, and a paging window.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * App请求参数 日程列表
 */
public class MReqUserScheduleListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Left unset, this stays 0, which matches neither of the listed values 1 or 2.
     */
    private int sortOrder; // 排序 1默认 2按时间
    private String filter; // 筛选条件
    private String filterDate; // 筛选日期
    /**
     * Unset ints stay 0. With start 0 and size 20, the request names the first page of up to 20
     * entries.
     */
    private int start; // 分页开始index
    private int size; // 分页大小

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilterDate() {
        return filterDate;
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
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
