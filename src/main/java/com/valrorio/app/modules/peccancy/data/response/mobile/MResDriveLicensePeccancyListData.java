/*
 * Describes one violation record on a driving licence. It holds its id, points and fine, late and
 * service fees, location and time fields, whether it can be handled, whether it is already in
 * progress, and the order id a client can jump to. Amounts are doubles and flags are strings, and
 * no total is computed here.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResDriveLicensePeccancyListData implements Serializable {

	private static final long serialVersionUID = 1L;

	private long pId;                                    // 违章ID
	private int jf;                                      // 扣分 
	private double fkje;                                 // 罚款金额 
	/**
	 * Each fee is a separate double; a total such as a 200.0 fine plus a 10.0 late fee plus a 20.0
	 * service fee, giving 230.0, must be added up by the caller.
	 */
	private double lateFees;                             // 滞纳金 
	private double serviceFees;                          // 服务费 
	private String jdsbh;                             // 类型  
	/**
	 * Per its note, "0" stands for no plate, so a plate value of "0" means absent rather than a
	 * real plate.
	 */
	private String plateNumber;                          // 车牌 （车牌号码 无则传0） 
	private String areaName;                             // 违章区域  
	/**
	 * 0.000000 marks an unknown point, so a missing location shows as latitude == 0.0 and
	 * longtitude == 0.0. Keep the longtitude spelling, because the accessor names follow it and a
	 * rename would change the property name.
	 */
	private double latitude;                             // 0.000000 为无 （违章地点维度） 
	private double longtitude;                           // 0.000000 为无  （违章地点经度） 
	private String wfdz;                                 // 违章地址 
	private String wfxw;                                 // 违章行为 
	private String wxsj;                                 // 违法时间 
	private String clsj;                                 // 处理时间
	private String canDeal;                              // 可处理状态 0=不可处理，1=可处理 
	
	/**
	 * Primitive long, so a violation without an order reads 0.
	 */
	private long orderId;                                //订单id，用于跳转
	/**
	 * String flag with no listed values, unlike the documented 0/1 codes of canDeal.
	 */
	private String isProgressing;                        //是否处理中
	
	public long getpId() {
		return pId;
	}
	public int getJf() {
		return jf;
	}
	public double getFkje() {
		return fkje;
	}
	public double getLateFees() {
		return lateFees;
	}
	public double getServiceFees() {
		return serviceFees;
	}
	public String getJdsbh() {
		return jdsbh;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public String getAreaName() {
		return areaName;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongtitude() {
		return longtitude;
	}
	public String getWfdz() {
		return wfdz;
	}
	public String getWfxw() {
		return wfxw;
	}
	public String getWxsj() {
		return wxsj;
	}
	public String getClsj() {
		return clsj;
	}
	public String getCanDeal() {
		return canDeal;
	}
	public void setpId(long pId) {
		this.pId = pId;
	}
	public void setJf(int jf) {
		this.jf = jf;
	}
	public void setFkje(double fkje) {
		this.fkje = fkje;
	}
	public void setLateFees(double lateFees) {
		this.lateFees = lateFees;
	}
	public void setServiceFees(double serviceFees) {
		this.serviceFees = serviceFees;
	}
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}
	public void setWxsj(String wxsj) {
		this.wxsj = wxsj;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	public void setCanDeal(String canDeal) {
		this.canDeal = canDeal;
	}
	public String getIsProgressing() {
		return isProgressing;
	}
	public void setIsProgressing(String isProgressing) {
		this.isProgressing = isProgressing;
	}
	public long getOrderId() {
		return orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	
}
