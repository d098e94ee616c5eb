/*
 * Describes one sample image for a required document: its id, a name, the sample image string and
 * a camera frame string.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 资料样例
 */
public class MResOrderProfileSampleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long sampleId; // 样例ID
    private String name; // 名称
    private String sample; // 样例图片
    /**
     * Stored as an opaque String, and this class neither parses nor checks its layout.
     */
    private String cameraRect; // 拍照框

    public long getSampleId() {
        return sampleId;
    }

    public void setSampleId(long sampleId) {
        this.sampleId = sampleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getCameraRect() {
        return cameraRect;
    }

    public void setCameraRect(String cameraRect) {
        this.cameraRect = cameraRect;
    }
}
