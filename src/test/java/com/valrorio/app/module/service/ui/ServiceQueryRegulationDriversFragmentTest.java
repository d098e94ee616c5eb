/*
 * Robolectric tests of the licence pages reached from 我的提醒 and from the main screen's violation
 * list. The first test adds a licence with a province straight through the request layer. It
 * checks that the province shows in brackets both on the reminder list row and on the licence's
 * page. The second test adds a seeded licence and follows the main screen's first violation item
 * to the licence's page and on to its 换证 step. Each test starts and logs into its own backend, and
 * tearDown stops it.
 */
package com.valrorio.app.module.service.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.mine.ui.sub.RemindDriverListFragment;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseFinishData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceQueryRegulationDriversFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aLicencesPageShowsItsProvince() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // A licence not on record, completed as the complete-info screen sends it.
        MReqDriveLicenseFinishData licence = new MReqDriveLicenseFinishData();
        // These fields match what the complete-info screen sends. The province 上海市 is the value
        // the assertions later look for in brackets.
        licence.setDriverName("王五");
        licence.setLicenseNumber("310101199202021111");
        licence.setFilesNumber("310000999999");
        licence.setZjcx("C1");
        licence.setCclzrq("2015-03-07");
        licence.setYxrq("2031-03-07");
        licence.setProName("上海市");
        Answer<MResDriveLicenseEditData> added = new Answer<>();
        // The listener fills added with the response, and a null result fails the test before any
        // screen opens.
        Request.getDriveLicenseaddDriveLicense(licence,
                ListenerAdapter.createObjectListener(MResDriveLicenseEditData.class, added));
        assertNotNull(added.await());

        // The start reaches the main screen, which loads the services.
        AppDriver.startToMain();

        // 我的提醒's licence list opens the licence's page.
        final Activity list = AppDriver.start(AppDriver.screen(RemindDriverListFragment.class));
        // The list fills in after it opens, so the test waits for the name before reading the
        // visible texts.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return AppDriver.findText(list, "王五") != null;
            }
        });
        // The list shows the province in round brackets, as (上海市).
        assertTrue(AppDriver.visibleTexts(list).contains("(上海市)"));
        AppDriver.clickRow(list.findViewById(R.id.service_select_car_lists), "王五");
        // Clicking the row opens the licence's page, and openNext is given 2000 to find it.
        final Activity page = AppDriver.openNext(list, 2000);
        // The page also fills in after it opens, so the test waits for the bracketed province and
        // then expects the driver's name on the same page.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return AppDriver.findText(page, "(上海市)") != null;
            }
        });
        assertNotNull(AppDriver.findText(page, "王五"));
    }

    @Test
    public void anEndedLicencesPageOpensItsChangeStraightAfterTheHomeScreen() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The seed's licence of 李四, ended on 2026-09-01.
        AppDriver.addLicence("李四", "310101198505053456", "310000654321");

        Activity main = AppDriver.startToMain();
        // findViewById returns the first view with this id in the main screen's tree, and that
        // view is expected to be 李四's licence item.
        main.findViewById(R.id.service_query_regulation_list_item_root).performClick();
        final Activity page = AppDriver.openNext(main, 5000);
        // The change button is waited for until it is shown, because the page sets its visibility
        // after loading. For an ended licence the button must become shown.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return page.findViewById(R.id.service_query_regulation_drivers_update_driver_license).isShown();
            }
        });
        page.findViewById(R.id.service_query_regulation_drivers_update_driver_license).performClick();
        // The screen the button opens is identified by a text that belongs to the 换证 step.
        final Activity change = AppDriver.openNext(page, 5000);
        // 换证's own step (its condition).
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return AppDriver.findText(change, "驾驶证有效期满前90天内办理") != null;
            }
        });
    }
}
