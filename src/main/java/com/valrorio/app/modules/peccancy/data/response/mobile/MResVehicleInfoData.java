/*
 * Summarises one vehicle for display: identity and location strings, the noDeal figures, a String
 * flag and a list of MResVehicleLicenseNoticeData. It also stores year, seat and date values as
 * Strings. The setters store values as given, and nothing here derives the noDeal figures from the
 * notice list.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class MResVehicleInfoData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Accessed through getvId/setvId, which keeps the JavaBeans property name as vId.
     */
    private long vId;
    
    private String vehicleType;
    
    private String plateNumber;
    
    private String vinNo;
    
    private String vehicleRemark;
    
    private String proName;
    
    private String cityName;
    
    /**
     * noDealJf, noDealFkje and noDealNum are stored independently. No method recomputes them from
     * noticeList, so they may disagree with its contents.
     */
    private int noDealJf;
    
    private double noDealFkje;
    
    /**
     * limitLineFlag is a String, so callers compare it with equals, and null means it was never
     * set.
     */
    private String limitLineFlag;
    
    private int noDealNum;

    /**
     * Starts as an empty mutable list. The getter returns it directly, and the setter replaces it
     * with the caller's list, null included.
     */
    private List<MResVehicleLicenseNoticeData> noticeList = Lists.newArrayList();
    
    /** 车年限 */
    private String vehicleYear;
    
    /** 车座位数 */
    private String seatNum;
    
    /** 交强险开始日期 */
    private String compulsoryStartDate;
	public long getvId() {
		return vId;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public String getVinNo() {
		return vinNo;
	}
	public String getVehicleRemark() {
		return vehicleRemark;
	}
	public String getProName() {
		return proName;
	}
	public String getCityName() {
		return cityName;
	}
	public int getNoDealJf() {
		return noDealJf;
	}
	public double getNoDealFkje() {
		return noDealFkje;
	}
	public String getLimitLineFlag() {
	    return limitLineFlag;
	}
	public List<MResVehicleLicenseNoticeData> getNoticeList() {
		return noticeList;
	}
	public void setvId(long vId) {
		this.vId = vId;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}
	public void setVehicleRemark(String vehicleRemark) {
		this.vehicleRemark = vehicleRemark;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setNoDealJf(int noDealJf) {
		this.noDealJf = noDealJf;
	}
	public void setNoDealFkje(double noDealFkje) {
		this.noDealFkje = noDealFkje;
	}
	public void setLimitLineFlag(String limitLineFlag) {
	    this.limitLineFlag = limitLineFlag;
	}
	public void setNoticeList(List<MResVehicleLicenseNoticeData> noticeList) {
		this.noticeList = noticeList;
	}
	public int getNoDealNum() {
        return noDealNum;
    }
	public void setNoDealNum(int noDealNum) {
        this.noDealNum = noDealNum;
    }
	public String getVehicleYear() {
        return vehicleYear;
    }
	/**
	 * seatNum is held as a String, so any arithmetic needs a parse first, and a non-numeric value
	 * is not rejected here.
	 */
	public String getSeatNum() {
        return seatNum;
    }
	/**
	 * Returns the date as the raw String it was set with, because no format is checked or parsed
	 * here.
	 */
	public String getCompulsoryStartDate() {
        return compulsoryStartDate;
    }
	public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }
	public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }
	public void setCompulsoryStartDate(String compulsoryStartDate) {
        this.compulsoryStartDate = compulsoryStartDate;
    }
}
