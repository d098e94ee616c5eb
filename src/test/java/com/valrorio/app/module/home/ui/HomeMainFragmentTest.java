/*
 * Runs the app from the launcher to the main screen and checks its tabs. The welcome screen's
 * pager is set to its last guide page, the test waits up to 10 seconds for the next activity,
 * starts it and expects a FrameActivity hosting HomeMainFragment while the welcome screen
 * finishes. Each bottom tab, clicked from last to first, must move the pager to its own index,
 * show the expected fragment there and have that page on screen. Posting ShowStoreFragmentEvent on
 * the default EventBus must switch both the pager and the checked tab to the store.
 */
package com.valrorio.app.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.ui.MineMainFragment;
import com.valrorio.app.module.service.ui.ServiceMainFragment;
import com.valrorio.app.module.store.ui.StoreMainFragment;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.event.UiEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theStartReachesTheMainScreenAndEachTabShowsItsPage() throws Exception {
        AppDriver.startBackend();
        Activity welcome = AppDriver.startLauncher();
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_vp);
        // Jumps to the last guide page without smooth scrolling; reaching that page is what makes
        // the welcome screen go on.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);

        // Waits up to 10000 ms; a null result means the welcome screen never started another
        // screen.
        Intent next = AppDriver.waitForNextStarted(welcome, 10000);
        assertNotNull("the welcome screen went on", next);
        FrameActivity main = (FrameActivity) AppDriver.start(next);
        AppDriver.settle(500);
        // The welcome screen finishes itself once the main screen is started, so back does not
        // return to it.
        assertTrue(welcome.isFinishing());

        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_activity_content);
        assertTrue(home instanceof HomeMainFragment);

        ViewPager pages = (ViewPager) main.findViewById(R.id.main_viewPager);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_bottom_radio_group);
        List<Class<?>> expected = Arrays.<Class<?>>asList(ServiceMainFragment.class,
                StoreMainFragment.class, MineMainFragment.class);
        assertEquals(expected.size(), tabs.getChildCount());
        // Tabs are clicked from last to first; tab i must bring the pager to page i, so the tab
        // order and the page order match expected.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            AppDriver.settle(100);
            assertEquals(i, pages.getCurrentItem());
            // Asks the adapter for the page at i, used here for its class and its view.
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, i);
            assertEquals(expected.get(i), page.getClass());
            // The page is the one on screen.
            assertEquals(pages.getScrollX(), page.getView().getLeft());
            assertTrue(page.getView().isShown());
        }

        // The store's event switches to the store.
        EventBus.getDefault().post(new UiEvent.ShowStoreFragmentEvent());
        AppDriver.settle(100);
        // Index 1 is StoreMainFragment in expected, and the store tab's radio button must be
        // checked too, so the tab bar follows the pager.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.id.main_tab_store, tabs.getCheckedRadioButtonId());
    }
}
