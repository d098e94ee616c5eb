package com.valrorio.app.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;

/**
 * Shows one screen: the fragment that setFragment gives, or the fragment class named under
 * "jumpTo" in its intent.
 */
public class FrameActivity extends FragmentActivity {

    public static final String EXTRA_JUMP_TO = "jumpTo";

    private Fragment mFragment;
    private UsualFragment mResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity);

        mFragment = getSupportFragmentManager().findFragmentById(R.id.frame_activity_content);
        String fragmentName = getIntent().getStringExtra(EXTRA_JUMP_TO);
        if (mFragment == null && fragmentName != null) {
            setFragment(Fragment.instantiate(this, fragmentName));
        }
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_activity_content, fragment)
                .commit();
    }

    /**
     * The next result of an activity this activity started goes to the fragment as well.
     */
    public void registerForResult(UsualFragment fragment) {
        mResultFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mResultFragment != null) {
            UsualFragment fragment = mResultFragment;
            mResultFragment = null;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment instanceof UsualFragment && ((UsualFragment) mFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
