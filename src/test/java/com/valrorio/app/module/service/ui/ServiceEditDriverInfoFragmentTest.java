/*
 * Adds a driving licence from the edit screen and checks that the reminder switches' starting
 * states there are the same ones the licence's reminder screen later shows. The states are read
 * before any typing. The licence id is taken from the first entry of LicenseModel's list, and the
 * reminder screen is opened with that id.
 */
package com.valrorio.app.module.service.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.ui.sub.ServiceLicenseRemindFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.widget.view.lineview.ServiceLineViewEdt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceEditDriverInfoFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theReminderSwitchesShowWhatTheNewLicenceSaves() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        // Started with the fromHome extra set; the two switches are read right away as the
        // expected values.
        final Activity add = AppDriver.start(AppDriver.screen(ServiceEditDriverInfoFragment.class).putExtra("fromHome", true));
        List<Boolean> shown = Arrays.asList(checked(add, R.id.service_edit_driver_ckb_switch_remind_add),
                checked(add, R.id.service_edit_driver_kcb_changelicense_remind_switch));
        type(add, R.id.service_edit_driver_name_line_2, "张三");
        type(add, R.id.service_edit_driver_num_line_2, "110101199001011234");
        type(add, R.id.service_edit_driver_doc_num_line_2, "110000123456");
        // The title's right button saves, and the wait treats the screen finishing as the save
        // being done.
        add.findViewById(R.id.common_title_right_btn).performClick();
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return add.isFinishing();
            }
        });

        // The licence's reminder screen shows what was saved.
        Answer<List<MResDriveLicenseListData>> licences = new Answer<>();
        // Takes the first listed licence as the one just added.
        LicenseModel.getInstance().requestLicenseList(0, 10, licences);
        Activity remind = AppDriver.start(AppDriver.screen(ServiceLicenseRemindFragment.class)
                .putExtra(ServiceLicenseRemindFragment.DATA_LICENSE_ID, licences.await().get(0).getdId()));
        AppDriver.settle(500);
        // Compared as two-item lists in the recorded order, so both switches are checked in one
        // assertion.
        assertEquals(shown, Arrays.asList(checked(remind, R.id.service_edit_driver_ckb_switch_remind_detail),
                checked(remind, R.id.service_edit_driver_kcb_changelicense_remind_switch_detail)));
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /**
     * Writes into the edit line's value view rather than the line view itself.
     */
    private static void type(Activity activity, int id, String text) {
        ((ServiceLineViewEdt) activity.findViewById(id)).getValueView().setText(text);
    }
}
