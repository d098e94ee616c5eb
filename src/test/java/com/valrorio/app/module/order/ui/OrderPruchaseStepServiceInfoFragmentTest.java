/*
 * Runs two paths into the service info step against a seeded backend. In the first, a car whose
 * only violation needs the yearly inspection is refused, and the refusal's dispose view opens the
 * inspection service for the same car. In the second, a fine is entered from a ticket, a wrong
 * ticket number is rejected, and the submitted order's detail shows the late fee and total the
 * form worked out. Screens whose content arrives later are waited on with AppDriver.waitFor and a
 * Condition on their views. Small static helpers read and write the line views' content.
 */
package com.valrorio.app.module.order.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The service info step: the violations it refuses and where it sends them, and the fine-by-ticket
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPruchaseStepServiceInfoFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void aViolationThatNeedsTheInspectionOpensTheInspectionForItsCar() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The seed's 浙A77777 has one violation: driving without the yearly inspection.
        AppDriver.addCar("浙A77777", "123456");

        Activity main = AppDriver.startToMain();
        // The home list item opens the car violations screen. The wait holds until its order
        // button is shown, and only then is the button clicked.
        main.findViewById(R.id.service_query_regulation_list_item_root).performClick();
        final Activity violations = AppDriver.openNext(main, 5000);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return violations.findViewById(R.id.service_query_regulation_cars_order).isShown();
            }
        });
        violations.findViewById(R.id.service_query_regulation_cars_order).performClick();
        final Activity info = AppDriver.openNext(violations, 5000);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return AppDriver.findText(info, "需先办理机动车年检") != null;
            }
        });
        // The dispose view on the refusal row is what leads on to the inspection service.
        info.findViewById(R.id.order_pruchase_reason_tv_dispose).performClick();

        final Activity inspection = AppDriver.openNext(info, 5000);
        // 年检's own step (its condition) for the car.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                // Both the inspection's condition text and this plate must show, so the step that
                // opened is the one for the same car.
                return AppDriver.findText(inspection, "车辆须无未处理违章") != null
                        && AppDriver.findText(inspection, "浙A77777") != null;
            }
        });
    }

    @Test
    public void aTicketsFineIsPaidWithTheLateFeeTheFormWorksOut() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The send-back step asks for the user's address.
        AppDriver.addAddress();
        Activity all = AppDriver.openAllServices(AppDriver.startToMain());
        // The fine service is reached by its 决定书查询 label on the all-services screen, since it is
        // looked up by text.
        AppDriver.findText(all, "决定书查询").performClick();
        Activity decision = AppDriver.openNext(all, 5000);
        decision.findViewById(R.id.service_pay_fine_lnv_order).performClick();
        final Activity info = AppDriver.openNext(decision, 5000);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return info.findViewById(R.id.order_pruchase_step_service_info_pay_find_layout).isShown();
            }
        });

        ((TextView) info.findViewById(R.id.order_pruchase_step_service_info_lnv_license_no)).setText("110101199001011234");
        // type writes into the line view's inner content field, while the licence and ticket
        // numbers are set straight on their own views.
        type(info, R.id.order_pruchase_step_service_info_lnv_driver_name, "张三");
        // 处罚日期 today: 1 day and the service's 15 at 3% a day is 48% of the fine.
        info.findViewById(R.id.order_pruchase_step_service_info_lnv_find_time).performClick();
        AppDriver.settle(100);
        // Confirming the picker as it opens leaves the 处罚日期 at today, which the late fee below
        // depends on.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title_complete_btn).performClick();
        ((TextView) info.findViewById(R.id.order_pruchase_step_service_info_tv_fdbh)).setText("51010020161234");
        type(info, R.id.order_pruchase_step_service_info_lnv_find_amount, "200");
        info.findViewById(R.id.order_pruchase_step_service_info_btn_next_step).performClick();
        // The 14-digit ticket number is refused with this toast and the step stays put. The same
        // number with a 15th digit lets 下一步 open the send step.
        assertEquals("罚单编号有误！", ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.order_pruchase_step_service_info_tv_fdbh)).setText("510100201612345");
        info.findViewById(R.id.order_pruchase_step_service_info_btn_next_step).performClick();

        Activity send = AppDriver.openNext(info, 5000);
        AppDriver.settle(300);
        Activity pay = OrderPruchaseStepSendFragmentTest.toPay(send);
        ((CheckBox) pay.findViewById(R.id.order_pruchase_step_pay_ckb_agreement)).setChecked(true);
        pay.findViewById(R.id.order_pruchase_step_pay_btn_pay).performClick();
        Activity payment = AppDriver.openNext(pay, 5000);

        // The order detail is opened from the id in the payment screen's intent, without paying
        // the order first.
        final Activity detail = OrderPayFragmentTest.openDetail(Long.parseLong(payment.getIntent().getStringExtra("orderId")));
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                // The detail's page comes with its answer.
                View ticket = detail.findViewById(R.id.order_pay_layout_find_detail);
                // The view may not be there yet while the page fills, so it is null-checked before
                // isShown.
                return ticket != null && ticket.isShown();
            }
        });
        assertEquals("510100201612345", line(detail, R.id.order_pay_lnv_find_number).getText().toString());
        // A 200元 fine at 48% gives a 96.00元 late fee, and 200 + 96 makes the 296.00元 total.
        assertEquals("96.00元", text(detail, R.id.order_pay_tv_late_fee));
        assertEquals("296.00元", text(detail, R.id.order_pay_tv_amount_fee));
    }

    private static void type(Activity activity, int lineId, String text) {
        line(activity, lineId).setText(text);
    }

    /**
     * Line views hold their value in a child with id line_view_content; this finds that child
     * under the line with lineId.
     */
    private static TextView line(Activity activity, int lineId) {
        return (TextView) ((ViewGroup) activity.findViewById(lineId)).findViewById(R.id.line_view_content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
