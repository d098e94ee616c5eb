/*
 * Carries the mobile home screen payload as one serializable object: notice strings, vehicle and
 * licence entries, rotating info items, sign-in data and service items. Each list field starts as
 * an empty ArrayList from Guava's Lists.newArrayList, so a new instance holds empty lists rather
 * than null, while the sign-in object stays null until set. Getters return the live list and
 * setters replace the reference without copying, so callers share the list with this object.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 手机首页数据
 */
public class MResHomeData implements Serializable {

    /**
     * A fixed version id keeps previously serialized instances readable after compatible field
     * changes; changing it makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private List<String> noticeList = Lists.newArrayList();    //滚动通知
    private List<MResHomeVehicleLicenseItemData> vehicleLicenseList = Lists.newArrayList();    //车辆列表
    private List<MResHomeInfoActiveItemData> infoActiveList = Lists.newArrayList();    //轮询信息
    private MResUserSignInData userSignInData;    //签到相关
    private List<MResServiceItemData> serviceList = Lists.newArrayList();    //服务项目

    public List<String> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
    }

    public List<MResHomeVehicleLicenseItemData> getVehicleLicenseList() {
        return vehicleLicenseList;
    }

    public void setVehicleLicenseList(List<MResHomeVehicleLicenseItemData> vehicleLicenseList) {
        this.vehicleLicenseList = vehicleLicenseList;
    }

    public List<MResHomeInfoActiveItemData> getInfoActiveList() {
        return infoActiveList;
    }

    public void setInfoActiveList(List<MResHomeInfoActiveItemData> infoActiveList) {
        this.infoActiveList = infoActiveList;
    }

    public MResUserSignInData getUserSignInData() {
        return userSignInData;
    }

    public void setUserSignInData(MResUserSignInData userSignInData) {
        this.userSignInData = userSignInData;
    }

    public List<MResServiceItemData> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<MResServiceItemData> serviceList) {
        this.serviceList = serviceList;
    }


}
