/*
 * Drives the order detail screen of a paid order through what follows it: entering the logistics
 * of posted documents and reading the return ones, uploading a refused document again, asking for
 * a refund, listing orders by tab and tapping progress nodes. Most scenarios build their order
 * with paidOrder, which starts the backend, logs in, adds a car, uploads one temp file for two
 * samples, submits the order and marks it paid on the backend. openDetail then starts the detail
 * screen by order id. Backend calls such as completing the order or refusing a document move it on
 * between screens.
 */
package com.valrorio.app.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.presenter.OrderCompletePresenter;
import com.valrorio.app.module.order.presenter.OrderInProgressPresneter;
import com.valrorio.app.module.order.view.OrderCompleteView;
import com.valrorio.app.module.order.view.OrderInProgressView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResFileUploadData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSubmitData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.ProgressIndicator;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/**
 * The order detail of a paid order (the billing service's report and the staff's work are
 * BackendServer's calls) and where it leads: logistics, re-upload, refund.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayFragmentTest {
    /** 在线上传资料 and 快递寄送资料 (seed). */
    private static final long ONLINE = 1, POST = 2;

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theLogisticsOfThePostedDocumentsAreEnteredAndTheReturnOnesShown() throws Exception {
        // POST makes the documents travel by post, which is what brings up the logistics button
        // checked next.
        long orderId = paidOrder(POST);
        Activity detail = openDetail(orderId);
        assertTrue(shown(detail, R.id.order_in_progress_options_btn_logistics));
        detail.findViewById(R.id.order_in_progress_options_btn_logistics).performClick();
        AppDriver.settle(200);
        // The entry dialog is found by tag in the activity's support fragment manager. Its fields
        // live in the dialog's own window, not in the activity's.
        DialogFragment input = dialog(detail, "logisticsInputDialog");
        input.getDialog().findViewById(R.id.order_logistics_dialog_lvt_name).performClick();
        // The name line opens another screen, where 顺丰速运 is clicked before that screen is closed.
        Activity corps = AppDriver.openNext(detail, 3000);
        click(corps, "顺丰速运");
        AppDriver.close(corps);
        ((LineViewText) input.getDialog().findViewById(R.id.order_logistics_dialog_lvt_no)).setText("SF1001");
        input.getDialog().findViewById(R.id.order_logistics_input_dialog_btn_confrim).performClick();
        AppDriver.settle(800);

        // Once the logistics are sent, the entry button must be hidden and the view-logistics
        // button shown instead.
        assertFalse(shown(detail, R.id.order_in_progress_options_btn_logistics));
        assertTrue(shown(detail, R.id.order_in_progress_options_btn_to_logistics_info));
        detail.findViewById(R.id.order_in_progress_options_btn_to_logistics_info).performClick();
        Activity sent = AppDriver.openNext(detail, 3000);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(sent).contains("运单编号：SF1001"));
        AppDriver.close(sent);

        // Return logistics and completion are set on the backend, and a new detail screen is
        // opened so that it loads the completed state.
        BackendServer.addReturnLogistics(orderId, "中国邮政EMS", "EMS2002");
        BackendServer.completeOrder(orderId);
        Activity done = openDetail(orderId);
        assertTrue(shown(done, R.id.order_pay_tv_order_status));
        assertEquals("已完成", ((TextView) done.findViewById(R.id.order_pay_tv_order_status)).getText().toString());
        // On the completed detail the first logistics button leads to the return shipment, which
        // shows waybill EMS2002.
        done.findViewById(R.id.order_complete_btn_logistics_1).performClick();
        Activity back = AppDriver.openNext(done, 3000);
        AppDriver.settle(500);
        assertTrue(AppDriver.visibleTexts(back).contains("运单编号：EMS2002"));
    }

    @Test
    public void aRefusedDocumentIsUploadedAgainAndTheOrderGoesOn() throws Exception {
        long orderId = paidOrder(ONLINE);
        // Sample 11 is the one paidOrder uploads for pId 1. Refusing it with a reason brings back
        // the upload line on the detail.
        BackendServer.refuseDocument(orderId, 11, "照片不清晰");
        Activity detail = openDetail(orderId);
        assertTrue(shown(detail, R.id.order_in_progress_lnv_upload));
        detail.findViewById(R.id.order_in_progress_lnv_upload).performClick();
        Activity list = AppDriver.openNext(detail, 3000);
        AppDriver.settle(200);
        assertTrue(AppDriver.visibleTexts(list).containsAll(Arrays.asList(
                "行驶证", "资料有误请重新上传", "驾驶证", "已完成")));

        ListView files = (ListView) list.findViewById(R.id.order_pruchase_step_upload_file_list);
        // Item 0 is the refused document; both its position and its id are passed as 0.
        files.performItemClick(files.getChildAt(0), 0, 0);
        Activity photos = AppDriver.openNext(list, 3000);
        AppDriver.settle(300);
        assertTrue(AppDriver.visibleTexts(photos).contains("照片不清晰"));
        // The refused photo is deleted and a new one taken.
        assertTrue(shown(photos, R.id.order_upload_photo_item_img_delete));
        photos.findViewById(R.id.order_upload_photo_item_img_delete).performClick();
        photos.findViewById(R.id.order_upload_photo_item_img_photo).performClick();
        AppDriver.settle(200);
        // takePhoto supplies the new picture the photo screen asked for.
        AppDriver.takePhoto(photos);
        // The upload done, the back arrow leaves without asking.
        photos.findViewById(R.id.common_title_left_btn_back).performClick();
        assertTrue(photos.isFinishing());
        // close returns the screen beneath, so the file list and then the detail are read after
        // each return.
        list = AppDriver.close(photos);
        assertFalse(AppDriver.visibleTexts(list).contains("资料有误请重新上传"));

        detail = AppDriver.close(list);
        AppDriver.settle(500);
        assertFalse(shown(detail, R.id.order_in_progress_lnv_upload));
        // With no refused document left, the upload line goes and the refund button is offered.
        assertTrue(shown(detail, R.id.order_in_progress_options_btn_refund));
    }

    @Test
    public void aRefundIsAskedForAndItsDetailShowsTheReason() throws Exception {
        Activity detail = openDetail(paidOrder(ONLINE));
        assertTrue(shown(detail, R.id.order_in_progress_options_btn_refund));
        detail.findViewById(R.id.order_in_progress_options_btn_refund).performClick();
        Activity refund = AppDriver.openNext(detail, 3000);
        // 其他原因 opens the box for the user's own reason, which it then asks for.
        click(refund, "其他原因");
        // This first submit, with 其他原因 chosen and the box still empty, must be refused with the
        // toast below.
        refund.findViewById(R.id.common_title_right_btn).performClick();
        assertEquals("请填写退款原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.order_refund_etv_custom_reason)).setText("车已卖了");
        refund.findViewById(R.id.common_title_right_btn).performClick();
        AppDriver.settle(100);
        // The confirm dialog is tagged SelfAlertDialog; pressing its sure button sends the refund
        // and finishes the screen.
        dialog(refund, "SelfAlertDialog").getDialog().findViewById(R.id.common_dialog_alert_btn_sure).performClick();
        AppDriver.settle(500);
        assertTrue(refund.isFinishing());
        detail = AppDriver.close(refund);
        AppDriver.settle(500);

        // After the request the refund button gives way to the refund-detail button. Its screen
        // shows the typed reason and the pending status.
        assertFalse(shown(detail, R.id.order_in_progress_options_btn_refund));
        detail.findViewById(R.id.order_in_progress_options_btn_refund_detail).performClick();
        Activity refundDetail = AppDriver.openNext(detail, 3000);
        assertTrue(AppDriver.visibleTexts(refundDetail).containsAll(Arrays.asList(
                "车已卖了", "平台正在处理，请耐心等待")));
    }

    @Test
    public void theRefundReasonsShowOnceWhenTheScreenComesBack() throws Exception {
        Activity detail = openDetail(paidOrder(ONLINE));
        detail.findViewById(R.id.order_in_progress_options_btn_refund).performClick();
        Activity refund = AppDriver.openNext(detail, 3000);
        // leaveAndReturn takes the refund screen away and back. 不想办了 must then appear exactly
        // once, counted with Collections.frequency over the visible texts.
        AppDriver.leaveAndReturn(refund);
        assertEquals(1, Collections.frequency(AppDriver.visibleTexts(refund), "不想办了"));
    }

    @Test
    public void myOrdersTappedTabsShowAndOpenTheirOwnOrders() throws Exception {
        paidOrder(ONLINE);
        // Two orders are made: one left in progress on 京A12345, and one on a second car, 京B54321,
        // completed on the backend, so each tab has one plate to show.
        long done = paidOrder(AppDriver.addCar("京B54321", "654321"), ONLINE);
        BackendServer.completeOrder(done);
        Activity main = AppDriver.startToMain();
        AppDriver.showMine(main);
        main.findViewById(R.id.mine_main_order_line).performClick();
        final Activity orders = AppDriver.openNext(main, 5000);
        // The screen's start answer goes to the tab checked when it comes; the counts follow it.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                // The ongoing tab label carries its count as 进行中, a newline and （1）, which matches
                // the single order in progress.
                return AppDriver.findText(orders, "进行中\n（1）") != null;
            }
        });
        // Each pair is a tab's radio id and the plate that tab's list must show once it is
        // checked.
        Object[][] tabs = {{R.id.mine_orders_ongoing_radio, "京A12345"}, {R.id.mine_orders_complete_radio, "京B54321"}};
        for (final Object[] tab : tabs) {
            orders.findViewById((Integer) tab[0]).performClick();
            AppDriver.waitFor(new AppDriver.Condition() {
                public boolean met() {
                    return AppDriver.findText(orders, (String) tab[1]) != null;
                }
            });
        }
        // The row holding 京B54321 is clicked from the decor view, which opens the completed
        // order's detail.
        AppDriver.clickRow(orders.getWindow().getDecorView(), "京B54321");
        Activity detail = AppDriver.openNext(orders, 3000);
        AppDriver.settle(500);
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.order_pay_tv_order_status)).getText().toString());
    }

    @Test
    public void theDetailsProgressNodesReportTheirTaps() throws Exception {
        Activity detail = openDetail(paidOrder(ONLINE));
        // A one-element array lets the anonymous listener write the tapped node back to the test.
        // It starts at 0, so a listener that is never called fails the assertion.
        final int[] tapped = {0};
        ((ProgressIndicator) detail.findViewById(R.id.order_information_progress_indicator)).setIndicatorClickListener(
                new ProgressIndicator.OnProgressIndicatorClickListener() {
                    public void onIndicatorClick(int which) {
                        tapped[0] = which;
                    }
                });
        // Clicking node button 2 must reach the listener with 2.
        detail.findViewById(R.id.order_progress_indicator_btn_2).performClick();
        assertEquals(2, tapped[0]);
    }

    /** The in-progress and completed parts fill from a detail model that holds no detail yet. */
    @Test
    public void theOrderPartsFillWithNoDetailStored() {
        // The test has no assertions; it passes as long as neither init throws.
        OrderInfoDetailModel.newInstance();
        new OrderCompletePresenter(doingNothing(OrderCompleteView.class)).init();
        new OrderInProgressPresneter(doingNothing(OrderInProgressView.class)).init();
    }

    private static <T> T doingNothing(Class<T> view) {
        // The dynamic proxy returns null from every call, so each view method does nothing. Java
        // throws on a null return for a primitive return type, so this only fits view methods that
        // return void or objects.
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return null;
            }
        }));
    }

    /**
     * A new user's order for a car's 违章代办 with both documents uploaded, sent this way, which the
     * billing service reports paid.
     */
    private static long paidOrder(long sendProType) throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // A car with plate 京A12345 is added for the fresh login, and its id goes to the
        // two-argument paidOrder.
        return paidOrder(AppDriver.addCar("京A12345", "123456"), sendProType);
    }

    /** The logged-in user's paid order for this car, as paidOrder(sendProType) makes it. */
    private static long paidOrder(long carId, long sendProType) throws Exception {
        MReqOrderSubmitData order = new MReqOrderSubmitData();
        order.setServiceId(1);
        order.setVehicleId(carId);
        order.setSendProType(sendProType);
        // The back type is fixed at 1; only the send type varies, between ONLINE and POST.
        order.setBackProType(1);
        // File.createTempFile makes one empty file, which is uploaded once per sample.
        File file = File.createTempFile("photo", ".jpg");
        // Each pair is a profile id and a sample id, {1, 11} and {2, 21}. Each pair gets its own
        // upload and takes the file id from that upload's answer.
        for (long[] sample : new long[][]{{1, 11}, {2, 21}}) {
            Answer<MResFileUploadData> upload = new Answer<>();
            Request.getFileUploaduploadFile(file.getPath(), ListenerAdapter.createObjectListener(MResFileUploadData.class, upload));
            MReqOrderSubmitProfileData profile = new MReqOrderSubmitProfileData();
            profile.setpId(sample[0]);
            profile.setSampleId(sample[1]);
            profile.setFileId(upload.await().getFileId());
            order.getUploadFileList().add(profile);
        }
        Answer<MResOrderSubmitData> submitted = new Answer<>();
        Request.getOrdersubmit(order, ListenerAdapter.createObjectListener(MResOrderSubmitData.class, submitted));
        long orderId = submitted.await().getOrderId();
        // payOrder marks the order paid on the backend, so the detail screen opens on a paid
        // order.
        BackendServer.payOrder(orderId);
        return orderId;
    }

    static Activity openDetail(long orderId) throws Exception {
        // The order id reaches the detail fragment as a string extra under DATA_ORDER_ID.
        Activity detail = AppDriver.start(AppDriver.screen(OrderInformationFragment.class)
                .putExtra(OrderInformationFragment.DATA_ORDER_ID, "" + orderId));
        AppDriver.settle(500);
        return detail;
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Returns null when no fragment carries the tag, and the cast fails unless the activity is
        // a FragmentActivity.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(Activity activity, int id) {
        // isShown needs the view and every one of its parents to be visible. The id must exist on
        // the screen, or findViewById returns null.
        return activity.findViewById(id).isShown();
    }

    /** Clicks the view on screen that shows this text. */
    private static void click(Activity activity, String text) throws InterruptedException {
        AppDriver.settle(300);
        View view = AppDriver.findText(activity.getWindow().getDecorView(), text);
        // A missing text fails with the list of visible texts, which tells more than the
        // NullPointerException the click would give.
        if (view == null) {
            throw new AssertionError("no " + text + " on " + AppDriver.visibleTexts(activity));
        }
        view.performClick();
        AppDriver.settle(100);
    }
}
