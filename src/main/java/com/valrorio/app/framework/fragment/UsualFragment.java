package com.valrorio.app.framework.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.data.ApplicationData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The fragment every screen is: it opens other screens in a FrameActivity, and reads and answers
 * the intent of the activity it stands in.
 */
public class UsualFragment extends Fragment implements FragmentListener.UsualViewOperator {

    private OnActivityResultListener mResultListener;
    private ProgressDialog mLoadingDialog;
    private boolean mFinishWhenBackWithoutLogin = true;
    private boolean mIsWaitingLogin;

    /**
     * Hears the result of the screen last opened for a result.
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    public UsualFragment getUsualFragment() {
        return this;
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void startFrameActivity(Class<? extends UsualFragment> fragmentClass) {
        startFrameActivity(fragmentClass, new Intent());
    }

    public void startFrameActivity(Class<? extends UsualFragment> fragmentClass, Intent intent) {
        startActivity(toFrameIntent(fragmentClass, intent));
    }

    public void startFrameActivityForResult(Class<? extends UsualFragment> fragmentClass, int requestCode) {
        startFrameActivityForResult(fragmentClass, new Intent(), requestCode);
    }

    public void startFrameActivityForResult(Class<? extends UsualFragment> fragmentClass, Intent intent, int requestCode) {
        startActivityForResult(toFrameIntent(fragmentClass, intent), requestCode);
    }

    private Intent toFrameIntent(Class<? extends UsualFragment> fragmentClass, Intent intent) {
        intent.setClass(getActivity(), FrameActivity.class);
        intent.putExtra(FrameActivity.EXTRA_JUMP_TO, fragmentClass.getName());
        return intent;
    }

    /**
     * Results of activities started by the activity itself (payment screens) come here too.
     */
    public void registerForResult() {
        ((FrameActivity) getActivity()).registerForResult(this);
    }

    /**
     * By default a screen that sent the user to log in closes when the user comes back without
     * logging in.
     */
    public void setFinishWhenBackWithoutLogin(boolean finishWhenBackWithoutLogin) {
        mFinishWhenBackWithoutLogin = finishWhenBackWithoutLogin;
    }

    /**
     * Called by LoginJumpHelper when this screen opens the login screen.
     */
    public void onToLogin() {
        mIsWaitingLogin = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsWaitingLogin) {
            mIsWaitingLogin = false;
            if (mFinishWhenBackWithoutLogin && !ApplicationData.getInstance().isLogin()) {
                finish();
            }
        }
    }

    public void setResultListener(OnActivityResultListener listener) {
        mResultListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mResultListener != null) {
            mResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * FrameActivity hands its key events here first; true means the fragment used the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void setResult(int resultCode) {
        getActivity().setResult(resultCode);
    }

    public void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A screen with @Subscribe methods hears the events while it exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribers() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
