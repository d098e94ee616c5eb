/*
 * Full-screen two-wheel picker that subclasses specialise by filling the left and right value
 * lists, choosing whether the wheels loop and deciding what the complete button does. onCreateView
 * inflates the layout. onActivityCreated then fills both lists, builds or refreshes the adapters,
 * binds the wheels with the defaults selected and attaches the click handlers, in that order,
 * since each step needs the one before. Each label list is paired by position with a value list,
 * which getSelectLeft and getSelectRight read. Defaults and any replacement lists must be set
 * before the activity is created.
 */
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
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public abstract class TimeDialog extends DialogFragment implements OnWheelChangedListener, OnWheelScrollListener {
    /**
     * Font sizes for the centred label and for the other labels, used both by the adapter and when
     * a scroll stops.
     */
    private static int s_FontMaxSize = 16;  //滚动滚轮时, 较大字体
    private static int s_FontMinSize = 13;  //滚动滚轮时, 较小字体
    private int NUM_WHEEL_ITEMS = 7;
    protected TimeWheelAdapter mLeftAdapter;
    protected WheelView mLeftWheel;
    protected TimeWheelAdapter mRightAdapter;
    protected WheelView mRightWheel;

    private OnTakeTimeListener mListener;
    /**
     * Paired with mIntLeft by position; initLeftDatas fills both of them.
     */
    private List<String> mStringLeft = new ArrayList<>();
    private List<Integer> mIntLeft = new ArrayList<>();

    private List<String> mStringRight = new ArrayList<>();
    private List<Integer> mIntRight = new ArrayList<>();

    private View mView;
    /**
     * These are values, not positions; initView turns them into wheel positions through getIndex.
     */
    private int mLeftDefault = 0;
    private int mRightDefault = 0;

    public TimeDialog() {
    }

    /**
     * A list given here is handed to initLeftDatas, which in TakeTimeDialog2 and TakeTimeDialog3
     * clears it and refills it.
     */
    public void setStringLeft(List<String> stringLeft) {
        mStringLeft = stringLeft;
    }

    public void setIntLeft(List<Integer> intLeft) {
        mIntLeft = intLeft;
    }

    public void setStringRight(List<String> stringRight) {
        mStringRight = stringRight;
    }

    public void setIntRight(List<Integer> intRight) {
        mIntRight = intRight;
    }

    public void setListener(OnTakeTimeListener listener) {
        mListener = listener;
    }

    OnTakeTimeListener getListener() {
        return mListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        mView = inflater.inflate(R.layout.common_dialog_time_picker, container, false);
        return mView;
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
        // initView needs the adapters built in initData, and initData must run after subclass
        // setters such as setBetween.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        initLeftDatas(mIntLeft, mStringLeft);
        initRightDatas(mIntRight, mStringRight);
        initAdapter();
    }

    /**
     * 设置默认值, 暂时支持如"2017-01-01",或"60:00", 以"-"或":"分隔
     */
    public void setDefaultValue(String value) {
        if (value == null) {
            return;
        }
        // A string with neither separator leaves the defaults unchanged.
        if (value.contains("-") || value.contains(":")) {
            int[] array = parseTime(value);
            mLeftDefault = array[0];
            mRightDefault = array[1];
        }
    }

    private int[] parseTime(String time) {
        String[] array = new String[2];
        // When both separators appear, the ':' split replaces the '-' split. Example: "08:30"
        // gives [8, 30]; "ab:30" gives [0, 0] because the first failure skips the second parse;
        // "8:" gives [8, 0] because the split has one element.
        if (time.contains("-")) {
            array = time.split("-");
        }
        if (time.contains(":")) {
            array = time.split(":");
        }
        int[] result = new int[2];
        try {
            result[0] = Integer.valueOf(array[0]);
            result[1] = Integer.valueOf(array[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setDefaultValue(int leftValue, int rightValue) {
        mLeftDefault = leftValue;
        mRightDefault = rightValue;
    }

    public int getLeftDefault() {
        return mLeftDefault;
    }

    public int getRightDefualt() {
        return mRightDefault;
    }

    private void initAdapter() {
        // Adapters are created on the first run only; later runs swap in the current label lists.
        if (mLeftAdapter == null) {
            mLeftAdapter = new TimeWheelAdapter(getActivity(), mStringLeft, 0);
        } else {
            mLeftAdapter.setList(mStringLeft);
        }
        if (mRightAdapter == null) {
            mRightAdapter = new TimeWheelAdapter(getActivity(), mStringRight, 0);
        } else {
            mRightAdapter.setList(mStringRight);
        }
    }

    private int getIndex(List<Integer> list, int value) {
        // Returns the position of the first element equal to value, or 0 when the value is absent
        // or the list is null, so a default outside the list selects the first item.
        int index = 0;
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                if (value == list.get(i)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private void initView() {
        mLeftWheel = initWheel(R.id.common_dialog_time_hour);
        mRightWheel = initWheel(R.id.common_dialog_time_minute);
        // initWheel returns null when no view was inflated, so the wheels are skipped in that
        // case.
        if (mLeftWheel != null) {
            mLeftWheel.setViewAdapter(mLeftAdapter);
            mLeftWheel.setCurrentItem(getIndex(mIntLeft, mLeftDefault));
        }
        if (mRightWheel != null) {
            mRightWheel.setViewAdapter(mRightAdapter);
            mRightWheel.setCurrentItem(getIndex(mIntRight, mRightDefault));
        }
    }

    public void setDescVisible(boolean visible) {
        // Like setTitleVisible and setTitle, this works on mView, which is set in onCreateView, so
        // it belongs in onActivityCreated or later.
        AQuery query = new AQuery(mView);
        int vis = visible ? View.VISIBLE : View.GONE;
        query.id(R.id.common_dialog_time_desc).visibility(vis);
    }

    public void setTitleVisible(boolean visible) {
        AQuery query = new AQuery(mView);
        int vis = visible ? View.VISIBLE : View.GONE;
        query.id(R.id.common_dialog_title_desc).visibility(vis);
    }

    public void setTitle(String title) {
        AQuery query = new AQuery(mView);
        query.id(R.id.common_dialog_title_desc).text(title);
    }

    private WheelView initWheel(int resId) {
        AQuery query = new AQuery(mView);
        WheelView view = null;
        if (mView != null) {
            view = (WheelView) query.id(resId).getView();
            view.setVisibleItems(NUM_WHEEL_ITEMS);
            // The loop flag comes from the subclass, and this fragment registers for change and
            // scroll events so subclasses can react through onChanged and the onScrolling
            // callbacks.
            view.setCyclic(canCyclic());
            view.addChangingListener(this);
            view.addScrollingListener(this);
        }
        return view;
    }

    private void setEvent() {
        AQuery query = new AQuery(mView);
        // Taps on the root that no child handles close the dialog without a result.
        query.clicked(new View.OnClickListener() {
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
                // Values, not positions, are passed on, and the subclass decides whether to
                // dismiss.
                int left = getSelectLeft();
                int right = getSelectRight();
                setCompleteEvent(left, right);
            }
        });
    }

    protected int getSelectLeft() {
        // Falls back to the default value when the wheel is missing or its position is past the
        // end of mIntLeft.
        int selectedLeft = mLeftDefault;
        if (mLeftWheel != null) {
            int index = mLeftWheel.getCurrentItem();
            if (index < mIntLeft.size()) {
                selectedLeft = mIntLeft.get(index);
            }
        }

        return selectedLeft;
    }

    protected int getSelectRight() {
        int selectedRight = mRightDefault;
        if (mRightWheel != null) {
            int index = mRightWheel.getCurrentItem();
            if (index < mIntRight.size()) {
                selectedRight = mIntRight.get(index);
            }
        }
        return selectedRight;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Enlarges every rendered label whose text matches the settled item's label and shrinks
        // the rest; subclasses that override this call super to keep the highlight.
        int index = wheel.getCurrentItem();
        if (wheel == mLeftWheel) {
            String current = mLeftAdapter.getItemText(index).toString();
            setTextSize(current, mLeftAdapter);
        } else {
            String current = mRightAdapter.getItemText(index).toString();
            setTextSize(current, mRightAdapter);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    private void setTextSize(String current, TimeWheelAdapter adapter) {
        List<View> views = adapter.getTestViews();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            TextView view = (TextView) views.get(i);
            if (current.equals(view.getText().toString())) {
                view.setTextSize(s_FontMaxSize);
            } else {
                view.setTextSize(s_FontMinSize);
            }
        }
    }

    /* 初始化列表1数据 */
    abstract void initLeftDatas(List<Integer> intList, List<String> strList);

    /* 初始化列表2数据 */
    abstract void initRightDatas(List<Integer> intList, List<String> strList);

    /* 是否可以循环滚动 */
    abstract boolean canCyclic();

    /* 完成按钮的处理 */
    abstract void setCompleteEvent(int left, int right);

    void setRightList(List<Integer> mIntRight, List<String> mStrRight) {
        // Parameter names shadow the fields, so this. is required. The adapter is re-applied after
        // its list changes, and position 0 is selected, so getSelectRight then returns the first
        // new value.
        this.mIntRight = mIntRight;
        this.mStringRight = mStrRight;
        this.mRightAdapter.setList(mStrRight);
        mRightWheel.setViewAdapter(mRightAdapter);
        mRightWheel.setCurrentItem(0);
    }

    public interface OnTakeTimeListener {
        void getSelectedTime(int leftSelect, int rightSelect);
    }

    /**
     * Text adapter over a label list; getItemsCount and getItemText read that list directly, so
     * setList changes the items once the adapter is re-applied to a wheel.
     */
    class TimeWheelAdapter extends AbstractWheelTextAdapter {
        private List<String> mList;

        public TimeWheelAdapter(Context context, List<String> list, int curIndex) {
            super(context, R.layout.wheel_item_layout, R.id.tempValue, curIndex, s_FontMaxSize, s_FontMinSize);
            this.mList = list;
        }

        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index);
        }

        public void setList(List<String> mList) {
            this.mList = mList;
        }
    }
}
