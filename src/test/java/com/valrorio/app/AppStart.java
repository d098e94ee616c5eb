package com.valrorio.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.login.business.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (not a test): starts the backend stand-in, launches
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
        System.out.println("   (" + guide.getAdapter().getCount() + " guide pages, no text)");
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

        // A later start: the single welcome image, then the auto login with the stored login.
        AppDriver.login("13800000001");
        // As after a restart: nothing in memory, the login stored on the device.
        LoginModel.getInstance().logout(false);
        main.finish();
        welcome = AppDriver.startLauncher();
        print("Welcome, again", welcome);
        guide = (ViewPager) welcome.findViewById(R.id.welcome_vp);
        System.out.println("   (" + guide.getAdapter().getCount() + " welcome image, no text)");
        main = AppDriver.start(AppDriver.waitForNextStarted(welcome, 10000));
        AppDriver.settle(1500);
        System.out.println("== logged in as " + LoginModel.getInstance().getUserLogin().getMobile());
        tabs = (RadioGroup) main.findViewById(R.id.main_bottom_radio_group);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        AppDriver.settle(1000);
        print("Main, tab " + ((RadioButton) tabs.getChildAt(tabs.getChildCount() - 1)).getText(), main);
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
    }
}
