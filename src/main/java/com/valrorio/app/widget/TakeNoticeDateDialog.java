/*
 * Shows a full-screen picker with three wheels: a notice option from the
 * "vehicle_license_notice_time" dictionary, an hour from 0 to 23 and a minute from 0 to 59.
 * Callers set defaults through setDefualt and a listener through setConfrimListener before the
 * dialog is shown. onActivityCreated runs initData, initView and setEvent in that order: initView
 * needs the adapters that initData builds, and setEvent needs the wheels that initView finds.
 * onResume then moves each wheel to its stored default. Scrolling enlarges the label that matches
 * the centred item, and the complete button hands the three selected values to the listener and
 * closes the dialog.
 */
package com.valrorio.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class TakeNoticeDateDialog extends DialogFragment implements OnWheelScrollListener{
    /**
     * Label text sizes applied by setTextviewSize; they match the 14 and 12 passed to the adapter
     * constructor.
     */
    private int selectedSize =14;
    private int unSelectedSize =12;

    private AQuery mQuery;

    private WheelView mNoticeWheel;

    private NoticeDateAdapter<DictData> mNoticeAdapter;

    private WheelView mHourWheel;

    private NoticeDateAdapter<Integer> mHourAdapter;

    private WheelView mMinuteWheel;

    private NoticeDateAdapter<Integer> mMinuteAdapter;

    /**
     * defaultDict is an index into the dictionary list. defaultHour and defaultMinute are used
     * directly as wheel indexes, which works because item i on those wheels is hour or minute i.
     */
    private int defaultDict=0;
    private int defaultHour=0;
    private int defaultMinute=0;

    private OnConfrimListener confrimListener;

    public void setConfrimListener(OnConfrimListener confrimListener) {
        this.confrimListener = confrimListener;
    }

    /**
     * Defaults change only when notice is non-empty, so an empty notice also ignores hour and
     * minute. If no entry's value equals notice, defaultDict keeps its earlier value. For example,
     * a notice matching the third entry gives defaultDict 2.
     */
    public void setDefualt(String notice,int hour,int miute){
        if(!TextUtils.isEmpty(notice)) {
            // Same dictionary key as initData, so the found index lines up with the entries on
            // mNoticeWheel.
            List<DictData> dicts = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
            for (DictData dict : dicts) {
                if (notice.equals(dict.getValue())) {
                    this.defaultDict = dicts.indexOf(dict);
                    break;
                }
            }
            this.defaultHour=hour;
            this.defaultMinute=miute;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_data_picker, container, false);
        mQuery = new AQuery(view);
        return view;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mQuery = new AQuery(getView());
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // The starting index 0 given to each adapter is not the shown position; onResume sets the
        // real positions from the defaults.
        mNoticeAdapter = getLeftNoticaDateAdapter(0);
        mHourAdapter = getHourStringDateAdapter(0);
        mMinuteAdapter = getMinuteStringDateAdapter(0);

        List<DictData> list = ConfigModel.getInstace().getDict("vehicle_license_notice_time");
        // With no dictionary entries, mNoticeWheel gets a single placeholder labelled "无" whose value is
        // never set. Confirming then passes that placeholder.
        if(ListUtils.isEmpty(list)) {
            list = new ArrayList<>();
            DictData tmp =new DictData();
            tmp.setLabel("无");
            list.add(tmp);
        }
        mNoticeAdapter.setDatas(list);


        List<Integer> hours = new ArrayList<>();
        // Hour i sits at index i, so a default hour of 8 selects the label "8时".
        for (int i = 0; i < 24; i++) {
            hours.add( i);
        }
        mHourAdapter.setDatas(hours);

        List<Integer> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add( i);
        }
        mMinuteAdapter.setDatas(minutes);
    }

    private NoticeDateAdapter<DictData> getLeftNoticaDateAdapter(int current){
        NoticeDateAdapter<DictData> result = new NoticeDateAdapter<DictData>(getActivity(),current) {
            @Override
            protected TextGetter<DictData> getTextValue() {
                return new TextGetter<DictData>() {
                    @Override
                    public String getText(DictData obj) {
                        return obj.getLabel();
                    }
                };
            }
        };
        return result;
    }

    private NoticeDateAdapter<Integer> getHourStringDateAdapter(int current){
        NoticeDateAdapter<Integer> result = new NoticeDateAdapter<Integer>(getActivity(),current) {
            @Override
            protected TextGetter<Integer> getTextValue() {
                return new TextGetter<Integer>() {
                    @Override
                    public String getText(Integer obj) {
                        return obj+"时";
                    }
                };
            }
        };
        return result;
    }

    private NoticeDateAdapter<Integer> getMinuteStringDateAdapter(int current){
        NoticeDateAdapter<Integer> result = new NoticeDateAdapter<Integer>(getActivity(),current) {
            @Override
            protected TextGetter<Integer> getTextValue() {
                return new TextGetter<Integer>() {
                    @Override
                    public String getText(Integer obj) {
                        return obj+"分";
                    }
                };
            }
        };
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the wheels are moved back to the defaults each time and
        // any earlier scrolling is replaced.
        mNoticeWheel.setCurrentItem(defaultDict);
        mHourWheel.setCurrentItem(defaultHour);
        mMinuteWheel.setCurrentItem(defaultMinute);
    }

    private void initView() {
        // The layout ids named year, month and day are reused for the notice, hour and minute
        // wheels.
        mNoticeWheel = (WheelView) mQuery.id(R.id.common_dialog_data_year).getView();
        mNoticeWheel.setViewAdapter(mNoticeAdapter);

        mHourWheel = (WheelView) mQuery.id(R.id.common_dialog_data_month).getView();
        mHourWheel.setViewAdapter(mHourAdapter);

        mMinuteWheel = (WheelView) mQuery.id(R.id.common_dialog_data_day).getView();
        mMinuteWheel.setViewAdapter(mMinuteAdapter);
    }

    private void setEvent() {
        mNoticeWheel.addScrollingListener(this);
        mHourWheel.addScrollingListener(this);
        mMinuteWheel.addScrollingListener(this);
        setBtnEvent();
    }

    private void setBtnEvent() {
        // Tapping the root area or the close button dismisses the dialog without calling the
        // listener.
        mQuery.id(R.id.dialog_root).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQuery.id(R.id.common_dialog_title_close_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQuery.id(R.id.common_dialog_title_complete_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confrimListener!=null){
                    // Each value is read from the adapter at its wheel's current index. The hour
                    // and minute Integers are unboxed into doSelect's int parameters. The notice
                    // list is never empty because initData adds a placeholder when needed.
                    confrimListener.doSelect(mNoticeAdapter.getSelectedItem(mNoticeWheel.getCurrentItem()),mHourAdapter.getSelectedItem(mHourWheel.getCurrentItem()),mMinuteAdapter.getSelectedItem(mMinuteWheel.getCurrentItem()));
                }
                dismiss();
            }
        });
    }


    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Every wheel other than mNoticeWheel and mHourWheel is treated as mMinuteWheel. Only these three wheels
        // register this listener.
        if (wheel == mNoticeWheel) {
            int index = mNoticeWheel.getCurrentItem();
            setTextSize(index, mNoticeAdapter);
        }else if (wheel == mHourWheel) {
            int index = mHourWheel.getCurrentItem();
            setTextSize(index, mHourAdapter);
        }  else {
            int index = mMinuteWheel.getCurrentItem();
            setTextSize(index, mMinuteAdapter);
        }
    }

    // 按选中项更改TextView的大小
    private void setTextSize(int index, NoticeDateAdapter adapter) {
        // Gets the centred item's label, for example "5时", and passes it on so views can be
        // matched by text.
        String text = adapter.getItemText(index).toString();
        setTextviewSize(text,adapter);
    }

    public void setTextviewSize(String curriteItemText, NoticeDateAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            // Views are matched by their text, so every view whose label equals the centred text
            // gets the larger size, and all others get the smaller size.
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(selectedSize);
            } else {
                textvew.setTextSize(unSelectedSize);
            }
        }
    }
    /**
     * Keeps its own copy of the items and turns each item into a label through the TextGetter that
     * the subclass supplies.
     */
    public static abstract class NoticeDateAdapter<T> extends AbstractWheelTextAdapter{
        private List<T> mDatas = new ArrayList<>();
        private TextGetter<T> mTextGetter = null;

        public NoticeDateAdapter(Context context,int currentIndex) {
            super(context, R.layout.common_dialog_wheel_item_layout,
                    R.id.tempValue, currentIndex, 14, 12);
            // getTextValue is called from this constructor, before any subclass fields are
            // initialised, so an override must not depend on them. The anonymous overrides here
            // only create a new getter.
            mTextGetter = getTextValue();
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list have no effect here. A null or empty list leaves zero items. notifyDataChangedEvent
         * then tells the attached wheel to redraw.
         */
        public void setDatas(List<T> datas) {
            mDatas.clear();
            if (datas != null && !datas.isEmpty()) {
                mDatas.addAll(datas);
            }
            notifyDataChangedEvent();
        }
        @Override
        public int getItemsCount() {
            return mDatas.size();
        }
        public T getSelectedItem(int index){
            return mDatas.get(index) ;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Falls back to the item's toString when no getter was supplied.
            return mTextGetter != null ? mTextGetter.getText(mDatas.get(index)) : mDatas.get(index).toString();
        }

        protected abstract TextGetter<T> getTextValue();
    }

    public static interface OnConfrimListener{
        /**
         * Receives the chosen dictionary entry (possibly the placeholder) plus hour 0–23 and
         * minute 0–59.
         */
        public void doSelect(DictData dictData ,int hour ,int minute );
    }

}
