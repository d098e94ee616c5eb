package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.home.ui.HomeMainFragment;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineCouponFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void eachTabListsItsCoupons() throws Exception {
        AppDriver.startBackend();
        // A new user has 新用户优惠券 still valid and 体验优惠券 expired.
        AppDriver.login("13800000001");
        Activity main = AppDriver.start(AppDriver.screen(HomeMainFragment.class));
        AppDriver.showMine(main);
        main.findViewById(R.id.mine_main_coupon_line).performClick();
        Activity coupons = AppDriver.openNext(main, 3000);
        // The screen asks for this tab twice as it starts and shows each answer on the tab checked
        // when it comes: both come before the tab changes.
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleTexts(coupons).contains("新用户优惠券"));

        coupons.findViewById(R.id.coupon_list_invalid_radio).performClick();
        // The page scrolls in as it is drawn, which Robolectric does not do: read the page itself.
        final ViewPager pages = (ViewPager) coupons.findViewById(R.id.coupon_list_pager);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                ArrayList<View> found = new ArrayList<>();
                pages.getChildAt(1).findViewsWithText(found, "体验优惠券", View.FIND_VIEWS_WITH_TEXT);
                return found.size() == 1;
            }
        });
        assertEquals(1, pages.getCurrentItem());
    }
}
