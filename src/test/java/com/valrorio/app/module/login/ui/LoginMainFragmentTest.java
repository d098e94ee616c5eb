/*
 * Walks the WeChat login on the login screen against the local backend. The first time, the click
 * opens a bind screen: the test enters a phone, sends the SMS, waits for the backend to record a
 * code, then commits a wrong code and expects a toast while the bind screen stays and nobody is
 * logged in. The right code finishes the bind screen and the login screen and logs in with that
 * phone. After logout(false) a second WeChat click finishes the login screen without opening
 * another screen, and the same number is logged in.
 */
package com.valrorio.app.module.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The short settle gives the fragment time to come up before its views are clicked.
     */
    private static Activity openLogin() throws Exception {
        Activity login = AppDriver.start(AppDriver.screen(LoginMainFragment.class));
        AppDriver.settle(100);
        return login;
    }

    @Test
    public void aWeChatLoginBindsAPhoneTheFirstTimeAndGoesStraightInTheNext() throws Exception {
        AppDriver.startBackend();
        final String mobile = "13800000002";
        Activity login = openLogin();
        // Up to 5000 ms are allowed below for the bind screen to open.
        login.findViewById(R.id.login_with_weixin).performClick();

        // The account is not bound yet: the bind screen asks for a phone and its SMS code.
        final Activity bind = AppDriver.openNext(login, 5000);
        ((TextView) bind.findViewById(R.id.third_login_edt_phone)).setText(mobile);
        bind.findViewById(R.id.third_login_btn_send_sms).performClick();
        // The code shows up on the backend only once the SMS request has reached it.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return BackendServer.lastSmsCode(mobile) != null;
            }
        });
        // A wrong code is refused, and the bind screen stays for another try.
        String code = BackendServer.lastSmsCode(mobile);
        ((TextView) bind.findViewById(R.id.third_login_edt_sms)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance; clearing recorded toasts means the toast waited for next can only
        // come from this commit.
        ShadowToast.reset();
        bind.findViewById(R.id.third_login_btn_commit).performClick();
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // A refused code keeps the bind screen open and logs nobody in.
        assertFalse(bind.isFinishing());
        assertFalse(LoginModel.getInstance().isLogin());

        ((TextView) bind.findViewById(R.id.third_login_edt_sms)).setText(code);
        bind.findViewById(R.id.third_login_btn_commit).performClick();
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return bind.isFinishing();
            }
        });
        // With the bind screen closed, the login screen must be finishing as well, so the user
        // lands past it.
        AppDriver.close(bind);
        assertTrue(login.isFinishing());
        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals(mobile, LoginModel.getInstance().getUserLogin().getMobile());

        // The same WeChat account now logs in straight away.
        LoginModel.getInstance().logout(false);
        final Activity again = openLogin();
        again.findViewById(R.id.login_with_weixin).performClick();
        // This time the login screen itself finishes; no bind screen is waited for.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return again.isFinishing();
            }
        });
        // A timeout of 0: the check is that nothing at all was started from the login screen.
        assertNull(AppDriver.waitForNextStarted(again, 0));
        assertEquals(mobile, LoginModel.getInstance().getUserLogin().getMobile());
    }
}
