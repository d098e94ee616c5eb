package com.valrorio.app.module.common.listener;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.util.LoginJumpHelper;

/**
 * The listener a screen gives its requests: it shows the loading dialog while the request runs,
 * toasts the server's message on failure, ends the login when the server no longer knows the
 * session (and opens the login screen), then hands the outcome to onComplete.
 * The operator may be null: then nothing is shown.
 */
public abstract class UsualDataBackListener<T> implements OnDataBackListener<T> {

    private FragmentListener.UsualViewOperator mOperator;
    private boolean mIsShowErrorMsg;
    private boolean mIsToLogin;
    private boolean mIsShowLoading;

    /**
     * Shows the loading dialog and the error message, and opens the login screen when needed.
     */
    public UsualDataBackListener(FragmentListener.UsualViewOperator operator) {
        this(operator, true, true, true);
    }

    /**
     * @param isShowErrorMsg toast the server's message when the request fails
     * @param isToLogin      open the login screen when the session is no longer valid
     * @param isShowLoading  show the loading dialog while the request runs
     */
    public UsualDataBackListener(FragmentListener.UsualViewOperator operator, boolean isShowErrorMsg,
                                 boolean isToLogin, boolean isShowLoading) {
        mOperator = operator;
        mIsShowErrorMsg = isShowErrorMsg;
        mIsToLogin = isToLogin;
        mIsShowLoading = isShowLoading;
    }

    /**
     * A failure shows no message.
     */
    public UsualDataBackListener<T> notTipError() {
        mIsShowErrorMsg = false;
        return this;
    }

    @Override
    public void onStart() {
        if (mIsShowLoading && mOperator != null) {
            mOperator.showLoadingDialog();
        }
    }

    @Override
    public void onSuccess(T data) {
        dismissLoading();
        onComplete(true, data);
    }

    /**
     * result may be null (a caller failing the request itself): then only onComplete runs.
     */
    @Override
    public void onFailed(NetData result) {
        dismissLoading();
        if (result != null) {
            if (result.getErrCode() == NetData.ERR_LOGIN_INVAILD) {
                ApplicationData.getInstance().loginInvaild(false);
                if (mIsToLogin) {
                    toLogin();
                }
            }
            if (mIsShowErrorMsg && mOperator != null) {
                mOperator.showToast(result.getErrMsg());
            }
        }
        onComplete(false, null);
    }

    /**
     * isSuccess false comes with null data.
     */
    protected abstract void onComplete(boolean isSuccess, T data);

    private void dismissLoading() {
        if (mIsShowLoading && mOperator != null) {
            mOperator.dismissLoadingDialog();
        }
    }

    private void toLogin() {
        UsualFragment fragment = mOperator == null ? null : mOperator.getUsualFragment();
        if (fragment != null && fragment.getActivity() != null) {
            LoginJumpHelper.toLoginApp(fragment);
        }
    }
}
