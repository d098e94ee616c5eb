/*
 * A Robolectric test of the upkeep reminder screen opened for one car. It sets a due date 10 days
 * ahead with the date dialog's wheels and keeps the default 提前30天 lead time. It checks that saving
 * is refused with 提醒时间已过！ both before and after the lead-time dialog is confirmed, and that the
 * screen stays open. The wheel indices are worked out from today's date.
 */
package com.valrorio.app.module.service.ui.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.server.BackendServer;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ServiceRemindMaintainFragment2Test {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aReminderDueBeforeNowIsRefused() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The new car's id is passed to the screen as the vid extra.
        long carId = AppDriver.addCar("京A12345", "123456");
        FrameActivity remind = (FrameActivity) AppDriver.start(AppDriver.screen(ServiceRemindMaintainFragment2.class)
                .putExtra("vid", carId));
        // The date dialog is found in this fragment's child fragment manager, while the lead-time
        // dialog is found in the activity's own manager.
        Fragment panel = remind.getSupportFragmentManager().findFragmentById(R.id.frame_activity_content);

        // Upkeep due in 10 days, reminded 提前30天 (the first lead time, already chosen).
        remind.findViewById(R.id.service_value_add_maintain_lnv_suggest).performClick();
        AppDriver.settle(100);
        View dates = ((DialogFragment) panel.getChildFragmentManager().findFragmentByTag("日期选择对话框")).getView();
        // The wheels are set by indices counted from today. On the year wheel, 0 is this year. The
        // month wheel starts at this month within the same year and at January otherwise. The day
        // wheel starts at today within the same month and at 1 otherwise. Example with the
        // zero-based Calendar.MONTH: on 25 March the due date is 4 April, so the indices are year
        // 0, month 3-2=1 and day 4-1=3.
        Calendar today = Calendar.getInstance();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 10);
        boolean sameYear = due.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        boolean sameMonth = sameYear && due.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        ((WheelView) dates.findViewById(R.id.common_dialog_data_year)).setCurrentItem(sameYear ? 0 : 1);
        ((WheelView) dates.findViewById(R.id.common_dialog_data_month)).setCurrentItem(
                due.get(Calendar.MONTH) - (sameYear ? today.get(Calendar.MONTH) : 0));
        ((WheelView) dates.findViewById(R.id.common_dialog_data_day)).setCurrentItem(
                due.get(Calendar.DAY_OF_MONTH) - (sameMonth ? today.get(Calendar.DAY_OF_MONTH) : 1));
        dates.findViewById(R.id.common_dialog_title_complete_btn).performClick();
        // The lead time it starts with counts too.
        remind.findViewById(R.id.common_title_right_btn).performClick();
        // A due date 10 days ahead with a 30-day lead puts the reminder 20 days in the past, so
        // saving is refused.
        AppDriver.settle(300);
        assertEquals("提醒时间已过！", ShadowToast.getTextOfLatestToast());
        remind.findViewById(R.id.service_value_add_maintain_lnv_remind_time).performClick();
        AppDriver.settle(100);
        // Confirming the lead-time dialog unchanged must not reset the due date.
        View leads = ((DialogFragment) remind.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        leads.findViewById(R.id.common_dialog_title_complete_btn).performClick();
        AppDriver.settle(100);
        // The format gives the due date as a four-digit year followed by a zero-padded month and
        // day, joined by hyphens.
        assertNotNull(AppDriver.findText(remind, String.format("%1$tY-%1$tm-%1$td", due)));

        remind.findViewById(R.id.common_title_right_btn).performClick();
        AppDriver.settle(300);
        assertEquals("提醒时间已过！", ShadowToast.getTextOfLatestToast());
        // isFinishing staying false shows that the refused save leaves the screen open.
        assertFalse(remind.isFinishing());
    }
}
