/*
 * Returns the id under which an uploaded file was stored, as a long that reads 0 until set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 文件上传
 */
public class MResFileUploadData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long fileId; // 文件ID

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
