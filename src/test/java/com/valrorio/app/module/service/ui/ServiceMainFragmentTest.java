/*
 * Robolectric tests of the service main screen's reminder cards for a new account that has a car
 * and a licence on the backend. One test logs out, logs back in through the 我的 tab's login screen,
 * and reads the tab labels of each card in the service pager. The other follows 我的提醒 to the detail
 * page of the car and of the licence. Both read the screens with collectPanels, which walks a view
 * tree and records the labels of each reminder panel's visible tabs, so the assertions fix which
 * tabs each card shows and in what order. Each test starts its own backend, and tearDown stops it.
 */
package com.valrorio.app.module.service.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceMainFragmentTest {

    @After
    public void tearDown() {
        // JUnit runs this after each test, so the backend started inside the test is stopped even
        // when an assertion has failed.
        BackendServer.stop();
    }

    /** Logs in with a new account that holds a car and a licence with its points reminder. */
    private static void loginWithACarAndALicence() throws Exception {
        // The same phone number is typed on the login screen later, so the re-login reaches this
        // account with its car and licence.
        AppDriver.startBackend();
        AppDriver.login("13800138016");
        AppDriver.addCar("京A12345", "123456");
        AppDriver.addLicence("张三", "110101199001011234", "110000123456", "3");
    }

    @Test
    public void afterALoginTheMainScreenComesBackWithEachCardsOwnReminderPanel() throws Exception {
        loginWithACarAndALicence();
        // Logging out first means that clicking the 我的 header leads to the login screen, so the
        // login is done through the UI.
        LoginModel.getInstance().logout(true);

        Activity main = startToMine();
        main.findViewById(R.id.mine_main_info_layout).performClick();
        // The test treats the activity that openNext returns, within the 5000 given, as the login
        // screen.
        Activity login = AppDriver.openNext(main, 5000);
        ((EditText) login.findViewById(R.id.login_main_edt_phone)).setText("13800138016");
        ((EditText) login.findViewById(R.id.login_main_edt_pwd)).setText("secret1");
        login.findViewById(R.id.login_main_btn_login).performClick();
        // The test waits on the login model rather than on a screen. It then lets pending work
        // settle before and after closing the login screen, so that the main screen has redrawn
        // its cards.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return LoginModel.getInstance().isLogin();
            }
        });
        AppDriver.settle(500);
        AppDriver.close(login);
        AppDriver.settle(500);

        // Each child of the pager is one card. The expected list has the car card's three tabs
        // first and the licence card's two tabs next, so the order of the pager's children matters
        // as much as which tabs are visible.
        ViewPager cards = (ViewPager) main.findViewById(R.id.service_main_pager);
        List<List<String>> panels = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            collectPanels(cards.getChildAt(i), panels);
        }
        assertEquals(Arrays.asList(Arrays.asList("年检", "保养", "保险"), Arrays.asList("换证", "清分")), panels);
    }

    @Test
    public void myRemindersDetailPagesShowOnePanelEach() throws Exception {
        loginWithACarAndALicence();
        Activity main = startToMine();
        main.findViewById(R.id.mine_main_remind_line).performClick();
        Activity reminders = AppDriver.openNext(main, 5000);
        AppDriver.settle(300);

        // Each case holds three values: the row label on the 我的提醒 screen, the row to pick in the
        // list that label opens, and the comma-joined tabs expected on that entry's detail page.
        String[][] cases = {{"车辆列表", "京A12345", "年检,保养,保险"}, {"驾驶证列表", "张三", "换证,清分"}};
        for (String[] item : cases) {
            // The licence list is on the second tab, so that tab is selected first. The test then
            // waits until the licence's ID number shows on that tab's page before it opens the
            // list.
            if (item[0].equals("驾驶证列表")) {
                reminders.findViewById(R.id.mine_remind_licence_radio).performClick();
                // The tapped tab's own page shows the licence's reminders.
                final View page = (View) AppDriver.findText(reminders, "驾驶证列表").getParent();
                AppDriver.waitFor(new AppDriver.Condition() {
                    public boolean met() {
                        return AppDriver.findText(page, "110101199001011234") != null;
                    }
                });
            }
            AppDriver.findText(reminders.getWindow().getDecorView(), item[0]).performClick();
            Activity list = AppDriver.openNext(reminders, 5000);
            AppDriver.settle(500);
            // Picks the row whose text is the plate or the driver's name.
            AppDriver.clickRow(list.findViewById(R.id.service_select_car_lists), item[1]);
            Activity detail = AppDriver.openNext(list, 5000);
            AppDriver.settle(1000);

            List<List<String>> panels = new ArrayList<>();
            collectPanels(detail.getWindow().getDecorView(), panels);
            // The row name is the assertion message. The detail page must hold exactly one panel,
            // for example 换证 then 清分 for 张三.
            assertEquals(item[1], Arrays.asList(Arrays.asList(item[2].split(","))), panels);
            // Closing the detail page and then the list returns to the reminders screen, which the
            // next case starts from.
            AppDriver.close(AppDriver.close(detail));
        }
    }

    /** Starts the app, goes on to the main screen and shows its 我的 tab. */
    private static Activity startToMine() throws Exception {
        Activity main = AppDriver.startToMain();
        AppDriver.showMine(main);
        return main;
    }

    /** The tab texts of each reminder panel under view, a list per panel. */
    private static void collectPanels(View view, List<List<String>> panels) {
        // The walk is depth first. A view with the tab-group id ends the walk on that branch, and
        // only its direct TextView children that are VISIBLE are counted, so INVISIBLE and GONE
        // tabs are left out.
        if (view.getId() == R.id.service_main_edit_rg_car_viewPager_tab) {
            List<String> tabs = new ArrayList<>();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View tab = group.getChildAt(i);
                if (tab instanceof TextView && tab.getVisibility() == View.VISIBLE) {
                    tabs.add(((TextView) tab).getText().toString());
                }
            }
            // The list is added even when every tab is hidden, so a panel with no visible tabs
            // appears as an empty list.
            panels.add(tabs);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPanels(((ViewGroup) view).getChildAt(i), panels);
            }
        }
    }
}
