/*
 * Pairs one material file id with the text of its problem; instances are the items held in the
 * list of AReqOrderProfileErrData.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

public class AReqOrderUploadFileErrData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 材料文件ID
     */
    private long ufid;
    /**
     * 原因
     */
    private String problem;

    /**
     * 获取:材料文件ID
     */
    public long getUfid() {
        // An unset file id reads as 0.
        return this.ufid;
    }

    public void setUfid(long ufid) {
        this.ufid = ufid;
    }

    /**
     * 获取:原因
     */
    public String getProblem() {
        return this.problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

}
