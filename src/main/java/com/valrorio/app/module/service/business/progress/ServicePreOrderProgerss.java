/*
 * Base class of the step progress classes. initWithUiData copies the service id, model id and
 * screen index from the UiData, and createNextGroupData returns an empty GroupData that subclasses
 * override to pass their results on.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;

/**
 * description：预处理订单流程工作进度
 */
public class ServicePreOrderProgerss {
    // UI在activity中的位置
    private int mIndex;
    private String mServiceId;
    private String mModelId;
    private boolean mIsDataVaild;

    /**
     * 根据界面数据初始化
     *
     * @param uiData
     */
    public void initWithUiData(UiData uiData) {
        // A null uiData throws here. The overriding subclasses call this method first, before
        // reading getInitData.
        this.mServiceId = uiData.getServiceId();
        this.mModelId = uiData.getModelId();
        this.mIndex = uiData.getUiIndex();
    }

    /**
     * @return 创建将传递给回主界面的GroupData
     */
    public GroupData createNextGroupData(){
        return new GroupData();
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isDataVaild() {
        return mIsDataVaild;
    }

    public void setDataVaild(boolean dataVaild) {
        mIsDataVaild = dataVaild;
    }
}
