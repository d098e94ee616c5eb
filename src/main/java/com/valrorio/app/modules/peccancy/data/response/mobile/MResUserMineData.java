/*
 * Serializable summary for the user's own page: an unread message count, 0 until filled, and a
 * password-set flag held as text; both are only read here.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 我的
 */
public class MResUserMineData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int unReadMsgCount; // 未读消息数
    private String isSetPwd; // 是否设置过密码 1是

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }
}
