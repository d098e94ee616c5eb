/*
 * Sends real requests through Request to a local BackendServer and waits for each answer on the
 * main looper. A user is registered by asking for an SMS code and reading that code back from the
 * server. Logins with the right and a wrong password, and a call that needs a login, are then
 * checked against the server's answers.
 */
package com.valrorio.app.util.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserRegisterData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.ParseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private static final String MOBILE = "13800138001";

    @Before
    public void setUp() {
        BackendServer.start(0);
        // The server address is read when ApplicationData is made.
        ApplicationData.destoryInstance();
        // Each test starts with no login in LoginModel; the refused-call test depends on this.
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void loginWithTheRightPasswordGivesASessionAndWithAWrongOneTheServersError() {
        // Registering first creates the account that both logins below are tried against.
        register(MOBILE, "secret1");

        NetData right = send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserlogin(ParseUtil.toJsonString(pwdLogin(MOBILE, "secret1")), l);
            }
        });
        assertTrue(right.isSuccess());
        UserLoginData login = ParseUtil.parseObject(right.getData(), UserLoginData.class);
        assertEquals(MOBILE, login.getMobile());
        // A successful login carries a non-empty session and sign key.
        assertFalse(login.getSession().isEmpty());
        assertFalse(login.getSignKey().isEmpty());

        NetData wrong = send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserlogin(ParseUtil.toJsonString(pwdLogin(MOBILE, "secret2")), l);
            }
        });
        assertFalse(wrong.isSuccess());
        // A wrong password comes back as a failed NetData with the server's own code 101 and
        // message, not as a network error.
        assertEquals(101, wrong.getErrCode());
        assertEquals("手机号或密码错误", wrong.getErrMsg());
    }

    @Test
    public void aCallNeedingTheLoginWithoutOneIsRefused() {
        NetData result = send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserloadMine(l);
            }
        });
        assertFalse(result.isSuccess());
        // The refusal uses NetData.ERR_LOGIN_INVAILD.
        assertEquals(NetData.ERR_LOGIN_INVAILD, result.getErrCode());
        assertEquals("请先登录", result.getErrMsg());
    }

    /**
     * Builds the password login request, with type "2", mobile and password.
     */
    private static MReqUserLoginData pwdLogin(String mobile, String pwd) {
        MReqUserLoginData data = new MReqUserLoginData();
        data.setType("2");
        data.setMobile(mobile);
        data.setLoginPwd(pwd);
        return data;
    }

    /**
     * Registers in two steps, each of which must succeed: ask for an SMS code with "5" as the
     * first argument, then register with the code the server issued for that number.
     */
    private static void register(final String mobile, String pwd) {
        assertTrue(send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUsersendSms("5", mobile, l);
            }
        }).isSuccess());
        final MReqUserRegisterData data = new MReqUserRegisterData();
        data.setMobile(mobile);
        data.setLoginPwd(pwd);
        // The code is read from the server, which the request above made it issue for this number.
        data.setSmsCode(BackendServer.lastSmsCode(mobile));
        assertTrue(send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserregister(ParseUtil.toJsonString(data), l);
            }
        }).isSuccess());
    }

    /**
     * Wraps one Request call so that send() can supply the listener.
     */
    private interface Send {
        void to(Post.FullListener listener);
    }

    /**
     * Sends, then runs the main looper until the answer is handed back on it.
     */
    private static NetData send(Send send) {
        // A one-slot array, so the anonymous listener can store the answer.
        final NetData[] result = new NetData[1];
        send.to(new Post.FullListener() {
            public void onStart() {
            }

            public void onProgress(long loaded, long total) {
            }

            public void onResult(NetData data) {
                result[0] = data;
            }
        });
        // Up to 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper so that an
        // answer posted to it reaches onResult.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no answer arrives in that time, the test fails instead of returning null.
        assertNotNull("no answer", result[0]);
        return result[0];
    }
}
