/*
 * Checks that the share task on the score screen offers 做任务 and that tapping it opens a frame
 * activity hosting the share fragment.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineIntegralFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theShareTaskOffersItsTaskWhichOpensTheShareScreen() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        Activity score = AppDriver.start(AppDriver.screen(MineIntegralFragment.class));
        AppDriver.settle(500);

        assertTrue(AppDriver.visibleTexts(score).contains("分享给好友"));
        // findText returns null when no view shows the text. The next assertion reports that with
        // its own message instead of a NullPointerException on the click.
        TextView task = AppDriver.findText(score, "做任务");
        assertNotNull("the share task offers 做任务", task);
        task.performClick();
        FrameActivity share = (FrameActivity) AppDriver.openNext(score, 2000);
        // The share screen is recognised by the fragment in the frame activity's content
        // container, not by the activity's class.
        assertTrue(share.getSupportFragmentManager().findFragmentById(R.id.frame_activity_content)
                instanceof MineShareFragment);
    }
}
