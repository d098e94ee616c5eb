/*
 * Walks the car insurance flow from the car screen, through the company list and the car's
 * details, to the insurance info screen, and checks what that screen shows. openInfo fills the car
 * form, confirms the area dialog, and picks the first company. It keeps the car details screen in
 * mCarDetail so a test can come back to it and open the info screen again. One test checks that
 * the typed phone reaches the info screen. The other picks compulsory insurance dates, moves on,
 * comes back, and checks that the same dates show.
 */
package com.valrorio.app.module.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceCarFragment;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.valrorio.app.widget.view.lineview.ServiceLineViewEdt;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceInsuranceOrderTest {

    /**
     * Set by openInfo; reopening the info screen from it only works after openInfo has run in the
     * same test.
     */
    private Activity mCarDetail;

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The car screen filled for 京A12345 (owner 张三) with this phone, then the company list and the
     * car's details; returns the insurance info screen that 下一步 opens.
     */
    private Activity openInfo(String phone) throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        Activity car = AppDriver.start(AppDriver.screen(ServiceInsuranceCarFragment.class));
        ((TextView) car.findViewById(R.id.service_edit_car_info_car_num_area_text)).setText("京");
        ((EditText) car.findViewById(R.id.service_edit_car_info_car_num_edit)).setText("A12345");
        ((ServiceLineViewEdt) car.findViewById(R.id.service_edit_car_lnv_driver_name)).getValueView().setText("张三");
        ((ServiceLineViewEdt) car.findViewById(R.id.service_edit_car_lnv_phone_number)).getValueView().setText(phone);
        car.findViewById(R.id.service_edit_car_lnv_area).performClick();
        AppDriver.settle(200);
        // The area dialog sits under its tag in the child fragment manager of the content
        // fragment, not in the activity's own manager.
        DialogFragment area = (DialogFragment) ((FragmentActivity) car).getSupportFragmentManager()
                .findFragmentById(R.id.frame_activity_content).getChildFragmentManager().findFragmentByTag("选择地区");
        // Completing the dialog unchanged keeps whatever area it starts on.
        area.getView().findViewById(R.id.common_dialog_title_complete_btn).performClick();
        // The title's right button moves on to the company list.
        car.findViewById(R.id.common_title_right_btn).performClick();

        Activity corps = AppDriver.openNext(car, 5000);
        final ListView list = (ListView) corps.findViewById(R.id.service_select_payment_list);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                // The company list fills after loading, so the click waits until it has at least
                // one entry.
                return list.getAdapter().getCount() > 0;
            }
        });
        // Picks the first company, which opens the car details screen that is kept in the field.
        list.performItemClick(list.getChildAt(0), 0, 0);
        mCarDetail = AppDriver.openNext(corps, 5000);
        mCarDetail.findViewById(R.id.service_insurance_btn_next).performClick();
        return AppDriver.openNext(mCarDetail, 5000);
    }

    private static String text(Activity activity, int id) {
        // Reads a LineViewText's value; the cast fails if the id names some other kind of view.
        return ((LineViewText) activity.findViewById(id)).getText();
    }

    @Test
    public void theInsuranceInfoShowsThePhoneTypedOnTheCarScreen() throws Exception {
        Activity info = openInfo("13911112222");

        assertEquals("13911112222",
                text(info, R.id.service_insurance_info_lnv_car_owner_phone));
    }

    @Test
    public void theChosenCompulsoryDatesStayInTheOrder() throws Exception {
        Activity info = openInfo("13911112222");
        // 交强险 from two years later on: the end follows, a year on.
        info.findViewById(R.id.serivce_insurance_info_lnv_jqx_start_date).performClick();
        AppDriver.settle(200);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("日期选择对话框");
        WheelView years = (WheelView) picker.getView().findViewById(R.id.common_dialog_data_year);
        // Moves the year wheel two items on from where it starts; the end date is then read from
        // the screen, not worked out here.
        years.setCurrentItem(years.getCurrentItem() + 2);
        picker.getView().findViewById(R.id.common_dialog_title_complete_btn).performClick();
        String start = text(info, R.id.serivce_insurance_info_lnv_jqx_start_date);
        String end = text(info, R.id.serivce_insurance_info_lnv_jqx_end_date);
        info.findViewById(R.id.service_insurance_btn_next).performClick();
        Activity kinds = AppDriver.openNext(info, 5000);

        // Back to the car's details and on again: the info screen shows the order's dates.
        AppDriver.close(AppDriver.close(kinds));
        // The two closes above go back past the kinds and info screens to the kept car details
        // screen, and 下一步 opens a fresh info screen.
        mCarDetail.findViewById(R.id.service_insurance_btn_next).performClick();
        Activity again = AppDriver.openNext(mCarDetail, 5000);
        // The end date must not be empty, so the equality check below compares an actual date.
        assertNotEquals("", end);
        assertEquals(start, text(again, R.id.serivce_insurance_info_lnv_jqx_start_date));
        assertEquals(end, text(again, R.id.serivce_insurance_info_lnv_jqx_end_date));
    }
}
