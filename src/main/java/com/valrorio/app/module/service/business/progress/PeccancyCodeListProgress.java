/*
 * Step whose createNextGroupData returns a GroupData in which only mCarId is assigned, leaving
 * every other field at its default value.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.service.data.GroupData;

/**
 * description：违章代码列表工作进度
 */
public class PeccancyCodeListProgress extends ServicePreOrderProgerss {
    public void requestPeccancyCodeList(){
    }

    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mCarId = "";
        return groupData;
    }


}
