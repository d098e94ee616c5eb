/*
 * Checks that an order built with the order fill model for a car's violations shows in the order
 * list as waiting for payment, with the right plate, count and amount. Setup starts the backend
 * and logs in a fixed user, logging out first if a login is left over. The test adds a car and
 * asks the peccancy progress for its violations. It keeps those that can be dealt with, submits
 * them and reads the list back.
 */
package com.valrorio.app.module.order.business;

import static org.junit.Assert.assertEquals;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.mine.business.OrdersBusiness;
import com.valrorio.app.module.service.business.progress.PeccancyInfoProgress;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderFillModelTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        // A login left over from another test is ended first, so the number below is the one
        // logged in.
        if (LoginModel.getInstance().isLogin()) {
            LoginModel.getInstance().logout(false);
        }
        AppDriver.login("13800138031");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aSubmittedOrderOfAVehiclesViolationsWaitsForPaymentInTheOrderList() throws Exception {
        long vId = AppDriver.addCar("京A12345", "123456");

        UiData ui = new UiData();
        ui.setServiceId("1");
        ui.setInitData(new GroupData());
        // The progress reads the car from its UI data, so the car id is set as a string on a fresh
        // group data before initWithUiData.
        ui.getInitData().mCarId = "" + vId;
        PeccancyInfoProgress peccancies = new PeccancyInfoProgress();
        peccancies.initWithUiData(ui);
        Answer<List<MResVehiclePeccancyListData>> pecs = new Answer<>();
        peccancies.requestCarPeccancy(0, 200, pecs);
        List<Long> pIds = new ArrayList<>();
        for (MResVehiclePeccancyListData pec : pecs.await()) {
            // The violations step lets only those it can handle be chosen.
            if ("1".equals(pec.getCanDeal())) {
                pIds.add(pec.getpId());
            }
        }
        // Only violations whose canDeal is "1" are kept. The seeded car has two of them, and both
        // go into the order.
        assertEquals(2, pIds.size());

        // What the service-info step fills in, then the pay step's submit.
        OrderFillModel fill = OrderFillModel.newInstance();
        fill.fillServiceId(1);
        fill.fillVehicleId(vId);
        fill.fillVehiclePeccIdList(pIds);
        Answer<MResOrderSubmitData> submitted = new Answer<>();
        Request.getOrdersubmit(fill.getFillData(), ListenerAdapter.createObjectListener(MResOrderSubmitData.class, submitted));
        long orderId = submitted.await().getOrderId();

        MReqOrderListData req = new MReqOrderListData();
        // The list is asked for type "1" from 0 with size 10. The single order in it must be the
        // one just submitted, with both violations counted.
        req.setType("1");
        req.setStart(0);
        req.setSize(10);
        Answer<List<MResOrderListData>> orders = new Answer<>();
        OrdersBusiness.getInsance().requestOrderList(req, orders, null);
        List<MResOrderListData> waiting = orders.await();
        assertEquals(1, waiting.size());
        MResOrderListData order = waiting.get(0);
        assertEquals(orderId, order.getOrderId());
        assertEquals("京A12345", order.getPlateNumber());
        assertEquals(2, order.getDealNum());
        assertEquals("待付款", order.getStatusDesc());
        // Fines 200 + 100, service fees 20 + 15.
        assertEquals(335.0, order.getAmount(), 0.001);
    }
}
