/*
 * Tests the send step of the purchase flow and holds helpers that the other order tests reuse.
 * serviceInfo seeds a logged-in user with a car and an address, then opens the service info step
 * for that car. clickMethod picks a send method by its label, and toPay clicks through the send
 * and send-back steps. The test walks one order from choosing a method, through submitting and
 * paying it on the backend, to the order screen, and checks which sections each stage shows. Each
 * click is followed by openNext or settle before the next view lookup.
 */
package com.valrorio.app.module.order.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.ParseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPruchaseStepSendFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * A new user's 违章代办 for a car, at its service info step as the violations step opens it;
     * the user has an address for the send-back step.
     */
    static Activity serviceInfo() throws Exception {
        // Started before the login and the seeding calls that follow; tearDown stops it after each
        // test.
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The returned id is the one put into the step's init data below, so the step opens for
        // this car.
        long carId = AppDriver.addCar("京A12345", "123456");
        // The send-back step asks for the user's address.
        AppDriver.addAddress();

        // Builds the payload the step reads from its uiData extra as JSON made by ParseUtil; the
        // car id goes in as a string.
        UiData ui = new UiData();
        ui.setServiceId("1");
        ui.setServiceName("机动车违章代办");
        ui.setInitData(new GroupData());
        ui.getInitData().mCarId = "" + carId;
        Activity info = AppDriver.start(AppDriver.screen(OrderPruchaseStepServiceInfoFragment.class)
                .putExtra("uiData", ParseUtil.toJsonString(ui)));
        // Gives the step time to load before callers touch its views.
        AppDriver.settle(500);
        return info;
    }

    @Test
    public void aMethodWithoutVisitAddressGoesOnAndThePaidOrderAsksForTheLogisticsWhereItShips() throws Exception {
        Activity info = serviceInfo();
        info.findViewById(R.id.order_pruchase_step_service_info_btn_next_step).performClick();
        Activity send = AppDriver.openNext(info, 5000);
        AppDriver.settle(300);

        // Held across the method clicks so each isShown check reads the same view as the selection
        // changes; here it shows only while 上门取件 is chosen.
        View visitAddress = send.findViewById(R.id.order_pruchase_step_layout_visit_address);
        assertFalse("在线上传资料 has no visit address", visitAddress.isShown());
        clickMethod(send, "上门取件");
        assertTrue(visitAddress.isShown());
        clickMethod(send, "快递寄送资料");
        assertFalse(visitAddress.isShown());
        Activity pay = toPay(send);
        ((CheckBox) pay.findViewById(R.id.order_pruchase_step_pay_ckb_agreement)).setChecked(true);
        // The agreement box is ticked just above. Pressing pay then opens the payment screen,
        // whose intent carries the new order's id as a string.
        pay.findViewById(R.id.order_pruchase_step_pay_btn_pay).performClick();
        Activity payment = AppDriver.openNext(pay, 5000);
        AppDriver.settle(300);

        // The billing service reports it paid; the user leaves the payment screen for the order.
        BackendServer.payOrder(Long.parseLong(payment.getIntent().getStringExtra("orderId")));
        // Once the backend has marked the order paid, back brings up a SelfAlertDialog; confirming
        // it opens the order screen.
        payment.findViewById(R.id.common_title_left_btn_back).performClick();
        AppDriver.settle(100);
        // The dialog is looked up by its tag in the support fragment manager, so the payment
        // screen must be a FragmentActivity.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) payment).getSupportFragmentManager()
                .findFragmentByTag("SelfAlertDialog");
        dialog.getDialog().findViewById(R.id.common_dialog_alert_btn_sure).performClick();
        Activity order = AppDriver.openNext(payment, 3000);
        AppDriver.settle(500);

        // For a paid 快递寄送 order the ticket and visit address sections stay hidden, while the
        // platform address and the logistics button show.
        assertFalse("违章代办 has no ticket", order.findViewById(R.id.order_pay_layout_find_detail).isShown());
        assertFalse(order.findViewById(R.id.order_pay_layout_visit_addr).isShown());
        assertTrue("平台地址", order.findViewById(R.id.order_in_progress_layout_platform).isShown());
        assertTrue("填写物流", order.findViewById(R.id.order_in_progress_options_btn_logistics).isShown());
    }

    /** Goes on from the send step with its chosen method, and the send-back step's, to the pay step. */
    static Activity toPay(Activity send) throws Exception {
        send.findViewById(R.id.order_pruchase_step_send_btn_next).performClick();
        Activity back = AppDriver.openNext(send, 3000);
        AppDriver.settle(300);
        back.findViewById(R.id.order_pruchase_step_send_back_btn_next).performClick();
        Activity pay = AppDriver.openNext(back, 3000);
        AppDriver.settle(300);
        return pay;
    }

    /**
     * Scans the send way list's rows for the checkbox whose label equals name, clicks that row and
     * settles. Only rows already laid out as children are searched, so a method scrolled out of
     * view is not found. A name that matches no row fails the test with an AssertionError rather
     * than clicking nothing.
     */
    static void clickMethod(Activity send, String name) throws InterruptedException {
        ListView ways = (ListView) send.findViewById(R.id.order_pruchase_step_send_way_list);
        for (int i = 0; i < ways.getChildCount(); i++) {
            View row = ways.getChildAt(i);
            if (name.equals(((CheckBox) row.findViewById(R.id.order_pruchase_step_send_item_ckb)).getText().toString())) {
                row.performClick();
                AppDriver.settle(100);
                return;
            }
        }
        throw new AssertionError("no send method " + name);
    }
}
