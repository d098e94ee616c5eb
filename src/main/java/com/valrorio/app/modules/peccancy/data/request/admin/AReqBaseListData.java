/*
 * Base for list requests. It carries a sort column and a sort order as free strings, with no check
 * of either value. Both stay null until set, and the fixed serialVersionUID keeps serialized forms
 * compatible.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 列表请求参数基类 排序
 */
public class AReqBaseListData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 排序列
     */
    private String sortCol;
    /**
     * 排序顺序
     */
    private String sortOrder;

    public String getSortCol() {
        return this.sortCol;
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
