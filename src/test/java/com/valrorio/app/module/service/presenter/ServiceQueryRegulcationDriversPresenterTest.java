/*
 * Checks that a licence's violations, reached from the licence card on the home screen, arrive at
 * the order screen with their count and points. The test adds the seeded licence, opens its
 * violations, and goes straight to 去办理 without changing the selection. It then finds the order's
 * summary line among the visible texts.
 */
package com.valrorio.app.module.service.presenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.home.ui.HomeMainFragment;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceQueryRegulcationDriversPresenterTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theSelectedViolationsReachTheOrderWithTheirPoints() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The seed's licence on record, with one violation of 3 points.
        AppDriver.addLicence("张三", "110101199001011234", "110000123456");

        // 首页 → the licence's card → its violations (selected as they come) → 去办理.
        Activity main = AppDriver.start(AppDriver.screen(HomeMainFragment.class));
        AppDriver.settle(500);
        main.findViewById(R.id.service_query_regulation_list_item_root).performClick();
        Activity violations = AppDriver.openNext(main, 5000);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(violations).contains("扣3分"));
        // The list is not touched, so the violations go to the order with the selection they have
        // when the screen opens.
        violations.findViewById(R.id.service_query_regulation_drivers_order).performClick();
        Activity order = AppDriver.openNext(violations, 5000);
        AppDriver.settle(500);

        String info = null;
        // Keeps the last visible text that starts with 違章：. If none matches, info stays null and
        // the check below throws, failing the test.
        for (String text : AppDriver.visibleTexts(order)) {
            if (text.startsWith("违章：")) {
                info = text;
            }
        }
        // With one 3-point violation the summary must read both 违章：1条 and 扣分：3分.
        assertTrue(info, info.contains("违章：1条") && info.contains("扣分：3分"));
    }
}
