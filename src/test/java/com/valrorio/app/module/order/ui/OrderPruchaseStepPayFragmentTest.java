package com.valrorio.app.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderPruchaseStepPayFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void thePayPageListsTheUsersCouponsAndTakesOne() throws Exception {
        AppDriver.startBackend();
        // A new user has one coupon still valid (新用户优惠券, 10元).
        AppDriver.login("13800000001");
        // The order being filled, as its first step starts it.
        OrderFillModel.newInstance();
        Activity pay = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
                .putExtra(FrameActivity.EXTRA_JUMP_TO, OrderPruchaseStepPayFragment.class.getName()));
        AppDriver.settle(500);

        LineViewText couponRow = (LineViewText) pay.findViewById(R.id.order_pruchase_step_pay_lnv_seletect_coupon);
        couponRow.performClick();
        Activity coupons = AppDriver.openNext(pay, 3000);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(coupons).contains("新用户优惠券"));
        coupons.findViewById(R.id.coupon_list_item_layout).performClick();
        AppDriver.close(coupons);

        assertEquals("10.00元", couponRow.getText());
    }
}
