/*
 * Service item that copies a server response item and adds a class id and a class name, set
 * through the constructors or the setters.
 */
package com.valrorio.app.module.service.data;

import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;

/**
 * description：服务项目实体类
 */
public class ServiceItemData extends MResServiceItemData{


    public ServiceItemData() {

    }

    /**
     * Delegates the copy first, then sets the class fields. For example, class id 5 with name "A"
     * is stored next to the eight copied values.
     */
    public ServiceItemData(MResServiceItemData data, long classId, String className) {
        this(data);
        this.classId = classId;
        this.className = className;
    }

    /**
     * Copies eight fields through the parent setters. classId stays 0 and className stays null.
     */
    public ServiceItemData(MResServiceItemData data) {
        super.setIcon(data.getIcon());
        super.setIsPromote(data.getIsPromote());
        super.setPrice(data.getPrice());
        super.setServiceId(data.getServiceId());
        super.setServiceName(data.getServiceName());
        super.setServiceProcess(data.getServiceProcess());
        super.setThiredUrl(data.getThiredUrl());
        super.setShortName(data.getShortName());
    }

    private long classId;
    private String className;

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
}
