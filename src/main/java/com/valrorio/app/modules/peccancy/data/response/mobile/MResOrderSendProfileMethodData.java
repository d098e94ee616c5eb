/*
 * Describes one option for handing over order material: a name, a reason, several String flags, a
 * sort value, a price and three separate lists of MResOrderProfileData (send, visit and upload).
 * MResOrderPreviewData keeps lists of these records. Every field is plain stored data with direct
 * accessors. Nothing here sorts by sortOrder or links the flags to the lists.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 资料上传和递送方式
 */
public class MResOrderSendProfileMethodData implements Serializable {
    
    /**
     * Changing this value makes instances serialized while it was 1L fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /** 类型名称 */
    private String name;
    
    /** 类型ID */
    private long serviceId;
    
    /** 理由 */
    private String reason;
    
    /** 是否为备注选项 */
    private String showSendAddr;
    
    /** 是否为上传选中项 */
    private String showVisitAddr;
    
    /** 是否需要用户填写递送地址 */
    private String needShipping;
    
    /** 是否需要用户填写最佳访问地址 */
    private String needCheckVisitAddr;
    
    /** 需要填写的信息   */
    private String noticeInfo;
    
    /** 是否需要资料  */
    private String needProfile;
    
    /** 排序值 */
    private int sortOrder;
    
    /** 物流/服务费	 */
    private double price;
    
    /**
     * All three lists start empty and non-null. The getters return them directly, so callers can
     * fill them in place, while the setters swap in the caller's list, null included.
     */
    private List<MResOrderProfileData> sendProfileList = Lists.newArrayList();
    
    private List<MResOrderProfileData> visitProfileList = Lists.newArrayList();
    
    private List<MResOrderProfileData> uploadProfileList = Lists.newArrayList();

    /**
     * tId is read and written through gettId/settId. That spelling keeps the JavaBeans property
     * name as tId, whereas a getTId/setTId pair would map to the property TId.
     */
    private long tId;

	public long gettId() {
		return tId;
	}

	public String getName() {
        return name;
    }
    
    public long getServiceId() {
        return serviceId;
    }
    
    public String getReason() {
        return reason;
    }
    
    /**
     * showSendAddr, showVisitAddr, needShipping, needCheckVisitAddr and needProfile are Strings
     * rather than booleans. Their accepted values are not checked here, and null means the flag
     * was never set.
     */
    public String getShowSendAddr() {
        return showSendAddr;
    }
    
    public String getShowVisitAddr() {
        return showVisitAddr;
    }
    
    public String getNeedShipping() {
        return needShipping;
    }
    
    public String getNeedCheckVisitAddr() {
        return needCheckVisitAddr;
    }
    
    public String getNoticeInfo() {
        return noticeInfo;
    }
    
    /**
     * sortOrder is only stored; ordering by it is left to the caller, and records that never had
     * it set all share 0.
     */
    public int getSortOrder() {
        return sortOrder;
    }
    
    /**
     * price is a double that starts at 0.0, so an option without a price reads the same as one
     * priced at zero.
     */
    public double getPrice() {
        return price;
    }
    
    public List<MResOrderProfileData> getSendProfileList() {
        return sendProfileList;
    }
    
    public List<MResOrderProfileData> getVisitProfileList() {
        return visitProfileList;
    }
    
    public List<MResOrderProfileData> getUploadProfileList() {
        return uploadProfileList;
    }
    
    public void settId(long tId) {
		this.tId = tId;
	}

	public void setName(String name) {
        this.name = name;
    }
    
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
    
    public void setReason(String reason) {
        this.reason = reason;
    }
    
    public void setShowSendAddr(String showSendAddr) {
        this.showSendAddr = showSendAddr;
    }
    
    public void setShowVisitAddr(String showVisitAddr) {
        this.showVisitAddr = showVisitAddr;
    }
    
    public void setNeedShipping(String needShipping) {
        this.needShipping = needShipping;
    }
    
    public void setNeedCheckVisitAddr(String needCheckVisitAddr) {
        this.needCheckVisitAddr = needCheckVisitAddr;
    }
    
    public void setNoticeInfo(String noticeInfo) {
        this.noticeInfo = noticeInfo;
    }
    
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    
    public void setPrice(double price) {
        this.price = price;
    }
    
    public void setSendProfileList(List<MResOrderProfileData> sendProfileList) {
        this.sendProfileList = sendProfileList;
    }
    
    public void setVisitProfileList(List<MResOrderProfileData> visitProfileList) {
        this.visitProfileList = visitProfileList;
    }
    
    public void setUploadProfileList(List<MResOrderProfileData> uploadProfileList) {
        this.uploadProfileList = uploadProfileList;
    }

    public String getNeedProfile() {
        return needProfile;
    }

    public void setNeedProfile(String needProfile) {
        this.needProfile = needProfile;
    }
    
    
}
