package com.valrorio.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Checks a form's inputs against rules added one by one. Every failed rule keeps its message;
 * showErrorTip shows the first of them, and isVaild tells whether none failed.
 */
public class CheckInputUtil {

    private Context mContext;
    private String mFirstError;

    public CheckInputUtil(Context context) {
        mContext = context;
    }

    /**
     * Fails for null or "".
     */
    public void addRuleNotEmpty(String value, String errorMsg) {
        if (TextUtils.isEmpty(value)) {
            addError(errorMsg);
        }
    }

    /**
     * Fails unless value has from minLength to maxLength characters; null counts as none.
     */
    public void addRuleMustLengh(String value, int minLength, int maxLength, String errorMsg) {
        int length = value == null ? 0 : value.length();
        if (length < minLength || length > maxLength) {
            addError(errorMsg);
        }
    }

    /**
     * Toasts the message of the first failed rule; nothing when all passed.
     */
    public void showErrorTip() {
        if (mFirstError != null) {
            Toast.makeText(mContext, mFirstError, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isVaild() {
        return mFirstError == null;
    }

    private void addError(String errorMsg) {
        if (mFirstError == null) {
            mFirstError = errorMsg;
        }
    }
}
