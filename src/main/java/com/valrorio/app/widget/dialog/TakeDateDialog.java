package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Date picker with year, month and day wheels. The months follow the year and the days follow the
 * month, within the optional start and end dates. Completing hands year, month (1 to 12) and day
 * to the listener and closes the dialog.
 */
public class TakeDateDialog extends DialogFragment implements OnWheelChangedListener {
    /**
     * Without a start or an end date the years run from 100 years back to 50 ahead.
     */
    private static final int YEARS_BEFORE = 100;
    private static final int YEARS_AFTER = 50;
    private int selectedSize = 16;
    private int unSelectedSize = 14;

    /** Dates as {year, month, day}; null when not set or not parsable. */
    private int[] mDefaultDate, mStartDate, mEndDate;
    /** The first and last dates the wheels offer. */
    private int[] mFirstDate, mLastDate;
    private OnTakeDateListener mListener;

    private WheelView mYearWheel, mMonthWheel, mDayWheel;
    private DateAdapter mYearAdapter, mMonthAdapter, mDayAdapter;

    public interface OnTakeDateListener {
        void takeTime(int year, int month, int day);
    }

    public void setListener(OnTakeDateListener listener) {
        mListener = listener;
    }

    /**
     * The date the wheels open at, as "yyyy-MM-dd" ("2016-3-5" also reads). Empty or unreadable
     * text opens at today; a date outside the start and end dates opens at the nearer one.
     */
    public void setDefaultTime(String date) {
        mDefaultDate = parseDate(date);
    }

    /**
     * The first date that can be picked, as "yyyy-MM-dd"; null for none.
     */
    public void setStartDate(String date) {
        mStartDate = parseDate(date);
    }

    /**
     * The last date that can be picked, as "yyyy-MM-dd"; null for none.
     */
    public void setEndDate(String date) {
        mEndDate = parseDate(date);
    }

    private static int[] parseDate(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            int[] result = {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim())};
            if (result[1] < 1 || result[1] > 12 || result[2] < 1 || result[2] > 31) {
                return null;
            }
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_data_picker, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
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
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        // A missing bound is counted from the other bound's year, or from this year.
        mFirstDate = mStartDate != null ? mStartDate
                : new int[]{(mEndDate != null ? mEndDate[0] : thisYear) - YEARS_BEFORE, 1, 1};
        mLastDate = mEndDate != null ? mEndDate
                : new int[]{(mStartDate != null ? mStartDate[0] : thisYear) + YEARS_AFTER, 12, 31};
        int[] date = mDefaultDate != null ? mDefaultDate : new int[]{thisYear,
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        if (compare(date, mFirstDate) < 0) {
            date = mFirstDate;
        } else if (compare(date, mLastDate) > 0) {
            date = mLastDate;
        }

        AQuery query = new AQuery(getView());
        mYearAdapter = new DateAdapter(getActivity(), "年");
        mMonthAdapter = new DateAdapter(getActivity(), "月");
        mDayAdapter = new DateAdapter(getActivity(), "日");
        mYearWheel = initWheel(query, R.id.common_dialog_data_year, mYearAdapter);
        mMonthWheel = initWheel(query, R.id.common_dialog_data_month, mMonthAdapter);
        mDayWheel = initWheel(query, R.id.common_dialog_data_day, mDayAdapter);

        List<Integer> years = new ArrayList<>();
        for (int year = mFirstDate[0]; year <= mLastDate[0]; year++) {
            years.add(year);
        }
        mYearAdapter.setValues(years);
        mYearWheel.setCurrentItem(years.indexOf(date[0]));
        setTextSize(mYearWheel, mYearAdapter);
        refreshMonths(date[1]);
        refreshDays(date[2]);
        // Listening starts only now, so building the wheels above calls nothing back.
        mYearWheel.addChangingListener(this);
        mMonthWheel.addChangingListener(this);
        mDayWheel.addChangingListener(this);
    }

