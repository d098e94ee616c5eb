package com.valrorio.app.util;

import android.content.Intent;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.login.ui.LoginMainFragment;

/**
 * Opens the login screen, at most one at a time: while one is open (until its onDestroy calls
 * onLoginFinished), further calls do nothing. A screen that sends logged-out users to login from
 * onStart is thus not sent there again when the user backs out of login.
 */
public class LoginJumpHelper {

    private static boolean sIsOnLogin;

    public static void toLoginApp(UsualFragment from) {
        toLoginApp(from, false);
    }

    /**
     * isFirstEnter goes to the login screen as the extra "IsFirstEnter".
     */
    public static void toLoginApp(UsualFragment from, boolean isFirstEnter) {
        if (sIsOnLogin) {
            return;
        }
        sIsOnLogin = true;
        from.onToLogin();
        Intent intent = new Intent();
        intent.putExtra("IsFirstEnter", isFirstEnter);
        from.startFrameActivity(LoginMainFragment.class, intent);
    }

    public static void onLoginFinished() {
        sIsOnLogin = false;
    }
}
