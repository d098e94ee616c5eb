package com.valrorio.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrorio.app.car.peccancy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (not a test of a job): starts the backend stand-in, launches
 * the launcher activity, goes through the welcome screen to the main screen and prints what each
 * screen shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.startBackend();

        Activity welcome = AppDriver.startLauncher();
        print("Welcome", welcome);

        // First use shows the guide pages: going to the last one goes on.
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_vp);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);

        Intent next = AppDriver.waitForNextStarted(welcome, 10000);
        Activity main = AppDriver.start(next);
        AppDriver.settle(1500);
        print("Main", main);

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_bottom_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.performClick();
            AppDriver.settle(1000);
            print("Main, tab " + tab.getText(), main);
        }
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
    }
}
