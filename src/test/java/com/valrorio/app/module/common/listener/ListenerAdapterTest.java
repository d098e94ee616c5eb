/*
 * Drives a real request through the local backend and checks that
 * ListenerAdapter.createArrayListener parses a JSON list into typed objects. The test first sends
 * an SMS, reads the code back from BackendServer, logs in with it and stores the login in
 * LoginModel, then asks for the user's coupons. Each request goes through the send helpers, which
 * wrap the caller's listener, sleep and idle the main looper until onResult has run, and fail if
 * no answer comes in time. setUp starts the backend, drops ApplicationData and logs out, so the
 * test begins without a user; tearDown stops the backend.
 */
package com.valrorio.app.module.common.listener;

import static org.junit.Assert.assertEquals;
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
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerAdapterTest {

    /**
     * The account the SMS login creates here; the test expects it to start with exactly one
     * coupon.
     */
    private static final String MOBILE = "13800138002";

    @Before
    public void setUp() {
        // ApplicationData is dropped and any login cleared, so nothing held from an earlier test
        // is seen by this one.
        BackendServer.start(0);
        ApplicationData.destoryInstance();
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void anArrayListenerParsesTheListOfCoupons() {
        // An SMS login makes the account, which starts with one coupon still valid.
        send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUsersendSms("1", MOBILE, l);
            }
        });
        final MReqUserLoginData login = new MReqUserLoginData();
        login.setType("1");
        login.setMobile(MOBILE);
        // The backend keeps the last code sent to each number, so the login can use it without any
        // real SMS.
        login.setSmsCode(BackendServer.lastSmsCode(MOBILE));
        NetData answer = send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserlogin(ParseUtil.toJsonString(login), l);
            }
        });
        // The coupon request is only sent once LoginModel holds this login.
        LoginModel.getInstance().setUserLogin(ParseUtil.parseObject(answer.getData(), UserLoginData.class));

        // An array, because the anonymous listener can only write to a final local; the list is
        // stored here and checked after send has returned.
        final Object[] coupons = new Object[1];
        send(new Send() {
            public void to(Post.FullListener l) {
                Request.getUserlistUserCoupon("0", "0", "10", l);
            }
        }, ListenerAdapter.createArrayListener(MResUserCouponListData.class,
                new UsualDataBackListener<List<MResUserCouponListData>>(null) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResUserCouponListData> data) {
                        assertTrue(isSuccess);
                        coupons[0] = data;
                    }
                }));

        // The cast is unchecked because the holder is an Object array; the listener only ever puts
        // a List of coupons into it.
        @SuppressWarnings("unchecked")
        List<MResUserCouponListData> list = (List<MResUserCouponListData>) coupons[0];
        // The new account's only coupon: its name, a price of 10.0 within 0.001, and a positive id
        // given by the backend.
        assertEquals(1, list.size());
        assertEquals("新用户优惠券", list.get(0).getName());
        assertEquals(10.0, list.get(0).getPrice(), 0.001);
        assertTrue(list.get(0).getCouponId() > 0);
    }

    /**
     * Wraps one Request call, so the helpers can hand it their own listener.
     */
    private interface Send {
        void to(Post.FullListener listener);
    }

    /**
     * Collects the answer for callers that need the raw NetData, such as the login's data.
     */
    private static NetData send(Send send) {
        final NetData[] result = new NetData[1];
        send(send, new Post.FullListener() {
            public void onStart() {
            }

            public void onProgress(long loaded, long total) {
            }

            public void onResult(NetData data) {
                result[0] = data;
            }
        });
        // Set by the time send returns: the inner send only returns after onResult has run and
        // fails its assertion otherwise. It is null only if the answer itself was null.
        return result[0];
    }

    /**
     * Sends, then runs the main looper until the answer has been handed to the listener.
     */
    private static void send(Send send, final Post.FullListener listener) {
        // A final array, so the anonymous listener can flag that the answer arrived.
        final boolean[] done = new boolean[1];
        send.to(new Post.FullListener() {
            public void onStart() {
                listener.onStart();
            }

            public void onProgress(long loaded, long total) {
                listener.onProgress(loaded, total);
            }

            public void onResult(NetData data) {
                listener.onResult(data);
                // The flag is set after the caller's listener has run, so whatever that listener
                // stored is ready once the loop stops.
                done[0] = true;
            }
        });
        // At most 500 rounds of a 10 ms sleep, about 5 seconds of waiting before the test gives
        // up.
        for (int i = 0; i < 500 && !done[0]; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The sleep gives the request time to finish off the main thread; idle then runs
            // whatever it posted to the main looper, which under Robolectric would not run by
            // itself.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" when the loop ran out before onResult was called.
        assertNotNull("no answer", done[0] ? "" : null);
    }
}
