/*
 * Holds a driver licence list query filtered by one user id, adding a sort column and a sort order
 * to what AReqBaseListData supplies. The member id reads as 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

public class AReqDriverlicenseListData extends AReqBaseListData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
    private long memberId;
    /**
     * 排序列
     */
    private String sortCol;
    /**
     * 排序顺序
     */
    private String sortOrder;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    /**
     * These overrides keep the sort column and order in this class's own private fields, so
     * callers working through the base type read and write these values.
     */
    @Override
    public String getSortCol() {
        return this.sortCol;
    }

    @Override
    public String getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }

    @Override
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
