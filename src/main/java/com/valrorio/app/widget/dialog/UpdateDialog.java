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
 * A progress dialog: a title over a bar. setProgress takes a fraction (0.5 is half way) while
 * getProgress answers in whole percent (50), so callers step it by getProgress() / 100f.
 */
public class UpdateDialog extends DialogFragment {
    private String mTitle = "";
    /** 0 to 100; kept here so it can be set before the views exist. */
    private int mProgress;

    public void setTitle(String title) {
        mTitle = title;
        refresh();
    }

    /**
     * Values past 1 are taken as 1, and below 0 as 0.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, (int) (progress * 100)));
        refresh();
    }

    public int getProgress() {
        return mProgress;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_update, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.usual_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    private void refresh() {
        if (getView() == null) {
            return;
        }
        AQuery query = new AQuery(getView());
        query.id(R.id.common_dialog_update_tv_title).text(mTitle);
        query.id(R.id.common_dialog_update_progress).getProgressBar().setProgress(mProgress);
        query.id(R.id.common_dialog_update_tv_percent).text(mProgress + "%");
    }
}
