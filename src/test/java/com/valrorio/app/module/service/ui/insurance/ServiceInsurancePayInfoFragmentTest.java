/*
 * Robolectric tests of the insurance purchase screens: the car's detail rows, the owner screen,
 * the quote totals, and the document upload that ends in payment. queryCar fetches the vehicle
 * data through the request layer and stores it in the InsuranceOrder singleton. quote sets the
 * product and kinds on that same order, requests a price built from it, and starts the pay-info
 * screen with the quote as JSON. Both tests call queryCar before quote, so the singleton holds the
 * car by then. tearDown stops the backend that each test starts.
 */
package com.valrorio.app.module.service.ui.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsQueryVehicleData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceInsurancePayInfoFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The car's insurance data as the car screen keeps it (李四's 沪A88888 is insured for the first time). */
    private static void queryCar() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        MReqInsQueryVehicleData query = new MReqInsQueryVehicleData();
        query.setPlateNumber("沪A88888");
        query.setDriverName("李四");
        query.setProName("上海市");
        Answer<MResInsVehicleData> car = new Answer<>();
        Request.getInsqueryVehicleInfo(query, ListenerAdapter.createObjectListener(MResInsVehicleData.class, car));
        // The detail screen is started with no extras, so storing the result in InsuranceOrder is
        // the only way this class hands it the car.
        InsuranceOrder.getInstance().setInsVehicleData(car.await());
    }

    /** The quote screen for the company and kinds picked (交强险, 机动车损失险), as the kinds screen opens it. */
    private static Activity quote() throws Exception {
        // JQX and CSX are the codes of the two kinds picked, and only the code is set on each
        // kind.
        InsuranceOrder.getInstance().setProductCode("P0001");
        List<MReqInsBuyXZInfoData> kinds = new ArrayList<>();
        for (String code : new String[]{"JQX", "CSX"}) {
            MReqInsBuyXZInfoData kind = new MReqInsBuyXZInfoData();
            kind.setCode(code);
            kinds.add(kind);
        }
        InsuranceOrder.getInstance().setInsProductCodeList(kinds);
        Answer<MResInsQuotePriceData> quote = new Answer<>();
        // The request body is read from InsuranceOrder, so the product code and kinds must be set
        // before this call.
        Request.getInsquotedPrice(InsuranceOrder.getInstance().getInsQuotedData(),
                ListenerAdapter.createObjectListener(MResInsQuotePriceData.class, quote));
        // The quote is passed as a JSON string under the extra named MResInsQuotePriceData, and
        // await supplies it before the screen starts.
        Activity pay = AppDriver.start(AppDriver.screen(ServiceInsurancePayInfoFragment.class)
                .putExtra("MResInsQuotePriceData", ParseUtil.toJsonString(quote.await())));
        AppDriver.settle(300);
        return pay;
    }

    /**
     * Walks depth first and adds each TextView's text whatever its visibility, unlike
     * visibleTexts, which the other checks use.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theCarDetailsShowAllRowsAndTheQuoteBothTotals() throws Exception {
        queryCar();
        Activity details = AppDriver.start(AppDriver.screen(ServiceInsuranceCarDetailFragment.class));
        ListView rows = (ListView) details.findViewById(R.id.service_insurance_list_car_detail);
        List<String> shown = new ArrayList<>();
        // Building each row through the adapter's getView covers every row, including rows the
        // ListView has not laid out on screen.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts(rows.getAdapter().getView(i, null, rows), shown);
        }
        // Label and value pairs, such as 号牌种类 with 小型汽车号牌, are checked only for presence, not for
        // order, and the full list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("号牌种类", "小型汽车号牌", "车辆种类", "客车",
                "车辆种类类型", "轿车", "车辆种类类型详细", "小型轿车", "车辆使用性质", "非营运", "使用性质细分", "家庭自用汽车",
                "车船税交税类型", "缴税")));
        // The next screen shows the owner's id type.
        details.findViewById(R.id.service_insurance_btn_next).performClick();
        // The owner screen must show 居民身份证 as the id type.
        Activity owner = AppDriver.openNext(details, 2000);
        assertTrue(AppDriver.visibleTexts(owner).contains("居民身份证"));

        List<String> totals = AppDriver.visibleTexts(quote());
        // The totals carry a decimal part, so the 1700 premium reads as 1700.0 after its label.
        assertTrue(totals.toString(), totals.contains("商业险总保费 1700.0") && totals.contains("商业险总保额 100000.0"));
    }
    @Test
    public void theDocumentScreenListsItsDocumentsAndSubmitsThem() throws Exception {
        queryCar();
        Activity pay = quote();
        pay.findViewById(R.id.service_insurance_btn_next).performClick();
        Activity files = AppDriver.openNext(pay, 2000);
        // Before any upload the counter reads 0/2, and both required documents are listed.
        assertTrue(AppDriver.visibleTexts(files).containsAll(Arrays.asList("需要上传0/2张资料", "行驶证正本", "车主身份证")));

        // Each document: its photo screen, a photo picked from the gallery, uploaded.
        File photo = File.createTempFile("document", ".jpg");
        // The pick and upload below only need a file with content, and this test never decodes the
        // bytes as a picture.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        for (String name : new String[]{"行驶证正本", "车主身份证"}) {
            AppDriver.clickRow(files.findViewById(R.id.order_pruchase_step_upload_file_list), name);
            final FragmentActivity photos = (FragmentActivity) AppDriver.openNext(files, 2000);
            // Tapping the photo opens the make-photo dialog under the tag dialog, whose gallery
            // button starts an activity for a result.
            photos.findViewById(R.id.order_upload_photo_item_img_photo).performClick();
            AppDriver.settle(100);
            ((DialogFragment) photos.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                    .findViewById(R.id.common_dialog_make_photo_btn_gallery).performClick();
            // getNextStartedActivity is the intent the gallery button started. receiveResult
            // answers it with RESULT_OK and the temp file's URI, as a gallery would.
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            // The progress view stops being VISIBLE when the upload ends, so the loop waits for
            // that before closing the photo screen.
            AppDriver.waitFor(new AppDriver.Condition() {
                public boolean met() {
                    return photos.findViewById(R.id.order_upload_photo_item_progress).getVisibility() != View.VISIBLE;
                }
            });
            // close returns the screen underneath, which is the document list, so the next row and
            // the final counter are read from it.
            files = AppDriver.close(photos);
        }
        assertTrue(AppDriver.visibleTexts(files).contains("需要上传2/2张资料"));

        // Submitted and passed, the quote goes on to paying, which the billing service leaves unpaid.
        files.findViewById(R.id.order_pruchase_step_upload_file_btn_next).performClick();
        // The wait lets the submit and the payment attempt finish before the latest toast is read.
        AppDriver.settle(1000);
        assertEquals("支付宝支付不可用，未支付", ShadowToast.getTextOfLatestToast());
    }
}
