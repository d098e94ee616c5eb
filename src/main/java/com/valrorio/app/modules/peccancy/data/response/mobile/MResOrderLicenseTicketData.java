/*
 * Holds one outstanding-ticket record for a driver as a mutable, serializable bean: five String
 * values and two double amounts. Each value has its own getter and setter, with no validation and
 * no derived values.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 驾驶证未处理罚单信息
 */
public class MResOrderLicenseTicketData implements Serializable {
    
    /**
     * Changing this value makes any stream written while it was 1L fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String driverName;
    
    private String driverJszh;
    
    private String jdsbh;
    
    private String clsj;
    
    /**
     * fkje and lateFee are primitive doubles that start at 0.0, so an amount that was never set
     * reads the same as an explicit zero.
     */
    private double fkje;
    
    private double lateFee;
    
    private String areaName;
    
	public String getDriverName() {
		return driverName;
	}
	public String getDriverJszh() {
		return driverJszh;
	}
	public String getJdsbh() {
		return jdsbh;
	}
	public String getClsj() {
		return clsj;
	}
	public double getFkje() {
		return fkje;
	}
	public double getLateFee() {
        return lateFee;
    }
	public String getAreaName() {
        return areaName;
    }
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setDriverJszh(String driverJszh) {
		this.driverJszh = driverJszh;
	}
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}
	public void setFkje(double fkje) {
		this.fkje = fkje;
	}
	public void setLateFee(double lateFee) {
        this.lateFee = lateFee;
    }
	public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
