/*
 * Robolectric tests that walk the service flows from the main screen and from the 全部服务 screen:
 * annual inspection through its order steps, booking and cancelling 预约消分, the violation service's
 * licence tab, the purchase entry, and the decision-number web page. setUp starts the backend,
 * logs one account in and keeps the main activity in mMain, and tearDown stops the backend. Each
 * step clicks a view, takes the screen opened from the current one with AppDriver.openNext, and
 * uses screen to check which fragment fills the frame's content. tap and type are the shared
 * helpers for clicking a shown text and filling a labelled line.
 */
package com.valrorio.app.module.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.order.ui.OrderPruchaseStepSendBackFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepSendFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepServiceInfoFragment;
import com.valrorio.app.module.order.ui.OrderPruchaseStepUploadFileFragment;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceCarFragment;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The services' step lists as the main page and 全部服务 open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProgressTest {

    /**
     * Set by setUp before each test, and every test starts its flow from it.
     */
    private Activity mMain;

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        mMain = AppDriver.startToMain();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void inspectionGoesFromCarToServiceInfoSendDocumentsAndTheOrderPage() throws Exception {
        // The car must exist before the service is tapped, so that the car list has the row
        // clicked below.
        AppDriver.addCar("川A12345", "123456");

        // 年检 is looked up in the main screen's service list, and the screen it opens must host
        // ServiceSelectCarFragment.
        Activity cars = tap(mMain.findViewById(R.id.service_main_service_list), "年检", mMain);
        assertEquals(ServiceSelectCarFragment.class, screen(cars).getClass());
        AppDriver.settle(500);
        AppDriver.clickRow(cars.findViewById(R.id.service_select_car_lists), "川A12345");

        Activity info = AppDriver.openNext(cars, 5000);
        assertEquals(OrderPruchaseStepServiceInfoFragment.class, screen(info).getClass());
        AppDriver.settle(500);
        // Opening the registration-year picker and pressing its complete button accepts the
        // picker's default value. The year field therefore has a value when the next-step button
        // is pressed.
        info.findViewById(R.id.order_pruchase_step_service_info_lnv_car_regist_year).performClick();
        AppDriver.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title_complete_btn).performClick();
        info.findViewById(R.id.order_pruchase_step_service_info_btn_next_step).performClick();

        Activity send = AppDriver.openNext(info, 5000);
        assertEquals(OrderPruchaseStepSendFragment.class, screen(send).getClass());
        AppDriver.settle(300);
        send.findViewById(R.id.order_pruchase_step_send_btn_next).performClick();

        Activity documents = AppDriver.openNext(send, 5000);
        assertEquals(OrderPruchaseStepUploadFileFragment.class, screen(documents).getClass());
        AppDriver.settle(300);
        // Seeing 交强险保单 shows that the upload step lists the inspection's documents.
        assertTrue(AppDriver.visibleTexts(documents).contains("交强险保单"));
        ListView files = (ListView) documents.findViewById(R.id.order_pruchase_step_upload_file_list);
        // Only the first two rows are uploaded, and getChildAt needs both rows to be laid out.
        // Each click opens a photo screen, where the photo view is tapped, a photo is taken and
        // the screen is closed to return to the list.
        for (int i = 0; i < 2; i++) {
            files.performItemClick(files.getChildAt(i), i, 0);
            Activity photos = AppDriver.openNext(documents, 3000);
            AppDriver.settle(300);
            photos.findViewById(R.id.order_upload_photo_item_img_photo).performClick();
            AppDriver.settle(200);
            AppDriver.takePhoto(photos);
            AppDriver.close(photos);
        }
        // With the photos in, the next button leads to the send-back step, which is the last step
        // checked.
        documents.findViewById(R.id.order_pruchase_step_upload_file_btn_next).performClick();

        Activity back = AppDriver.openNext(documents, 5000);
        assertEquals(OrderPruchaseStepSendBackFragment.class, screen(back).getClass());
    }

    @Test
    public void theBookingServiceBooksAndTheBookingShowsInMyBookings() throws Exception {
        Activity all = AppDriver.openAllServices(mMain);
        // 预约消分 is searched for anywhere in the 全部服务 window's view tree.
        Activity booking = tap(all.getWindow().getDecorView(), "预约消分", all);
        assertEquals(ServiceEditBespeakFragment.class, screen(booking).getClass());
        AppDriver.settle(300);
        // type writes into the content view inside each labelled line, the way a user would fill
        // in the phone and name.
        type(booking, R.id.edit_bespeak_phone_line, "13800000001");
        type(booking, R.id.edit_bespeak_name_line, "张三");
        booking.findViewById(R.id.edit_bespeak_btn).performClick();
        AppDriver.settle(1000);
        // The toast text and the finishing activity together show that the booking went through
        // and that the form closed itself.
        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(booking.isFinishing());

        // Back on the main screen: 我的 → 我的预约 lists it, and it can be cancelled there.
        AppDriver.close(AppDriver.close(booking));
        // Shows the 我的 tab so that its bookings line can be clicked.
        AppDriver.showMine(mMain);
        mMain.findViewById(R.id.mine_main_bespeak_line).performClick();
        Activity mine = AppDriver.openNext(mMain, 5000);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(mine).contains("预约消分"));
        // Cancelling goes through the confirm dialog's sure button, and afterwards the booking
        // must be gone from the visible texts.
        mine.findViewById(R.id.mine_bespeak_cancel).performClick();
        AppDriver.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_alert_btn_sure).performClick();
        AppDriver.settle(1000);
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.visibleTexts(mine).contains("预约消分"));
    }

    @Test
    public void theViolationServicesLicenceTabLoadsTheLicences() throws Exception {
        // The seed's licence on record.
        AppDriver.addLicence("张三", "110101199001011234", "110000123456");

        Activity all = AppDriver.openAllServices(mMain);
        final Activity query = tap(all.getWindow().getDecorView(), "违章代办", all);
        AppDriver.settle(500);
        // Choosing the driver type makes the screen load the account's licences, and the test
        // passes once 张三 appears on the screen.
        query.findViewById(R.id.service_query_regulation_type_driver).performClick();
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return AppDriver.findText(query, "张三") != null;
            }
        });
    }

    @Test
    public void thePurchaseServiceOpensTheInsuranceCarScreen() throws Exception {
        Activity all = AppDriver.openAllServices(mMain);
        AdapterView<?> services = (AdapterView<?>) all.findViewById(R.id.service_all_services_gv_list);
        // An AdapterView only has views for the items it shows. The grid is therefore moved to its
        // last item before 投保 is looked for, and 投保 is then expected among the shown items.
        services.setSelection(services.getCount() - 1);
        AppDriver.settle(300);
        Activity purchase = tap(services, "投保", all);
        assertEquals(ServiceInsuranceCarFragment.class, screen(purchase).getClass());
    }

    @Test
    public void theWebStepShowsTheStandInsPageForTheDecisionNumber() throws Exception {
        Activity all = AppDriver.openAllServices(mMain);
        Activity decision = tap(all.getWindow().getDecorView(), "决定书查询", all);
        assertEquals(ServicePayFindFragment.class, screen(decision).getClass());
        // The number typed here must come back as the jdsbh query parameter of the URL the web
        // view loads.
        type(decision, R.id.sevice_pay_fine_doc_num_line, "510100201612345");
        decision.findViewById(R.id.common_title_right_btn).performClick();

        final Activity web = AppDriver.openNext(decision, 5000);
        assertEquals(ServiceWebFragment.class, screen(web).getClass());
        final WebView page = (WebView) web.findViewById(R.id.common_web_webview);
        // The URL is set after the screen opens, so the test waits for it before checking how it
        // ends. The URL itself is the failure message.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return shadowOf(page).getLastLoadedUrl() != null;
            }
        });
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().endsWith("/web/service/15?jdsbh=510100201612345"));
    }

    /** Clicks the shown text under root and returns the screen it opens. */
    private static Activity tap(View root, String text, Activity from) throws Exception {
        // The text is the failure message, so a missing label names itself instead of failing with
        // a NullPointerException on the click.
        View view = AppDriver.findText(root, text);
        assertNotNull(text, view);
        view.performClick();
        return AppDriver.openNext(from, 5000);
    }

    /**
     * lineId picks a line container, and its line_view_content child receives the text.
     */
    private static void type(Activity activity, int lineId, String text) {
        ((TextView) ((ViewGroup) activity.findViewById(lineId)).findViewById(R.id.line_view_content)).setText(text);
    }

    /**
     * The fragment is looked up in the frame's content container. The cast assumes the activity is
     * a FragmentActivity and throws otherwise.
     */
    private static Fragment screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_activity_content);
    }
}
