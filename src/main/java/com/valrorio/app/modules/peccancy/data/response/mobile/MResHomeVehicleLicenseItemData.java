/*
 * Holds one home-screen entry that is either a vehicle or a driving licence, told apart by
 * matching the type string against TYPE_VEHICLE or TYPE_LICENSE. Both groups of fields live on the
 * same object, and the class does not check that the fields set match the type. The notice list is
 * created empty in the constructor, and like every other field it is read and replaced through
 * plain getters and setters.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 首页车辆/驾驶证条目
 */
public class MResHomeVehicleLicenseItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type codes are Strings, so compare them with equals, e.g.
     * TYPE_VEHICLE.equals(item.getType()); == would compare identity, and a null type matches
     * neither code.
     */
    public static final String TYPE_VEHICLE = "1";    //车辆
    public static final String TYPE_LICENSE = "2";    //驾驶证


    private String syrq; // 领证日期
    /**
     * A primitive id defaults to 0 when never set, so an unset id cannot be told apart from an id
     * of 0.
     */
    private long vlId;
    private String type;         //类型1车辆，2驾驶证
    private String vehicleType;        //车辆-车辆简称
    private String plateNumber;        //车辆-车牌号码
    private String vinNo;            //车辆-车架号
    private String vehicleRemark;    //车辆-车主
    /**
     * The score, amount and count here are primitives, so a vehicle with nothing reported reads as
     * 0 rather than null, and a missing value looks the same as a real zero.
     */
    private int jf;                    //车辆-记分
    private double fkje;                //车辆-罚款金额
    private int noDealNum;            //车辆-未处理违章数

    private String limitLineFlag;    //限行标识

    private String driverName;        //驾驶证-所有人
    private String licenseNumber;    //驾驶证-证号
    private String yxrq;            //驾驶证-有效日期
    private String qfrq;            //驾驶证-签发日期

    private String filesNumber;        //档案编号
    /**
     * Also a primitive long, so it reads as 0 when no value was set.
     */
    private long pecServiceId; //违章服务ID

    //通知
    private List<MResVehicleLicenseNoticeData> noticeList;			//通知

    /**
     * Creates the notice list up front so getNoticeList returns an empty list rather than null on
     * a new item; setNoticeList can still replace it with null.
     */
    public MResHomeVehicleLicenseItemData() {
        this.noticeList = Lists.newArrayList();
    }

    public long getVlId() {
        return vlId;
    }

    public void setVlId(long vlId) {
        this.vlId = vlId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getVehicleRemark() {
        return vehicleRemark;
    }

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }

    public double getFkje() {
        return fkje;
    }

    public void setFkje(double fkje) {
        this.fkje = fkje;
    }

    public int getNoDealNum() {
        return noDealNum;
    }

    public void setNoDealNum(int noDealNum) {
        this.noDealNum = noDealNum;
    }

    public String getLimitLineFlag() {
        return limitLineFlag;
    }

    public void setLimitLineFlag(String limitLineFlag) {
        this.limitLineFlag = limitLineFlag;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getFilesNumber() {
        return filesNumber;
    }

    public void setFilesNumber(String filesNumber) {
        this.filesNumber = filesNumber;
    }

	/**
	 * Returns the stored list itself, so adding to it changes this item's notices.
	 */
	public List<MResVehicleLicenseNoticeData> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<MResVehicleLicenseNoticeData> noticeList) {
		this.noticeList = noticeList;
	}

    /**
     * The date fields are kept as plain strings and never parsed here, so their format is whatever
     * the code filling this object wrote.
     */
    public String getYxrq() {
        return yxrq;
    }

    public void setYxrq(String yxrq) {
        this.yxrq = yxrq;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }

    public long getPecServiceId() {
        return pecServiceId;
    }

    public void setPecServiceId(long pecServiceId) {
        this.pecServiceId = pecServiceId;
    }
}
