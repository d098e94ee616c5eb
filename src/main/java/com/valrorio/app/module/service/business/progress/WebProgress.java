/*
 * Step that takes its url from the initial GroupData and returns it from getUrl.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;

public class WebProgress extends ServicePreOrderProgerss{
    private String mUrl;

    @Override
    public void initWithUiData(UiData initUiData) {
        super.initWithUiData(initUiData);
        GroupData groupData = initUiData.getInitData();
        // Only a non-null url marks the data valid. With a null url, the flag keeps its prior
        // value while mUrl still takes the null.
        if (groupData != null && groupData.mUrl != null){
            setDataVaild(true);
        }
        if(groupData != null){
            mUrl = groupData.mUrl;
        }
    }

    public String getUrl() {
        return mUrl;
    }
}
