/*
 * Changes the logged-in user's phone number through the settings, then checks that the password
 * change works for the new number. The test logs in as 13800000001, opens the main screen, the
 * mine page and its settings, enters NEW_MOBILE with the SMS code the backend recorded and
 * commits, and expects LoginModel to hold the new number. The password screen opened next from the
 * settings must be filled with that number, and after an SMS code and a matching password pair its
 * commit finishes it.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.home.ui.HomeMainFragment;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineChangePhoneNumFragmentTest {

    /**
     * Differs from the number logged in with, so the checks show that the change took effect.
     */
    private static final String NEW_MOBILE = "13800000002";

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void afterAPhoneChangeThePasswordChangeGoesToTheNewNumber() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        Activity main = AppDriver.start(AppDriver.screen(HomeMainFragment.class));
        // The settings line is on the mine page, so it is shown before the click.
        AppDriver.showMine(main);
        main.findViewById(R.id.mine_main_setting_line).performClick();
        Activity setting = AppDriver.openNext(main, 3000);

        // 设置 → 换绑手机: the new number, its code, 确定.
        setting.findViewById(R.id.setting_change_phone).performClick();
        Activity change = AppDriver.openNext(setting, 3000);
        ((TextView) change.findViewById(R.id.change_phone_edt_phone)).setText(NEW_MOBILE);
        change.findViewById(R.id.change_phone_btn_send_sms).performClick();
        // The pause lets the SMS request reach the backend; otherwise lastSmsCode could still be
        // null when read next.
        AppDriver.settle(500);
        ((TextView) change.findViewById(R.id.change_phone_edt_sms)).setText(BackendServer.lastSmsCode(NEW_MOBILE));
        change.findViewById(R.id.change_phone_btn_commit).performClick();
        AppDriver.settle(500);
        // LoginModel's user holds the new number right after the commit.
        assertEquals(NEW_MOBILE, LoginModel.getInstance().getUserLogin().getMobile());
        // Closing the change screen brings the settings screen back, whose views are clicked next.
        AppDriver.close(change);

        // 设置 → 修改密码 goes to the new number.
        setting.findViewById(R.id.setting_change_pwd).performClick();
        Activity pwd = AppDriver.openNext(setting, 3000);
        // The phone field is already filled with the new number, not the old one.
        assertEquals(NEW_MOBILE, ((TextView) pwd.findViewById(R.id.find_pwd_edt_phone)).getText().toString());
        pwd.findViewById(R.id.find_pwd_btn_send_sms).performClick();
        AppDriver.settle(500);
        ((TextView) pwd.findViewById(R.id.find_pwd_edt_sms)).setText(BackendServer.lastSmsCode(NEW_MOBILE));
        ((TextView) pwd.findViewById(R.id.find_pwd_edt_pwd)).setText("secret2");
        ((TextView) pwd.findViewById(R.id.find_pwd_edt_cpwd)).setText("secret2");
        pwd.findViewById(R.id.find_pwd_btn_commit).performClick();
        AppDriver.settle(500);
        // A successful commit finishes the password screen.
        assertTrue(pwd.isFinishing());
    }
}
