package com.valrorio.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps an EditText to maxCount characters, cutting what goes beyond, and shows the count used as
 * "12/50" in the tip view.
 */
public class EditCountWatcher implements TextWatcher {

    private int mMaxCount;
    private EditText mEditText;
    private TextView mTipView;

    public EditCountWatcher(int maxCount, EditText editText) {
        mMaxCount = maxCount;
        mEditText = editText;
    }

    /**
     * Shows the current count at once.
     */
    public void setTipView(TextView tipView) {
        mTipView = tipView;
        showCount(mEditText.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxCount) {
            // Editing s here calls this watcher again, with the cut text.
            s.delete(mMaxCount, s.length());
            return;
        }
        showCount(s.length());
    }

    private void showCount(int count) {
        if (mTipView != null) {
            mTipView.setText(count + "/" + mMaxCount);
        }
    }
}