    private WheelView initWheel(AQuery query, int resId, DateAdapter adapter) {
        WheelView wheel = (WheelView) query.id(resId).getView();
        wheel.setViewAdapter(adapter);
        return wheel;
    }

    private void setEvent() {
        AQuery query = new AQuery(getView());
        query.id(R.id.dialog_root).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.common_dialog_title_close_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.common_dialog_title_complete_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.takeTime(getSelected(mYearWheel, mYearAdapter),
                            getSelected(mMonthWheel, mMonthAdapter), getSelected(mDayWheel, mDayAdapter));
                }
                dismiss();
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new year can change the months it offers, and a new month the days; the month and
        // day picked stay picked when still offered.
        if (wheel == mYearWheel) {
            refreshMonths(getSelected(mMonthWheel, mMonthAdapter));
            refreshDays(getSelected(mDayWheel, mDayAdapter));
        } else if (wheel == mMonthWheel) {
            refreshDays(getSelected(mDayWheel, mDayAdapter));
        }
        setTextSize(wheel, wheel == mYearWheel ? mYearAdapter : wheel == mMonthWheel ? mMonthAdapter : mDayAdapter);
    }

    private void refreshMonths(int month) {
        int year = getSelected(mYearWheel, mYearAdapter);
        int first = year == mFirstDate[0] ? mFirstDate[1] : 1;
        int last = year == mLastDate[0] ? mLastDate[1] : 12;
        setValues(mMonthWheel, mMonthAdapter, first, last, month);
    }

    private void refreshDays(int day) {
        int year = getSelected(mYearWheel, mYearAdapter);
        int month = getSelected(mMonthWheel, mMonthAdapter);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int first = (year == mFirstDate[0] && month == mFirstDate[1]) ? mFirstDate[2] : 1;
        int last = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == mLastDate[0] && month == mLastDate[1]) {
            last = Math.min(last, mLastDate[2]);
        }
        setValues(mDayWheel, mDayAdapter, first, last, day);
    }

    /**
     * Fills the wheel with first..last and selects value, or the nearer end when it is out of
     * range.
     */
    private void setValues(WheelView wheel, DateAdapter adapter, int first, int last, int value) {
        List<Integer> values = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            values.add(i);
        }
        adapter.setValues(values);
        wheel.setCurrentItem(Math.max(0, Math.min(last, value) - first));
        setTextSize(wheel, adapter);
    }

    private int getSelected(WheelView wheel, DateAdapter adapter) {
        return adapter.getValue(wheel.getCurrentItem());
    }

    private static int compare(int[] date1, int[] date2) {
        return (date1[0] * 10000 + date1[1] * 100 + date1[2]) - (date2[0] * 10000 + date2[1] * 100 + date2[2]);
    }

    /**
     * The current row is enlarged and the others shrunk; rows are matched by their text.
     */
    private void setTextSize(WheelView wheel, DateAdapter adapter) {
        String current = adapter.getItemText(wheel.getCurrentItem()).toString();
        for (View view : adapter.getTestViews()) {
            TextView textView = (TextView) view;
            textView.setTextSize(current.equals(textView.getText().toString()) ? selectedSize : unSelectedSize);
        }
    }

    /**
     * Wheel adapter over numbers, each shown with its unit, e.g. "2016年".
     */
    private class DateAdapter extends AbstractWheelTextAdapter {
        private List<Integer> mValues = new ArrayList<>();
        private String mUnit;

        DateAdapter(Context context, String unit) {
            super(context, R.layout.common_dialog_wheel_item_layout, R.id.tempValue, -1, selectedSize, unSelectedSize);
            mUnit = unit;
        }

        void setValues(List<Integer> values) {
            mValues = values;
            notifyDataChangedEvent();
        }

        int getValue(int index) {
            return mValues.get(index);
        }

        @Override
        public int getItemsCount() {
            return mValues.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mValues.get(index) + mUnit;
        }
    }
}
