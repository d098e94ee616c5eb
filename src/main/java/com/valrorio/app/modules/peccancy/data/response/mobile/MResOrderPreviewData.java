/*
 * Gathers everything shown before an order is placed: display texts, fee figures, late-fee
 * parameters, a default address, and four lists of nested records (send methods, back methods,
 * cannot-deal reasons and price options). Nothing is computed here, and the late-fee inputs and
 * the resulting lateFee are stored side by side without being tied together. Every list starts as
 * an empty mutable ArrayList, and each getter hands out that same list. Callers can therefore
 * append in place or swap in a whole list through the setter.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 服务下单预览数据
 */
public class MResOrderPreviewData implements Serializable {
    
    /**
     * This is pinned to 1L so that serialized previews stay readable; changing it breaks
     * deserialization of streams written with 1L.
     */
    private static final long serialVersionUID = 1L;
    
    /** 代办车辆违法次数 */
    private String vehiclePec;
    
    /** 代办车辆对象(一型，二型)  */
    private String selectVehicle;
    
    /** 代办驾驶人违法 */
    private String licensePec;
    
    /** 代办驾驶人驾驶类型 */
    private String selectLicense;
    
    /** 代办车辆信息介绍 */
    private String vehicleInfo;
    
    /** 代办备注原因 */
    private String licenseInfo;
      
    /** 委托城市 */
    private String entrustCity;
    
    /** 驾驶证委托订单未代办原因 */
    private String licenseReason;
    
    /** 驾驶人扣满12分，是否可缴罚款代缴 */
    private String licensePayAFine;
    
	/**
	 * Lists.newArrayList() makes a newly built preview carry an empty list instead of null.
	 * Passing null to the matching setter removes that guarantee.
	 */
	private List<MResOrderSendProfileMethodData> sendProfileList = Lists.newArrayList();
	
	private List<MResOrderBackProfileMethodData> backProfileList = Lists.newArrayList();
	
	/**
	 * Each MResOrderPreviewCannotReasonData entry carries its own type and ids, so one preview can
	 * report several items that cannot be handled.
	 */
	private List<MResOrderPreviewCannotReasonData> cannotDealReasonList = Lists.newArrayList();
	
	/**
	 * Unlike the lists, defaultAddress has no initial value and stays null until setDefaultAddress
	 * is called.
	 */
	private MResUserAddressData defaultAddress;
	
	/** 不能代办标志 */
	private String canNotDealFlag;
	
	/** 滞纳金提醒 */
	private String condition;
	
	/** 是否需要计算滞纳金 Y or N */
	private String needCalLateFee;
	
	/** 从首次到期不正常处理，月缴费标准金额 */
	private int laterFeePer;
	
	/** 从首次到期不正常处理，滞纳金增加时间 */
	private int laterFeeAddDays;
	
	/** 车辆最早可以处理时间往前推的天数 */
	private int laterFeeDays;
	
	/** 基础费用 */
	private double baseFee;
	
	/** 滞纳金费用 */
	private double lateFee;
	
	/** 基础服务费 */
	private double baseServiceFee;
	
	/** 基础服务费-文字 */
	private String baseFeeName;
	
	/** 服务id */
	private long serviceId;
	
	/** 违法完善资料描述 */
	private String perfectVehicle;
	
	/** 车辆年限 */
	private String vehicleYear;
	
	
	
	/**
	 * Each MResPriceOptionData pairs a display string with a double price. The order is whatever
	 * the filler added, because nothing here sorts the list.
	 */
	private List<MResPriceOptionData> priceOptionList = Lists.newArrayList();

	
    /**
     * Returns 0 when no service id was set, because the field is a primitive long.
     */
    public long getServiceId() {
        return serviceId;
    }
	
    public String getCondition() {
        return condition;
    }
    
    public String getVehiclePec() {
        return vehiclePec;
    }
    

    public String getLicensePec() {
        return licensePec;
    }
    

    public String getSelectVehicle() {
        return selectVehicle;
    }
    

    public String getSelectLicense() {
        return selectLicense;
    }
    

    public String getVehicleInfo() {
        return vehicleInfo;
    }
    

    public String getLicenseInfo() {
        return licenseInfo;
    }
    

    public String getEntrustCity() {
        return entrustCity;
    }
    

    public String getLicenseReason() {
        return licenseReason;
    }
    

    public String getLicensePayAFine() {
        return licensePayAFine;
    }
    
    /**
     * Returns the raw flag string. A check such as "Y".equals(getNeedCalLateFee()) treats null,
     * and any value other than "Y", the same as "N".
     */
    public String getNeedCalLateFee() {
        return needCalLateFee;
    }
    
