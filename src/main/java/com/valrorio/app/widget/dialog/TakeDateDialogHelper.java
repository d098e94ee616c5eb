package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Binds a TakeDateDialog to a row: a click on the row opens the dialog at the date the text view
 * shows, and a picked date is written into the text view as "yyyy-MM-dd" before the listener
 * hears it. The show* calls choose which dates can be picked; they end the set-up chain and open
 * nothing themselves.
 */
public class TakeDateDialogHelper {
    private FragmentManager mFragmentManager;
    private TextView mShowView;
    private TakeDateDialog.OnTakeDateListener mListener;
    /** The first and last dates that can be picked, null for no bound. */
    private String mStartDate, mEndDate;
    /** Today, counted when the dialog opens, is the first or last date. */
    private boolean mStartNow, mEndNow;

    public TakeDateDialogHelper(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public TakeDateDialogHelper bind(View eventView, TextView showView) {
        mShowView = showView;
        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        return this;
    }

    public TakeDateDialogHelper setListener(TakeDateDialog.OnTakeDateListener listener) {
        mListener = listener;
        return this;
    }

    /** Any date can be picked. */
    public TakeDateDialogHelper show() {
        setBounds(null, null, false, false);
        return this;
    }

    /** Dates from startDate ("yyyy-MM-dd") on. */
    public TakeDateDialogHelper showStart(String startDate) {
        setBounds(startDate, null, false, false);
        return this;
    }

    /** Dates from today on. */
    public TakeDateDialogHelper showStartNow() {
        setBounds(null, null, true, false);
        return this;
    }

    /** Dates up to today. */
    public TakeDateDialogHelper showEndNow() {
        setBounds(null, null, false, true);
        return this;
    }

    /**
     * Moves the first date that can be picked, keeping the last.
     */
    public void setStartDate(String startDate) {
        mStartDate = startDate;
        mStartNow = false;
    }

    private void setBounds(String startDate, String endDate, boolean startNow, boolean endNow) {
        mStartDate = startDate;
        mEndDate = endDate;
        mStartNow = startNow;
        mEndNow = endNow;
    }

    private void showDialog() {
        String today = getToday();
        TakeDateDialog dialog = new TakeDateDialog();
        dialog.setDefaultTime(mShowView != null ? mShowView.getText().toString() : null);
        dialog.setStartDate(mStartNow ? today : mStartDate);
        dialog.setEndDate(mEndNow ? today : mEndDate);
        dialog.setListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                if (mShowView != null) {
                    mShowView.setText(String.format("%04d-%02d-%02d", year, month, day));
                }
                if (mListener != null) {
                    mListener.takeTime(year, month, day);
                }
            }
        });
        dialog.show(mFragmentManager, "日期选择对话框");
    }

    private static String getToday() {
        Calendar cal = Calendar.getInstance();
        return String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
    }
}
