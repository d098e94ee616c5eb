package com.valrorio.app.module.mine.ui;

import android.os.Bundle;

import com.valrorio.app.framework.activity.FrameActivity;

/**
 * 消息中心壳类
 */

public class MineMsgCenterActivity extends FrameActivity {

    /**
     * Thin activity that hosts MineNotificationsFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new MineNotificationsFragment());
        // The flag is cleared as soon as the message center has opened.
        MineMsgUtil.mStartMsgCenter = false;
    }

}