    /**
     * laterFeeDays, laterFeePer and laterFeeAddDays are stored ints that default to 0. Nothing
     * here turns them into lateFee, which is set separately through setLateFee.
     */
    public int getLaterFeeDays() {
        return laterFeeDays;
    }
    
    public int getLaterFeePer() {
        return laterFeePer;
    }
    
    public int getLaterFeeAddDays() {
        return laterFeeAddDays;
    }
    
    /**
     * baseFee, lateFee and baseServiceFee are separate doubles with no stored total, so any total
     * shown is summed by the caller.
     */
    public double getBaseFee() {
        return baseFee;
    }
    
    public double getLateFee() {
        return lateFee;
    }
    
    public double getBaseServiceFee() {
        return baseServiceFee;
    }
    
    /**
     * canNotDealFlag is stored independently of cannotDealReasonList, and nothing here checks that
     * the flag and the list agree.
     */
    public String getCanNotDealFlag() {
        return canNotDealFlag;
    }
    
    public MResUserAddressData getDefaultAddress() {
        return defaultAddress;
    }
    
	/**
	 * Returns the live list, not a copy, so adding to the result changes this preview directly.
	 */
	public List<MResOrderSendProfileMethodData> getSendProfileList() {
		return sendProfileList;
	}
	
	public List<MResOrderBackProfileMethodData> getBackProfileList() {
		return backProfileList;
	}
	
	public List<MResOrderPreviewCannotReasonData> getCannotDealReasonList() {
		return cannotDealReasonList;
	}

	public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
	
	public void setCondition(String condition) {
        this.condition = condition;
    }
	
	public void setVehiclePec(String vehiclePec) {
        this.vehiclePec = vehiclePec;
    }
	

    public void setLicensePec(String licensePec) {
        this.licensePec = licensePec;
    }
    

    public void setSelectVehicle(String selectVehicle) {
        this.selectVehicle = selectVehicle;
    }
    

    public void setSelectLicense(String selectLicense) {
        this.selectLicense = selectLicense;
    }
    

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
    

    public void setLicenseInfo(String licenseInfo) {
        this.licenseInfo = licenseInfo;
    }
    

    public void setEntrustCity(String entrustCity) {
        this.entrustCity = entrustCity;
    }
    

    public void setLicenseReason(String licenseReason) {
        this.licenseReason = licenseReason;
    }
    

    public void setLicensePayAFine(String licensePayAFine) {
        this.licensePayAFine = licensePayAFine;
    }
    
    public void setNeedCalLateFee(String needCalLateFee) {
        this.needCalLateFee = needCalLateFee;
    }
    
    public void setLaterFeeDays(int laterFeeDays) {
        this.laterFeeDays = laterFeeDays;
    }
    
    public void setLaterFeePer(int laterFeePer) {
        this.laterFeePer = laterFeePer;
    }
    
    public void setLaterFeeAddDays(int laterFeeAddDays) {
        this.laterFeeAddDays = laterFeeAddDays;
    }
    
    public void setBaseFee(double baseFee) {
        this.baseFee = baseFee;
    }
    
    public void setLateFee(double lateFee) {
        this.lateFee = lateFee;
    }
    
    public void setBaseServiceFee(double baseServiceFee) {
        this.baseServiceFee = baseServiceFee;
    }
    
    public void setCanNotDealFlag(String canNotDealFlag) {
        this.canNotDealFlag = canNotDealFlag;
    }
    
    public void setDefaultAddress(MResUserAddressData defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
    
	/**
	 * Stores the caller's list reference as is. Later changes the caller makes to that list show
	 * up here, and passing null replaces the empty default.
	 */
	public void setSendProfileList(List<MResOrderSendProfileMethodData> sendProfileList) {
		this.sendProfileList = sendProfileList;
	}
	
	public void setBackProfileList(List<MResOrderBackProfileMethodData> backProfileList) {
		this.backProfileList = backProfileList;
	}
	
	public void setCannotDealReasonList(
			List<MResOrderPreviewCannotReasonData> cannotDealReasonList) {
		this.cannotDealReasonList = cannotDealReasonList;
	}

	public String getBaseFeeName() {
		return baseFeeName;
	}

	public void setBaseFeeName(String baseFeeName) {
		this.baseFeeName = baseFeeName;
	}

    public String getPerfectVehicle() {
        return perfectVehicle;
    }

    public void setPerfectVehicle(String perfectVehicle) {
        this.perfectVehicle = perfectVehicle;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

	public List<MResPriceOptionData> getPriceOptionList() {
		return priceOptionList;
	}

	public void setPriceOptionList(List<MResPriceOptionData> priceOptionList) {
		this.priceOptionList = priceOptionList;
	}
}
