package com.valrorio.app.util;

import android.content.Intent;

import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.fragment.UsualFragment;

/**
 * Opens the login screen, at most one at a time: while one is open (until its onDestroy calls
 * onLoginFinished), further calls do nothing. A screen that sends logged-out users to login from
 * onStart is thus not sent there again when the user backs out of login.
 */
public class LoginJumpHelper {

    /**
     * Named, not imported, so this helper builds without the screens.
     */
    private static final String LOGIN_FRAGMENT = "com.valrorio.app.module.login.ui.LoginMainFragment";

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
        Intent intent = new Intent(from.getActivity(), FrameActivity.class);
        intent.putExtra(FrameActivity.EXTRA_JUMP_TO, LOGIN_FRAGMENT);
        intent.putExtra("IsFirstEnter", isFirstEnter);
        from.startActivity(intent);
    }

    public static void onLoginFinished() {
        sIsOnLogin = false;
    }
}
