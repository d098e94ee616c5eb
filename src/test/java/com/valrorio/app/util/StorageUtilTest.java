/*
 * Checks that the last login saved by StorageUtil is read back from storage through LoginModel. It
 * also checks that logout(true) drops the password and session but keeps the mobile number.
 */
package com.valrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

    @Test
    public void theLastLoginIsKeptAndALogoutByTheUserForgetsOnlyItsSecrets() {
        // Nothing is stored before the save below.
        assertNull(StorageUtil.getLastLoginInfo());

        UserLoginData login = new UserLoginData();
        login.setUserId(42);
        login.setMobile("13800138000");
        login.setLoginPwd("secret");
        login.setSession("session-1");
        StorageUtil.saveLastLoginInfo(login);

        // Read back from storage as a new object, as at the next start.
        UserLoginData stored = LoginModel.getInstance().getStoredUserLogin();
        assertNotSame(login, stored);
        // The numeric user id 42 comes back as the string "42".
        assertEquals("42", stored.getUserIdStr());
        assertEquals("13800138000", stored.getMobile());
        assertEquals("secret", stored.getLoginPwd());

        // The stored record survives this logout; only its secrets are cleared.
        LoginModel.getInstance().logout(true);
        stored = StorageUtil.getLastLoginInfo();
        assertEquals("13800138000", stored.getMobile());
        assertNull(stored.getLoginPwd());
        assertNull(stored.getSession());
    }
}
