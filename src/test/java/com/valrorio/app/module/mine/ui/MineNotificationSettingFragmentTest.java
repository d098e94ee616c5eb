/*
 * Checks the do-not-disturb time dialog: it must open showing the saved range, and changing only
 * the begin hour must leave the saved end hour. The settings screen is reached from the main
 * screen through the notices screen's title button. The dialog is found by its tag in the settings
 * fragment's child fragment manager, and the result is read back from the time line.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.home.ui.HomeMainFragment;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.widget.view.lineview.LineViewMine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class MineNotificationSettingFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theTimeDialogOpensAtTheSavedTimesAndAChangeOfOneKeepsTheOther() throws Exception {
        AppDriver.startBackend();
        // A new user's do-not-disturb is off, its times saved as 22:00 to 08:00.
        AppDriver.login("13800000001");
        Activity main = AppDriver.start(AppDriver.screen(HomeMainFragment.class));
        AppDriver.showMine(main);
        main.findViewById(R.id.mine_main_notice_btn).performClick();
        Activity notices = AppDriver.openNext(main, 3000);
        notices.findViewById(R.id.common_title_right_btn_img).performClick();
        FrameActivity setting = (FrameActivity) AppDriver.openNext(notices, 3000);
        // The settle gives the settings screen time to show its state before the switch is
        // clicked.
        AppDriver.settle(500);

        // 免打扰 on, then its time line opens the dialog.
        setting.findViewById(R.id.notification_setting_no_disturbe).performClick();
        LineViewMine timeLine = (LineViewMine) setting.findViewById(R.id.notification_setting_no_disturbe_time);
        assertEquals("每日22:00-次日08:00", timeLine.getContentText());
        timeLine.performClick();
        AppDriver.settle(100);
        Fragment page = setting.getSupportFragmentManager().findFragmentById(R.id.frame_activity_content);
        // The dialog sits in the settings fragment's child fragment manager under the tag 选择时间段,
        // not in the activity's manager, so the lookup goes through the content fragment first.
        View dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("选择时间段")).getView();
        assertEquals("每日22:00-次日08:00",
                ((TextView) dialog.findViewById(R.id.common_dialog_title_desc)).getText().toString());

        // Only the begin changes, to 21:00.
        ((WheelView) dialog.findViewById(R.id.common_dialog_time_hour)).setCurrentItem(21);
        // Only the hour wheel was moved, to item 21, so completing must keep 08:00 as the end and
        // show 每日21:00-次日08:00.
        dialog.findViewById(R.id.common_dialog_title_complete_btn).performClick();
        AppDriver.settle(500);
        assertEquals("每日21:00-次日08:00", timeLine.getContentText());
    }
}
