/*
 * Describes one step screen of the service flow: its ids, screen index, service name, a url and
 * the GroupData it starts from. ServicePreOrderProgerss.initWithUiData reads the service id, model
 * id and index, and the step subclasses read the init GroupData. Every field is a plain get/set
 * pair.
 */
package com.valrorio.app.module.service.data;

/**
 * description：界面数据管理类
 */
public class UiData {
    private String mUiId;
    private String mServiceId;
    private String mModelId;
    private int mUiIndex;
    private GroupData mInitData;
    private String mServiceName;
    private String mUrl;

    public String getUiId() {
        return mUiId;
    }

    public void setUiId(String uiId) {
        this.mUiId = uiId;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getServiceId() {
        return mServiceId;
    }


    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public int getUiIndex() {
        return mUiIndex;
    }

    public void setUiIndex(int uiIndex) {
        this.mUiIndex = uiIndex;
    }

    public GroupData getInitData() {
        return mInitData;
    }

    public void setInitData(GroupData initData) {
        this.mInitData = initData;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String mServiceName) {
        this.mServiceName = mServiceName;
    }

    /**
     * Separate from GroupData.mUrl: WebProgress reads its url from the init GroupData, not from
     * here.
     */
    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
