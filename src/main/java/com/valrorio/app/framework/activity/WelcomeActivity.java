/*
 * Activity that runs FrameActivity's own onCreate setup first and then passes a newly built
 * WelcomeFragment to setFragment.
 */
package com.valrorio.app.framework.activity;

import android.os.Bundle;

import com.valrorio.app.module.login.ui.WelcomeFragment;

public class WelcomeActivity extends FrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new WelcomeFragment());
    }
}
