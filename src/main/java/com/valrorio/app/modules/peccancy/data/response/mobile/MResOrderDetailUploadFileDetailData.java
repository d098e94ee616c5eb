/*
 * Describes one file slot within an order's document list. It holds the upload record id, the
 * document and sample ids it belongs to, the sample image and camera frame, the stored file's id
 * and path, and a review status with its description.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 订单相关凭证明细
 */
public class MResOrderDetailUploadFileDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long ufid; // 上传文件记录ID
    /**
     * Carries a document id in the same sense as the parent record's pId, so a detail can be
     * matched to its document.
     */
    private long pid; // 资料ID
    private long sampleId; // 样例ID
    private String name; // 名称
    private String sample; // 样例图片
    private String cameraRect; // 拍照框
    /**
     * Reads 0 when unset, while filePath stays null.
     */
    private long fileId; // 文件ID
    private String filePath; // 文件路径
    /**
     * A String code in which "1" marks a rejection. statusDesc carries the text to show alongside
     * it.
     */
    private String status; // 状态 1驳回
    private String statusDesc; // 状态描述

    public long getUfid() {
        return ufid;
    }

    public void setUfid(long ufid) {
        this.ufid = ufid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
