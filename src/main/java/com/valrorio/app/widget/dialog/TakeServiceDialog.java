/*
 * Shows a full-screen customer-service dialog whose two buttons report the user's choice, online
 * chat or phone, to a listener registered through setListener, and then close the dialog. The view
 * is inflated in onCreateView, and the click handlers are attached in onActivityCreated, once that
 * view exists. A tap on the layout root outside the buttons just dismisses it.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;

/**
 * 客服相关
 *
 */
public class TakeServiceDialog extends DialogFragment {

    private OnServiceSelectedListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_service, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, because the dialog
        // takes its theme when it is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setEvent();
    }

    private void initView() {
    }

    private void setEvent() {
        AQuery query = new AQuery(getView());
        // With no id selected, AQuery targets the root view, so taps that no child handles close
        // the dialog.
        query.clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.dialog_service_online_chat_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, and it does not close the dialog
                // either.
                if (mListener != null) {
                    mListener.onLineChat();
                    dismissDialog();
                }
            }
        });
        query.id(R.id.dialog_service_phone_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.CustomServicePhone();
                    dismissDialog();
                }
            }
        });
    }

    private void dismissDialog() {
        // Calling dismiss() after the host has saved its state throws IllegalStateException, so a
        // fragment that is not resumed uses dismissAllowingStateLoss instead.
        if (isResumed()) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    public void setListener(OnServiceSelectedListener listener) {
        mListener = listener;
    }

    public interface OnServiceSelectedListener {
        void onLineChat();

        void CustomServicePhone();
    }
}
