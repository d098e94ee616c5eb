/*
 * Describes one notice row tied to a driving licence: its type, send flag, last send time, content
 * and update time. Type and flag are codes held in strings whose meanings appear only in the field
 * notes, so nothing here rejects a code outside those lists.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResNoticeListData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long nId;                   // ID
	private String noticeType;          // 通知类型  0:准驾车型；1:有效期；2:清分；3:锁定；4:注销；5:累计分数；6:吊销

	private long vdId;                  // 驾驶证ID
	private String jszhPlate;           // JSZH_PLATE 档案编号
	private String noticeFlag;          // 发送标识（0-未处理 1-已处理）
	private String noticeTime;          // 上次发送时间(已处理状态不处理该字段)
	private String noticeContent;       // 通知内容
	private String updatetime;          // 更新时间

	/**
	 * The accessor has a lower-case letter after get; under JavaBeans naming this maps to the
	 * property nId, and renaming it to getNId would turn the property into NId.
	 */
	public long getnId() {
		return nId;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public long getVdId() {
		return vdId;
	}
	public String getJszhPlate() {
		return jszhPlate;
	}
	public String getNoticeFlag() {
		return noticeFlag;
	}
	public String getNoticeTime() {
		return noticeTime;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setnId(long nId) {
		this.nId = nId;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public void setVdId(long vdId) {
		this.vdId = vdId;
	}
	public void setJszhPlate(String jszhPlate) {
		this.jszhPlate = jszhPlate;
	}
	public void setNoticeFlag(String noticeFlag) {
		this.noticeFlag = noticeFlag;
	}
	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
