/*
 * Describes one service offered in the app: its id, full and short names, icon, price, a promotion
 * flag, a process description and a link to open.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 服务项目
 */
public class MResServiceItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long serviceId; // 服务ID
    private String serviceName; // 服务名称
    private String shortName; // 简称
    private String icon; // 图片
    /**
     * A binary double, so a price such as 0.1 is held as the nearest double. Display formatting
     * therefore needs explicit rounding.
     */
    private double price; // 价格
    /**
     * A String flag in which "1" means promoted. Testing it with "1".equals(isPromote) also copes
     * with null.
     */
    private String isPromote; // 是否优惠 1是
    private String serviceProcess; // 业务流程
    /**
     * Kept as text exactly as it was set, and null when the service has no link.
     */
    private String thiredUrl; // 跳转URL

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getIsPromote() {
        return isPromote;
    }

    public void setIsPromote(String isPromote) {
        this.isPromote = isPromote;
    }

    public String getServiceProcess() {
        return serviceProcess;
    }

    public void setServiceProcess(String serviceProcess) {
        this.serviceProcess = serviceProcess;
    }

    public String getThiredUrl() {
        return thiredUrl;
    }

    public void setThiredUrl(String thiredUrl) {
        this.thiredUrl = thiredUrl;
    }
}
