/*
 * Opens the date wheel dialog at a set default date, turns the month wheel and taps complete. It
 * checks that the listener gets the adjusted date and that the dialog closes.
 */
package com.valrorio.app.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class TakeDateDialogTest {

    @Test
    public void pickedDateReachesTheListener() {
        FragmentManager fm = Robolectric.buildActivity(FrameActivity.class).setup().get()
                .getSupportFragmentManager();
        // The listener writes year, month and day into this array, which the anonymous class can
        // fill.
        final int[] picked = new int[3];
        TakeDateDialog dialog = new TakeDateDialog();
        // The wheels start at this date.
        dialog.setDefaultTime("2016-03-31");
        dialog.setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                picked[0] = year;
                picked[1] = month;
                picked[2] = day;
            }
        });
        dialog.show(fm, "date");
        // Runs the show commit so that getView() below is non-null.
        fm.executePendingTransactions();

        // February is picked on the month wheel; 2016 has no 31 February, so the day becomes 29.
        View root = dialog.getView();
        ((WheelView) root.findViewById(R.id.common_dialog_data_month)).setCurrentItem(1);
        root.findViewById(R.id.common_dialog_title_complete_btn).performClick();
        fm.executePendingTransactions();

        // The month comes back 1-based: February is 2, while its wheel item is index 1.
        assertArrayEquals(new int[]{2016, 2, 29}, picked);
        // Tapping complete also dismisses the dialog.
        assertNull(fm.findFragmentByTag("date"));
    }
}
