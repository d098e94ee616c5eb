/*
 * Shows the common_dialog_alert layout in the usual_dialog style; the setters only store values,
 * which onActivityCreated copies onto the inflated views and wraps around the two buttons. None of
 * the fields is saved with the fragment's state, so a dialog rebuilt by the system has no text or
 * listeners unless they are set again.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;

/**
 * The app's confirm dialog: a question with a cancel and a sure button. Either button closes the
 * dialog after calling its own listener, if one is set.
 */
public class SelfAlertDialog extends DialogFragment {
    private String mText;
    private String mSureText;
    private String mCancelText;
    private View.OnClickListener mSureListener;
    private View.OnClickListener mCancelListener;

    /**
     * The setters are read in onActivityCreated, so they take effect only before the dialog is
     * shown. Button texts left unset keep the layout's "确定" and "取消".
     */
    public void setText(String text) {
        mText = text;
    }

    public void setSureText(String sureText) {
        mSureText = sureText;
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    public void setSureClickListener(View.OnClickListener listener) {
        mSureListener = listener;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_alert, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super, because super.onCreateDialog builds the dialog with the theme that
        // setStyle stores.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.usual_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AQuery query = new AQuery(getView());
        // The question is always written, even when mText is null, whereas each button's text is
        // replaced only when one was set.
        query.id(R.id.common_dialog_alert_tv_text).text(mText);
        if (mSureText != null) {
            query.id(R.id.common_dialog_alert_btn_sure).text(mSureText);
        }
        if (mCancelText != null) {
            query.id(R.id.common_dialog_alert_btn_cancel).text(mCancelText);
        }
        query.id(R.id.common_dialog_alert_btn_sure).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener gets the button view and runs while the dialog is still
                // showing.
                if (mSureListener != null) {
                    mSureListener.onClick(v);
                }
                // The dialog closes whether or not a listener was set, and after the listener
                // returns.
                dismiss();
            }
        });
        query.id(R.id.common_dialog_alert_btn_cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button works the same way as the sure button, with its own listener.
                if (mCancelListener != null) {
                    mCancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
