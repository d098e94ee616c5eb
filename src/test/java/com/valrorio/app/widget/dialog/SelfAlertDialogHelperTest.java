/*
 * Shows the alert dialog in a fresh FrameActivity, taps one of its two buttons and checks that
 * only that button's callback ran and that the dialog is gone from the fragment manager.
 */
package com.valrorio.app.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfAlertDialogHelperTest {

    /**
     * Callback names in the order they ran; JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> mCalls = new ArrayList<>();

    /** Shows the dialog, taps the given button and answers which callbacks ran. */
    private List<String> showAndTap(int buttonId) {
        // Each call uses a new host activity, so every tap meets a fresh dialog.
        FragmentManager fm = Robolectric.buildActivity(FrameActivity.class).setup().get()
                .getSupportFragmentManager();
        SelfAlertDialogHelper.showDialog(fm, "确定要删除吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalls.add("sure");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalls.add("cancel");
            }
        });
        // Runs the pending commit so the dialog can be found by its tag and has a view.
        fm.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("SelfAlertDialog");
        dialog.getView().findViewById(buttonId).performClick();
        // Runs whatever the tap queued before checking that the dialog's tag is gone.
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("SelfAlertDialog"));
        return mCalls;
    }

    @Test
    public void confirmCallsOnlyTheSureCallback() {
        List<String> calls = showAndTap(R.id.common_dialog_alert_btn_sure);
        // Exactly one call: the tapped button's callback ran once and the other never ran.
        assertEquals(1, calls.size());
        assertEquals("sure", calls.get(0));
    }

    @Test
    public void cancelCallsOnlyTheCancelCallback() {
        List<String> calls = showAndTap(R.id.common_dialog_alert_btn_cancel);
        assertEquals(1, calls.size());
        assertEquals("cancel", calls.get(0));
    }
}
