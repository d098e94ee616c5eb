/*
 * Checks that sharing from the score screen's share task raises the usable score from 0 to 10. The
 * test finds the 分享给好友 task row and taps its 做任务 button. It then picks the first share way in the
 * grid, closes the share screen and waits for the score text it read at the start to change.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineShareFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aShareFromTheShareTaskAddsItsPointsOnMyScore() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        final Activity score = AppDriver.start(AppDriver.screen(MineIntegralFragment.class));
        AppDriver.settle(300);
        // The points view is kept from the score screen, so the final wait reads that same view
        // after the share screen closes.
        final TextView points = (TextView) score.findViewById(R.id.mine_integral_useful_score);
        assertEquals("0", points.getText().toString());

        ViewGroup tasks = (ViewGroup) score.findViewById(R.id.mine_integral_get_layout);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            TextView name = (TextView) tasks.getChildAt(i).findViewById(R.id.integral_item_name);
            if ("分享给好友".equals(name.getText().toString())) {
                TextView doTask = (TextView) tasks.getChildAt(i).findViewById(R.id.integral_item_get);
                assertEquals("做任务", doTask.getText().toString());
                doTask.performClick();
            }
        }
        Activity share = AppDriver.openNext(score, 5000);
        AppDriver.settle(100);
        GridView ways = (GridView) share.findViewById(R.id.share_share_way_grid);
        // The first share way is chosen by an item click with position 0 and the adapter's id for
        // that position.
        ways.performItemClick(ways.getChildAt(0), 0, ways.getItemIdAtPosition(0));
        AppDriver.settle(500);
        AppDriver.close(share);

        // The score is polled rather than read once, because the new total can arrive after the
        // share screen has closed.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return "10".equals(points.getText().toString());
            }
        });
    }
}
