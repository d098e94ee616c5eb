/*
 * Plain holder for one service's configuration: an id, a name and a step, each a String with a
 * direct getter and setter.
 */
package com.valrorio.app.module.service.data;

/**
 * description：服务配置实体类
 */
public class ServiceConfigData {
    private String mServiceId;
    // 名字
    private String mName;
    /**
     * Stored as text; nothing here parses it.
     */
    private String mStep;

    public String getServiceId() {
        return mServiceId;
    }

    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getStep() {
        return mStep;
    }

    public void setStep(String step) {
        this.mStep = step;
    }
}
