/*
 * Groups services by category: a category id and name, together with the list of that category's
 * service items.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 全部服务(按种类)
 */
public class MResServiceAllData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long classId; // 种类ID
    private String className; // 种类名称
    /**
     * An empty Guava ArrayList at first, so a category without items reads as empty.
     * setServiceList replaces the list and can leave it null.
     */
    private List<MResServiceItemData> serviceList = Lists.newArrayList(); // 服务项目

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<MResServiceItemData> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<MResServiceItemData> serviceList) {
        this.serviceList = serviceList;
    }
}
