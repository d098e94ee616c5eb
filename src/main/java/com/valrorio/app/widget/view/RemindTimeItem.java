/*
 * A row that pairs a check box with a label for one reminder time, backed by a ConfigData entry.
 * Each constructor chains to the three-argument one, which calls init once to inflate the layout
 * into this view and cache the check box and label. setNoticeTime stores the entry and shows its
 * label, and getNoticeTime returns it later. changeSelectStatus flips the box and setChecked sets
 * it directly. Either one notifies the listener passed to setOnCheckedChangeListener whenever the
 * checked state actually changes.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.data.ConfigData;

/**
 * 功能描述：提醒时间项
 */

public class RemindTimeItem extends RelativeLayout{




    private CheckBox mTimeCheck;

    private TextView mTimeContentText;

    private ConfigData mNoticeTime;



    public RemindTimeItem(Context context) {
        this(context,null);
    }

    public RemindTimeItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RemindTimeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // With this as root, the inflated children go into this view, and the returned view is
        // this view itself.
        View itemLayout = inflate(context, R.layout.remind_time_item,this);


        if(itemLayout!=null){

            mTimeCheck = (CheckBox)itemLayout.findViewById(R.id.remind_time_item_check);
            mTimeContentText = (TextView)itemLayout.findViewById(R.id.remind_time_content);
        }

    }

    public void changeSelectStatus(){
        boolean isChecked =  mTimeCheck.isChecked();
        // Flipping through setChecked fires the check box's change listener just as a tap on the
        // box would.
        mTimeCheck.setChecked(!isChecked);
    }

    public ConfigData getNoticeTime() {
        // This returns null until setNoticeTime has been called.
        return mNoticeTime;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        mTimeCheck.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean isChecked){

        // CompoundButton skips the listener when the state is already the same, so repeated calls
        // with one value notify only once.
        mTimeCheck.setChecked(isChecked);

    }

    public void setNoticeTime(ConfigData noticeTime) {
        // noticeTime must not be null, because getLabel is called on it right after it is stored.
        mNoticeTime = noticeTime;
        mTimeContentText.setText(noticeTime.getLabel());
    }
}
