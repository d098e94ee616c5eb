/*
 * Checks that a tap on the 车险 service shows the buy-insurance prompt exactly once, whether the
 * user is already logged in or has to log in first. Prompts are counted by scanning every dialog
 * Robolectric has shown for the prompt text. Views are found by a depth-first search of a view
 * tree for an exact text match.
 */
package com.valrorio.app.module.service.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InsuranceHelperTest {

    /**
     * The prompt text that marks a dialog as the buy-insurance question.
     */
    private static final String ASK = "购买保险成功后可免一年手续费！";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void eachTapOnInsuranceAsksOnce() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        final Activity all = AppDriver.start(AppDriver.screen(ServiceAllServiceFragment.class));
        final AdapterView<?> services = (AdapterView<?>) all.findViewById(R.id.service_all_services_gv_list);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                // Scrolls to the last service on each check, since the grid only has child views
                // for the items it shows.
                services.setSelection(services.getCount() - 1);
                return find(all.getWindow().getDecorView(), "车险") != null;
            }
        });

        // Logged in: the tap asks at once; the user says no.
        find(all.getWindow().getDecorView(), "车险").performClick();
        AppDriver.settle(200);
        assertEquals(1, asking());
        // Cancelling dismisses the prompt, so the count that follows drops to zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_alert_btn_cancel).performClick();
        AppDriver.settle(100);
        assertEquals(0, asking());

        // Logged out (设置 → 退出登录): the tap goes to the login, and asks once logged in.
        LoginModel.getInstance().logout(true);
        AppDriver.settle(300);
        find(all.getWindow().getDecorView(), "车险").performClick();
        Activity login = AppDriver.openNext(all, 5000);
        // Logging in as another number on the login screen and then closing it returns to the
        // service list, where the prompt must now show once.
        AppDriver.login("13800000002");
        AppDriver.close(login);
        assertEquals(1, asking());
    }

    /** The dialogs on screen that ask to buy insurance. */
    private static int asking() {
        // Counts only dialogs that are still showing and whose view tree holds the prompt text, so
        // prompts dismissed earlier do not add to the count.
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), ASK) != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first TextView in depth-first order whose whole text equals text, or null if
     * there is none. Subclasses of TextView, such as buttons, match too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
