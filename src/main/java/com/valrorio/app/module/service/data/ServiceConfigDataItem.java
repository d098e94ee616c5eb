/*
 * Display wrapper that pairs a ServiceConfigData with a drawable resource id. Although it extends
 * ServiceConfigData, every name, id and step accessor is overridden to forward to the wrapped
 * instance, so these methods never touch the inherited fields.
 */
package com.valrorio.app.module.service.data;

import android.support.annotation.DrawableRes;

/**
 * description：在界面上展示ServiceConfigData的实体类
 */

public class ServiceConfigDataItem extends ServiceConfigData {
    private ServiceConfigData mConfigData;
    @DrawableRes
    private int mImgId;

    /**
     * The wrapped object is kept by reference, so the setters change it for every holder, and a
     * null data makes each forwarded call throw.
     */
    public ServiceConfigDataItem(ServiceConfigData data, @DrawableRes int imgId) {
        this.mImgId = imgId;
        this.mConfigData = data;
    }

    public int getImgId() {
        return mImgId;
    }

    public void setImgId(int mImgId) {
        this.mImgId = mImgId;
    }

    @Override
    public String getName() {
        return mConfigData.getName();
    }

    @Override
    public String getServiceId() {
        return mConfigData.getServiceId();
    }

    @Override
    public String getStep() {
        return mConfigData.getStep();
    }

    @Override
    public void setName(String name) {
        mConfigData.setName(name);
    }

    @Override
    public void setServiceId(String serviceId) {
        mConfigData.setServiceId(serviceId);
    }

    @Override
    public void setStep(String step) {
        mConfigData.setStep(step);
    }
}
