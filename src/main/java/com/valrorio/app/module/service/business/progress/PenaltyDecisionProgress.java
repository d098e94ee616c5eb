/*
 * Step that collects a decision id, a province id and a base url through setters, and turns them
 * into the mUrl and jdsbh fields of the next GroupData.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.service.data.GroupData;

/**
 * description：行政处罚决定书
 */
public class PenaltyDecisionProgress extends ServicePreOrderProgerss{
    private String mDecisionId;
    private String mProvinceId;
    private String url;

    public void setProvinceId(String provinceId) {
        mProvinceId = provinceId;
    }

    public void setDecisionId(String decisionId) {
        mDecisionId = decisionId;
    }

    /**
     * The two ids are appended with no separator between them: url "u", decision "A1" and province
     * "B" give "u/A1B".
     */
    private String createUrl(){
        return url + "/" + mDecisionId + mProvinceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mUrl = createUrl();
        groupData.jdsbh = mDecisionId;
        return groupData;
    }
}
