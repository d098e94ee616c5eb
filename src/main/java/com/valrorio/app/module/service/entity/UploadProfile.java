package com.valrorio.app.module.service.entity;

/**
 * 投保需上传的资料
 * cId is the class of the profile and pId its key within that class; fileId stays 0 and
 * filePath empty until the file is uploaded.
 */
public class UploadProfile {
    /**
     * 资料类别
     */
    private String cId;
    /**
     * 资料key
     */
    private String pId;
    /**
     * 资料名称
     */
    private String name;
    /**
     * 上传后的文件ID
     */
    private long fileId;
    /**
     * 本地文件路径
     */
    private String filePath;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
