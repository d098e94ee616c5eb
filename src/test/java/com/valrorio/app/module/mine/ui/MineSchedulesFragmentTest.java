/*
 * Checks that the schedule filter shows only the schedules its chosen label names. Two schedules
 * are seeded through the schedule business, one dated yesterday and one two days ahead. The filter
 * is then applied three times on the same screen, each time collecting the visible texts that end
 * in 的日程.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.mine.business.ScheduleBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleListData;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineSchedulesFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void addSchedule(String subject, LocalDate date) throws InterruptedException {
        MReqUserScheduleEditData data = new MReqUserScheduleEditData();
        // Each seeded schedule uses option type 1 and starts at 09:00 on the given date, which
        // LocalDate.toString writes as yyyy-MM-dd.
        data.setOptType(1);
        data.setSubject(subject);
        data.setBeginDate(date.toString());
        data.setBeginTime("09:00");
        Answer<MResUserScheduleListData> added = new Answer<>();
        ScheduleBusiness.getInstance().editSchedule(data, added, null);
        // Waiting on the answer means both schedules exist on the backend before the screen
        // starts.
        added.await();
    }

    private static List<String> filter(Activity schedules, String label) throws InterruptedException {
        schedules.findViewById(R.id.schedules_filter_check).performClick();
        AppDriver.settle(100);
        AppDriver.findText(schedules, label).performClick();
        schedules.findViewById(R.id.schedule_filter_complete_btn).performClick();
        AppDriver.settle(500);
        List<String> shown = new ArrayList<>();
        for (String text : AppDriver.visibleTexts(schedules)) {
            // Only the seeded subjects end in 的日程, so every other text on the screen drops out of
            // the result.
            if (text.endsWith("的日程")) {
                shown.add(text);
            }
        }
        return shown;
    }

    @Test
    public void eachFilterShowsTheSchedulesItsLabelSays() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        addSchedule("昨天的日程", LocalDate.now().minusDays(1));
        addSchedule("后天的日程", LocalDate.now().plusDays(2));
        Activity schedules = AppDriver.start(AppDriver.screen(MineSchedulesFragment.class));
        AppDriver.settle(500);

        // Dates are relative to today, so the yesterday schedule falls under 已完成 and the later one
        // under 未完成 on any day the test runs. 全部 lists the later date first.
        assertEquals(Arrays.asList("后天的日程"), filter(schedules, "未完成"));
        assertEquals(Arrays.asList("昨天的日程"), filter(schedules, "已完成"));
        assertEquals(Arrays.asList("后天的日程", "昨天的日程"), filter(schedules, "全部"));
    }
}
