/*
 * Starts FrameActivity under Robolectric with the name of a fragment class in its intent and
 * checks what it shows. startWith puts the class name under FrameActivity.EXTRA_JUMP_TO and runs
 * the activity through setup(), so each test gets a created, started and resumed screen. The first
 * test expects the named fragment in the content container, the fragment's title in the shared
 * title bar and its tip text in place. The second test expects the title bar's back button to
 * finish the activity.
 */
package com.valrorio.app.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.ui.insurance.ServiceInsuranceTipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * The fragment is named only by its class name string, so the class needs nothing else from
     * the test to be shown.
     */
    private FrameActivity startWith(Class<?> fragmentClass) {
        Intent intent = new Intent();
        intent.putExtra(FrameActivity.EXTRA_JUMP_TO, fragmentClass.getName());
        ActivityController<FrameActivity> controller =
                Robolectric.buildActivity(FrameActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheFragmentNamedInItsIntentWithItsTitleBar() {
        FrameActivity activity = startWith(ServiceInsuranceTipFragment.class);

        // The fragment is looked up by the container id, so this also checks that FrameActivity
        // placed it in frame_activity_content.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_activity_content)
                instanceof ServiceInsuranceTipFragment);
        TextView title = (TextView) activity.findViewById(R.id.common_title_text);
        assertEquals(activity.getString(R.string.service_insurance_tip_title), title.getText().toString());
        String tip = ((TextView) activity.findViewById(R.id.service_insurance_tv_tip)).getText().toString();
        // The tip view holds several strings joined together; only its first and last parts are
        // checked, so any text between them may change.
        assertTrue(tip.startsWith(activity.getString(R.string.service_insurance_tip_text_1)));
        assertTrue(tip.endsWith(activity.getString(R.string.service_insurance_tip_text_6)));
    }

    @Test
    public void backButtonFinishesTheScreen() {
        FrameActivity activity = startWith(ServiceInsuranceTipFragment.class);
        // Checked before the click, so the assertion after it can only pass because of the click.
        assertFalse(activity.isFinishing());

        View back = activity.findViewById(R.id.common_title_left_btn_back);
        back.performClick();

        assertTrue(activity.isFinishing());
    }
}
