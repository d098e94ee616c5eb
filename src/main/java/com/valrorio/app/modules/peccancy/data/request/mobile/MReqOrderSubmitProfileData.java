/*
 * Carries the four long identifiers a mobile client sends when submitting a profile request. Each
 * is a primitive long, so a field the client never sets reads back as 0 rather than null, and the
 * setters store any value without checks.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 申请标准件 - 请求表单
 */
public class MReqOrderSubmitProfileData implements Serializable {
    private static final long serialVersionUID = 1L;

                    private            long       pId;            // 申请标准件的ID
                    private            long       sampleId;       // 申请标准件的ID
                    private            long       fileId;
                    private            long       ufId;           // uf数据的 id

    /**
     * Under the JavaBeans naming rules, getpId and setpId expose a property named pId, which
     * matches the field name.
     */
    public long getpId() {
        return pId;
    }

    public void setpId(long pIdParam) {
        pId = pIdParam;
    }

    public long getSampleId() {
        return sampleId;
    }

    public void setSampleId(long pSampleId) {
        this.sampleId = pSampleId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long pFileId) {
        this.fileId = pFileId;
    }

    public long getUfId() {
        return ufId;
    }

    public void setUfId(long pUfId) {
        this.ufId = pUfId;
    }
}
