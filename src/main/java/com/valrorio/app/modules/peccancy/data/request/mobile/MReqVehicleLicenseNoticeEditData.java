/*
 * Carries one edit or delete request for a vehicle reminder: the vehicle and reminder ids, the
 * operation code, and reminder settings such as dates, mileage figures and the notice switch. The
 * operation defaults to edit, so a delete has to call setType(TYPE_DELETE) explicitly. Dates and
 * flags travel as strings in the formats the field comments give. None of the setters parse,
 * range-check or reject a value, so malformed dates or unknown codes pass through unchanged.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 车辆管理 - xxx提醒 - 编辑请求表单
 */
public class MReqVehicleLicenseNoticeEditData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Operation codes for the type field; type starts at 1, which equals TYPE_EDIT.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_DELETE = 2;

                    private            long     vdId;                     // 车辆　id
                    /**
                     * A string rather than a boolean, so values other than the two documented
                     * codes, and null, are possible and are not rejected here.
                     */
                    private            String   noticeFlag;               // 是否开启通知 1:开启 0:不开启
                    private            String   preInspectionDate;        // 预检日期 yyyy-MM-dd
                    private            String   traffic;                  // 优惠点
                    private            String   nextRepairDate;           // 下次保养日期　yyyy-MM-dd
                    /**
                     * Both mileage figures are primitive doubles and read 0.0 when unset, so a
                     * zero cannot be told apart from a missing value.
                     */
                    private            double   repairMileage;            // 保养提醒公里
                    private            double   repairInterval;           // 保养间隔公里

                    private            String   selectNoticeDate;         // 对方选择年检时间 yyyy-MM-dd
                    private            String   selectNoticeTime;         // 对方选择年检时间 HH:mm

                    /**
                     * Primitive long; it reads 0 until setnId is called, even for a delete
                     * request.
                     */
                    private            long     nId;                      // 当前提醒的　id
                    private            int      type = 1;                 // 1:编辑　2:删除
                    private            String   noticeType;               // 编辑时切记此变量有效正确
                    private            String   lastBuySafeDate;          // 上一次购买商业保险

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public long getVdId() {
        return vdId;
    }

    public void setVdId(long pVdId) {
        this.vdId = pVdId;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String pNoticeFlag) {
        this.noticeFlag = pNoticeFlag;
    }

    public String getPreInspectionDate() {
        return preInspectionDate;
    }

    public void setPreInspectionDate(String pPreInspectionDate) {
        this.preInspectionDate = pPreInspectionDate;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String pTraffic) {
        this.traffic = pTraffic;
    }

    public String getNextRepairDate() {
        return nextRepairDate;
    }

    public void setNextRepairDate(String pNextRepairDate) {
        this.nextRepairDate = pNextRepairDate;
    }

    public double getRepairMileage() {
        return repairMileage;
    }

    public void setRepairMileage(double pRepairMileage) {
        this.repairMileage = pRepairMileage;
    }

    public double getRepairInterval() {
        return repairInterval;
    }

    public void setRepairInterval(double pRepairInterval) {
        this.repairInterval = pRepairInterval;
    }

    public String getSelectNoticeDate() {
        return selectNoticeDate;
    }

    public void setSelectNoticeDate(String selectNoticeDate) {
        this.selectNoticeDate = selectNoticeDate;
    }

    public String getSelectNoticeTime() {
        return selectNoticeTime;
    }

    public void setSelectNoticeTime(String selectNoticeTime) {
        this.selectNoticeTime = selectNoticeTime;
    }


    /**
     * The lowercase n keeps the JavaBeans property name equal to the field name nId.
     */
    public long getnId() {
        return nId;
    }

    public void setnId(long nId) {
        this.nId = nId;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing here limits it to TYPE_EDIT or TYPE_DELETE.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getLastBuySafeDate() {
        return lastBuySafeDate;
    }

    public void setLastBuySafeDate(String lastBuySafeDate) {
        this.lastBuySafeDate = lastBuySafeDate;
    }
}
