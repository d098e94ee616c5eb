/*
 * Drives one violation-service order through Robolectric, from the service info step past the send
 * and send-back steps to the pay step, and checks the coupon row there. Setup and the walk between
 * steps come from the send-step test's static helpers. tearDown stops the backend after the test,
 * and serviceInfo starts a fresh one at the beginning.
 */
package com.valrorio.app.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPruchaseStepPayFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void thePayPageListsTheUsersCouponsAndTakesOne() throws Exception {
        // A new user has one coupon still valid (新用户优惠券, 10元).
        Activity info = OrderPruchaseStepSendFragmentTest.serviceInfo();
        info.findViewById(R.id.order_pruchase_step_service_info_btn_next_step).performClick();
        Activity send = AppDriver.openNext(info, 5000);
        AppDriver.settle(300);
        OrderPruchaseStepSendFragmentTest.clickMethod(send, "快递寄送资料");
        // toPay also clicks through the send-back step, which works here because serviceInfo gave
        // the user an address.
        Activity pay = OrderPruchaseStepSendFragmentTest.toPay(send);
        AppDriver.settle(500);

        LineViewText couponRow = (LineViewText) pay.findViewById(R.id.order_pruchase_step_pay_lnv_seletect_coupon);
        couponRow.performClick();
        Activity coupons = AppDriver.openNext(pay, 3000);
        // The coupon list loads after the screen opens, so it settles before the visible texts are
        // read.
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(coupons).contains("新用户优惠券"));
        coupons.findViewById(R.id.coupon_list_item_layout).performClick();
        AppDriver.close(coupons);

        // The row shows the value of the coupon just taken, so the seeded 10元 coupon reads as
        // 10.00元 once its list screen is closed.
        assertEquals("10.00元", couponRow.getText());
    }
}
