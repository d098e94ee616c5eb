package com.valrorio.app.module.mine.ui;

/**
 * 消息通知工具类
 */

public class MineMsgUtil {

    /**
     * Process-wide static flag. Its only change shown here is the reset in
     * MineMsgCenterActivity.onCreate.
     */
    public static boolean mStartMsgCenter = false;

}
