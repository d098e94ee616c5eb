/*
 * Clicks the 示例 tips of several screens and checks that each opens a gallery showing a sample
 * image served by the local backend. The backend is started, a user logged in and the launcher run
 * until ApplicationData holds the config, because the sample addresses are built from it. For each
 * tip the helper clicks it, takes the activity the click opened, waits for the loading progress to
 * hide, checks the image address, that no error is shown and that the image view has an image,
 * then closes the gallery. tearDown stops the backend after each test.
 */
package com.valrorio.app.module.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.service.ui.ServiceEditCarInfoFragment;
import com.valrorio.app.module.service.ui.ServiceEditDriverInfoFragment;
import com.valrorio.app.module.service.ui.sub.ServiceRemindDetectionFragment2;
import com.valrorio.app.server.BackendServer;

import com.valrorio.app.module.order.ui.OrderPruchaseStepServiceInfoFragment;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.util.ParseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Clicks each 示例 of the screen and checks that the gallery it opens shows its image. */
    private static void eachSampleOpensItsImage(Class<?> screen, int... tips) throws Exception {
        // Turns the screen class into an Intent, so screens that need extras can use the Intent
        // form directly.
        eachSampleOpensItsImage(AppDriver.screen(screen), tips);
    }

    private static void eachSampleOpensItsImage(Intent screen, int... tips) throws Exception {
        Activity from = AppDriver.start(screen);
        for (int tip : tips) {
            // Clicks from the screen that is on top; after the first tip that is the one close
            // returned.
            from.findViewById(tip).performClick();
            final Activity gallery = AppDriver.openNext(from, 2000);
            // The progress hides once loading has ended either way; the checks after it tell a
            // loaded image from a failure.
            AppDriver.waitFor(new AppDriver.Condition() {
                public boolean met() {
                    return gallery.findViewById(R.id.gallery_page_progress).getVisibility() != View.VISIBLE;
                }
            });
            // The first address the gallery was started with, under the "images" extra.
            String image = gallery.getIntent().getStringArrayListExtra("images").get(0);
            assertTrue(image, image.matches("http://127\\.0\\.0\\.1:\\d+/sample/\\w+\\.png"));
            // The error view must be GONE, not just INVISIBLE.
            assertEquals(image, View.GONE, gallery.findViewById(R.id.gallery_tv_error).getVisibility());
            assertTrue(image, ((SubsamplingScaleImageView) gallery.findViewById(R.id.gallery_page_img)).hasImage());
            // from is reassigned, so the next tip is clicked on the screen close brought back.
            from = AppDriver.close(gallery);
        }
    }

    @Test
    public void eachSampleOpensItsImage() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // The start loads the config, whose base the samples' addresses begin with.
        AppDriver.startLauncher();
        // Until the config is there, the tips' addresses could not begin with its base.
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return ApplicationData.getInstance().getConfigData() != null;
            }
        });
        // Each screen has its own tip ids: two for the car info, two for the driver info, one for
        // the detection reminder.
        eachSampleOpensItsImage(ServiceEditCarInfoFragment.class,
                R.id.service_value_add_detection_img_plate_no_tip, R.id.service_value_add_detection_img_vin_tip);
        eachSampleOpensItsImage(ServiceEditDriverInfoFragment.class,
                R.id.service_value_add_detection_img_license_no_tip, R.id.service_value_add_detection_img_license_file_no_tip);
        eachSampleOpensItsImage(ServiceRemindDetectionFragment2.class, R.id.service_value_add_detection_img_time_tip);
        // A service's info step, as the step before it opens it.
        UiData ui = new UiData();
        // The info step reads its UiData as JSON from the "uiData" extra, so a service id and an
        // empty GroupData are set before it is built.
        ui.setServiceId("2");
        ui.setInitData(new GroupData());
        eachSampleOpensItsImage(AppDriver.screen(OrderPruchaseStepServiceInfoFragment.class)
                .putExtra("uiData", ParseUtil.toJsonString(ui)),
                R.id.order_pruchase_step_service_info_img_fdbh_tip, R.id.order_pruchase_step_service_info_img_iregist_year_tip,
                R.id.order_pruchase_step_service_info_img_seat_number_tip,
                R.id.order_pruchase_step_service_info_img_jqx_validate_time_tip);
    }
}
