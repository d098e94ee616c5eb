/*
 * Groups five primitive long ids with one file path string in a serializable bean. The accessors
 * read and write the fields directly, with no checks.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResOrderProfileReUploadData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 订单ID */
    private long orderId;
    
    /** 订单个人资料ID */
    private long ufid;
    
    /** 个人资料模板id */
    private long sampleId;
    
    //1=已经确认可上传，2=不确定，3=要快递
    /** 类型id */
    private long pid;
    
    private long fileId;
    
    private String filePath;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getUfid() {
        return ufid;
    }

    public void setUfid(long ufid) {
        this.ufid = ufid;
    }

    public long getSampleId() {
        return sampleId;
    }

    public void setSampleId(long sampleId) {
        this.sampleId = sampleId;
    }

    /**
     * The comment on pid lists the values 1, 2 and 3, but the setter accepts any long. An unset
     * pid reads 0, which is outside that list.
     */
    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
}
