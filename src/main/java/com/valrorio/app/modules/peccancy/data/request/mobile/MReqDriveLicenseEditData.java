/*
 * Describes one change to a driver's license record. The type value selects editing or deleting,
 * licenseId names the record, and the other fields plus the list of notice edits carry the new
 * content. Type starts as TYPE_EDIT, so a caller that never sets it sends an edit.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App目标车辆驾驶证编辑请求参数
 *
 */

public class MReqDriveLicenseEditData implements Serializable {

    /**
     * setType stores any int without checking it, and these two constants are the only values this
     * class names.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_DELETE = 2;

    private static final long serialVersionUID = 1L;
    
    private int type= TYPE_EDIT;
    private long licenseId;
    private String driverName;
    private String licenseNumber;
    private String filesNumber;
    /**
     * Starts as an empty mutable Guava ArrayList, so callers can add notice edits through
     * getNoticeList() directly. setNoticeList replaces the reference instead of copying the
     * entries.
     */
    private List<MReqVehicleLicenseNoticeEditData> noticeList = Lists.newArrayList();

    public int getType() {
        return type;
    }

    public long getLicenseId() {
        return licenseId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getFilesNumber() {
        return filesNumber;
    }

    public List<MReqVehicleLicenseNoticeEditData> getNoticeList() {
        return noticeList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setFilesNumber(String filesNumber) {
        this.filesNumber = filesNumber;
    }

    public void setNoticeList(List<MReqVehicleLicenseNoticeEditData> noticeList) {
        this.noticeList = noticeList;
    }
}
