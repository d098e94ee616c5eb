/*
 * Describes one document an order requires: its id, name, type, how many images are needed, and
 * the sample images that show what to capture.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 订单需要的资料
 */
public class MResOrderProfileData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long pId; // 资料ID
    private String name; // 资料名称
    private String type; // 类型
    private int needNum; // 需要张数
    /**
     * An empty Guava ArrayList from the start, so a document with no samples reads as empty rather
     * than null. setSampleInfo swaps in a new reference.
     */
    private List<MResOrderProfileSampleData> sampleInfo = Lists.newArrayList(); // 样例

    /**
     * getpId keeps a lower-case p so that JavaBeans introspection derives the property name pId.
     */
    public long getpId() {
        return pId;
    }

    public void setpId(long pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public List<MResOrderProfileSampleData> getSampleInfo() {
        return sampleInfo;
    }

    public void setSampleInfo(List<MResOrderProfileSampleData> sampleInfo) {
        this.sampleInfo = sampleInfo;
    }
}
