/*
 * Pairs a cpId with a list of uploaded-file entries for an audit request. Each entry is an upload
 * type and file id held in MReqInsUploadAuditPolicyVehiclePolicyData.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 预核保保单上传审核请求参数
 *
 */

public class MReqInsUploadAuditPolicyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long                                                           cpId;
    /**
     * Starts as an empty list so entries can be added through the getter. setVehiclePolicyList
     * replaces the whole list reference.
     */
    private List<MReqInsUploadAuditPolicyVehiclePolicyData> vehiclePolicyList = Lists.newArrayList();

    public long getCpId() {
        return cpId;
    }

    public List<MReqInsUploadAuditPolicyVehiclePolicyData> getVehiclePolicyList() {
        return vehiclePolicyList;
    }

    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setVehiclePolicyList(List<MReqInsUploadAuditPolicyVehiclePolicyData> vehiclePolicyList) {
        this.vehiclePolicyList = vehiclePolicyList;
    }
}
