/*
 * One entry of the audit upload list: an upload type and the id of an uploaded file. The file id
 * is a String here, whereas the re-upload request keeps its ufid as a long.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 预核保保单上传审核请求参数 - 车保险相关信息
 *
 */

public class MReqInsUploadAuditPolicyVehiclePolicyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String upLoadType;
    private String uploadFileId;

    public String getUpLoadType() {
        return upLoadType;
    }

    public String getUploadFileId() {
        return uploadFileId;
    }

    public void setUpLoadType(String upLoadType) {
        this.upLoadType = upLoadType;
    }

    public void setUploadFileId(String uploadFileId) {
        this.uploadFileId = uploadFileId;
    }
}
