/*
 * Submits an order on the backend, fetches its WeChat pay info, and hands it to PayManagerUtils
 * together with a WeiChatPayManager. The listener records each onSuccess and onFailure reason in
 * lists, and the test expects exactly one failure and no success. It then checks through
 * OrdersBusiness that this order still comes first in the type 1 order list. Login and backend
 * start happen fresh for each test and are undone afterwards.
 */
package com.valrorio.app.module.service.manager.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.mine.business.OrdersBusiness;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPayInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSubmitData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerUtilsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        // Clears any session left from an earlier test so the login below takes effect for this
        // phone.
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
        AppDriver.login("13800138041");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void payingByWeChatReportsUnpaidAndTheOrderStillWaits() throws Exception {
        // Kept as a string because the pay request and the final comparison both take the id that
        // way.
        final String orderId = "" + submitInspectionOrder();

        // As the payment screen does: the pay info for WeChat (type 2), then its manager.
        Answer<MResOrderPayInfoData> payInfo = new Answer<>();
        Request.getOrderpay(orderId, "2", "1", ListenerAdapter.createObjectListener(MResOrderPayInfoData.class, payInfo));
        MResOrderPayInfoData info = payInfo.await();
        // Each field of the pay info is copied one for one into the request data that the WeChat
        // manager takes.
        WeiChatPayData data = new WeiChatPayData();
        data.setAppId(info.getAppId());
        data.setPartnerId(info.getPartnerId());
        data.setPrepayId(info.getPrepayId());
        data.setPackageStr(info.getPackageStr());
        data.setNonceStr(info.getNonceStr());
        data.setTimeStamp(info.getTimeStamp());
        data.setPaySign(info.getPaySign());

        // These lists are final so the anonymous listener can add to them, and their sizes show
        // how often each callback ran.
        final List<String> failures = new ArrayList<>();
        final List<String> successes = new ArrayList<>();
        // A bare Activity set up by Robolectric is the host the manager and its pay manager are
        // built with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManagerUtils.getInstance(activity, new WeiChatPayManager(activity), new IPayListener() {
            public void onSuccess(String reason) {
                successes.add(reason);
            }

            public void onFailure(String reason) {
                failures.add(reason);
            }
        }).toPay(data);
        // Settles before the callback counts are read.
        AppDriver.settle(100);

        assertEquals(1, failures.size());
        // The one failure must carry a reason that is not empty.
        assertFalse(failures.get(0).isEmpty());
        assertTrue(successes.isEmpty());

        MReqOrderListData req = new MReqOrderListData();
        req.setType("1");
        req.setSize(10);
        Answer<List<MResOrderListData>> waiting = new Answer<>();
        OrdersBusiness.getInsance().requestOrderList(req, waiting, null);
        // The first order in the type 1 list must be the one just submitted, compared as strings.
        assertEquals(orderId, "" + waiting.await().get(0).getOrderId());
    }

    /**
     * Adds a car, fills an order for service 3 on that car through OrderFillModel, and submits it,
     * returning the order id the backend gives back.
     */
    private static long submitInspectionOrder() throws InterruptedException {
        long carId = AppDriver.addCar("沪B12345", "654321");

        OrderFillModel fill = OrderFillModel.newInstance();
        fill.fillServiceId(3);
        fill.fillVehicleId(carId);
        Answer<MResOrderSubmitData> submitted = new Answer<>();
        Request.getOrdersubmit(fill.getFillData(), ListenerAdapter.createObjectListener(MResOrderSubmitData.class, submitted));
        return submitted.await().getOrderId();
    }
}
