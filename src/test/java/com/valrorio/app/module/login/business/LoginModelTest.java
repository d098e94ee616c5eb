/*
 * Tests LoginModel's login flows against the local backend: registering, password login, SMS login
 * and auto login. Accounts are made by register, which asks for an SMS code of type "5", reads it
 * back from BackendServer and registers with it; pwdLogin sends a type "2" login and returns its
 * Answer without waiting. After each login the tests check LoginModel's user and session, the last
 * login StorageUtil keeps, and the isSwitchAccount flags of OnLoginEvent that LoginEvents
 * collects. setUp starts the backend, logs out any user and registers the subscriber; tearDown
 * unregisters it and stops the backend.
 */
package com.valrorio.app.module.login.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.module.login.business.process.RegisterProgress;
import com.valrorio.app.module.login.business.process.SmsLoginProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserRegisterData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    /**
     * Two numbers, so the second login is by another user and must count as a switch.
     */
    private static final String MOBILE_A = "13800138011";
    private static final String MOBILE_B = "13800138012";

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final LoginEvents mEvents = new LoginEvents();

    @Before
    public void setUp() {
        AppDriver.startBackend();
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
        // Registered after the logout, so mSwitches holds only what this test causes.
        EventBus.getDefault().register(mEvents);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would keep this test's subscriber into the next test.
        EventBus.getDefault().unregister(mEvents);
        BackendServer.stop();
    }

    @Test
    public void passwordLoginIsKeptAndPostedAndAnotherUserCountsAsASwitch() throws Exception {
        register(MOBILE_A, "secret1");
        register(MOBILE_B, "secret2");

        // The first login of the test posts the first event; the size check two lines below
        // expects exactly one.
        UserLoginData a = pwdLogin(MOBILE_A, "secret1").await();
        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals(a.getUserIdStr(), LoginModel.getInstance().getLoginUserId());
        assertFalse(LoginModel.getInstance().getLoginSession().isEmpty());
        // The stored last login has this number and the same session as the answer.
        assertEquals(MOBILE_A, StorageUtil.getLastLoginInfo().getMobile());
        assertEquals(a.getSession(), StorageUtil.getLastLoginInfo().getSession());
        assertEquals(1, mEvents.mSwitches.size());

        UserLoginData b = pwdLogin(MOBILE_B, "secret2").await();
        assertEquals(b.getUserIdStr(), LoginModel.getInstance().getLoginUserId());
        assertEquals(MOBILE_B, StorageUtil.getLastLoginInfo().getMobile());
        // Entry 1 is B's login: TRUE, because B replaced A.
        assertEquals(Boolean.TRUE, mEvents.mSwitches.get(1));

        pwdLogin(MOBILE_B, "secret2").await();
        // Entry 2 is B logging in again: FALSE, since the user is the same.
        assertEquals(Boolean.FALSE, mEvents.mSwitches.get(2));

        // A wrong password neither logs in nor posts.
        LoginModel.getInstance().logout(false);
        // A wrong password leaves the answer null and no user logged in.
        assertNull(pwdLogin(MOBILE_A, "wrong1").await());
        assertFalse(LoginModel.getInstance().isLogin());
        // Still 3: one for each successful login, none for the failed one.
        assertEquals(3, mEvents.mSwitches.size());
    }

    @Test
    public void smsLoginWithTheCodeSentLogsIn() throws Exception {
        // Type "1" is used both for the SMS request and for the login that follows.
        SmsLoginProgress progress = LoginModel.getInstance().startLoginBySms();
        Answer<Void> sent = new Answer<>();
        progress.requestSms(sms("1", MOBILE_A), sent);
        sent.await();
        assertTrue(sent.mSuccess);

        MReqUserLoginData login = new MReqUserLoginData();
        login.setType("1");
        login.setMobile(MOBILE_A);
        // The code the backend recorded for this number, read back without a real SMS.
        login.setSmsCode(BackendServer.lastSmsCode(MOBILE_A));
        Answer<UserLoginData> answer = new Answer<>();
        progress.requestLogin(login, answer);

        assertEquals(MOBILE_A, answer.await().getMobile());
        assertEquals(answer.mData.getUserIdStr(), LoginModel.getInstance().getLoginUserId());
        assertEquals(MOBILE_A, StorageUtil.getLastLoginInfo().getMobile());
        // One event, as this SMS login is the only login in the test.
        assertEquals(1, mEvents.mSwitches.size());
    }

    @Test
    public void registeringMakesAnAccountThatLogsInWithItsPassword() throws Exception {
        UserLoginData registered = register(MOBILE_A, "secret1");
        assertEquals(MOBILE_A, registered.getMobile());
        // The answer to registering already carries a session.
        assertFalse(registered.getSession().isEmpty());

        assertEquals(registered.getUserIdStr(), pwdLogin(MOBILE_A, "secret1").await().getUserIdStr());
    }

    @Test
    public void autoLoginUsesTheStoredLoginUntilTheUserLogsOut() throws Exception {
        register(MOBILE_A, "secret1");
        UserLoginData first = pwdLogin(MOBILE_A, "secret1").await();
        // As at a new start: the login is gone from memory, the stored one stays.
        LoginModel.getInstance().logout(false);

        Answer<UserLoginData> auto = new Answer<>();
        // Nothing is in memory after logout(false), so this login can only come from the stored
        // one.
        LoginModel.getInstance().startLoginByAuto().requestAutoLogin(auto);
        assertNotNull(auto.await());
        assertEquals(first.getUserIdStr(), LoginModel.getInstance().getLoginUserId());

        // After logout(true) the auto login answers null and nobody is logged in, so this logout
        // also drops the stored login.
        LoginModel.getInstance().logout(true);
        Answer<UserLoginData> again = new Answer<>();
        LoginModel.getInstance().startLoginByAuto().requestAutoLogin(again);
        assertNull(again.await());
        assertFalse(LoginModel.getInstance().isLogin());
    }

    private static MReqUserSendSmsData sms(String type, String mobile) {
        MReqUserSendSmsData data = new MReqUserSendSmsData();
        data.setType(type);
        data.setMobile(mobile);
        return data;
    }

    /**
     * As the register screen does: the SMS code, then the account.
     */
    private static UserLoginData register(String mobile, String pwd) throws InterruptedException {
        RegisterProgress progress = LoginModel.getInstance().startRegister();
        Answer<Void> sent = new Answer<>();
        // Type "5" is the SMS request the register flow uses; the test waits for it before the
        // code is read back.
        progress.requestSms(sms("5", mobile), sent);
        sent.await();

        MReqUserRegisterData data = new MReqUserRegisterData();
        data.setMobile(mobile);
        data.setLoginPwd(pwd);
        data.setSmsCode(BackendServer.lastSmsCode(mobile));
        Answer<UserLoginData> answer = new Answer<>();
        progress.requestRegister(data, answer, null);
        return answer.await();
    }

    private static Answer<UserLoginData> pwdLogin(String mobile, String pwd) {
        MReqUserLoginData data = new MReqUserLoginData();
        // Type "2" marks the password login; the SMS login uses "1".
        data.setType("2");
        data.setMobile(mobile);
        data.setLoginPwd(pwd);
        Answer<UserLoginData> answer = new Answer<>();
        // Returns at once; callers call await() when they need the answer, which is null after a
        // refused login.
        LoginModel.getInstance().startLoginByPwd().requestLogin(data, answer);
        return answer;
    }

    /**
     * The switch flag of each OnLoginEvent posted.
     */
    public static class LoginEvents {
        /**
         * One entry per event in the order posted, so index n belongs to the (n+1)th login.
         */
        final List<Boolean> mSwitches = new ArrayList<>();

        @Subscribe
        public void onEvent(DataEvent.OnLoginEvent event) {
            mSwitches.add(event.isSwitchAccount());
        }
    }
}
