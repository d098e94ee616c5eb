/*
 * Gathers the fields a client sends to confirm a finished driver's license edit. These are the
 * driver name, license and file numbers, the zjcx, cclzrq and yxrq values, a proName string, and
 * the same kind of notice-edit list the edit request uses. Unlike the edit request, it carries no
 * license id and no type value. Every scalar field is a String that stays null until set.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * App目标车辆驾驶证确认编辑完成请求参数
 *
 */

public class MReqDriveLicenseFinishData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String          driverName;
    private String          licenseNumber;
    private String          filesNumber;
    private String          zjcx;  //准驾车型
    /**
     * Date values such as this one are stored as strings, and no parsing or format check happens
     * in this class.
     */
    private String          cclzrq;  //初次领证日期
    private String          yxrq;  //有效日期
    private String          proName;  //承保公司

    /**
     * Starts empty rather than null, so getNoticeList() can be iterated or appended to before any
     * setter call. The setter swaps in the caller's own list object.
     */
    private List<MReqVehicleLicenseNoticeEditData> noticeList = Lists.newArrayList();

    public String getDriverName() {
        return driverName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getFilesNumber() {
        return filesNumber;
    }

    public String getZjcx() {
        return zjcx;
    }

    public String getCclzrq() {
        return cclzrq;
    }

    public String getYxrq() {
        return yxrq;
    }

    public String getProName() {
        return proName;
    }

    public List<MReqVehicleLicenseNoticeEditData> getNoticeList() {
        return noticeList;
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

    public void setZjcx(String zjcx) {
        this.zjcx = zjcx;
    }

    public void setCclzrq(String cclzrq) {
        this.cclzrq = cclzrq;
    }

    public void setYxrq(String yxrq) {
        this.yxrq = yxrq;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setNoticeList(List<MReqVehicleLicenseNoticeEditData> noticeList) {
        this.noticeList = noticeList;
    }
}
