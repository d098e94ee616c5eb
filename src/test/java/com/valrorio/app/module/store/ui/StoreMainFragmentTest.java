/*
 * A Robolectric test that the store tab's web page hides the title's back button once its index
 * page has finished loading. The test opens the second bottom tab on the main screen and reaches
 * the store fragment through the pager. It waits until the web view has been given a URL, then
 * reports that page as finished itself.
 */
package com.valrorio.app.module.store.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreMainFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theStoreTabsIndexPageHasNoBackButton() throws Exception {
        // There is no login, so the store page is opened with only the backend running.
        AppDriver.startBackend();
        Activity main = AppDriver.startToMain();
        AppDriver.settle(500);

        ((RadioGroup) main.findViewById(R.id.main_bottom_radio_group)).getChildAt(1).performClick();
        AppDriver.settle(500);
        ViewPager pages = (ViewPager) main.findViewById(R.id.main_viewPager);
        // instantiateItem is used to reach the StoreMainFragment at page 1, and the cast fails if
        // page 1 holds another fragment.
        View store = ((StoreMainFragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        final WebView web = (WebView) store.findViewById(R.id.common_web_webview);
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        // The web view finishes loading the page the backend named.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppDriver.settle(100);

        // The check expects GONE, not INVISIBLE.
        assertEquals(View.GONE, store.findViewById(R.id.common_title_left_btn_back).getVisibility());
    }
}
