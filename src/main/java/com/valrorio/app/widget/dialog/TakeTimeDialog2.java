/*
 * Picks a daily span in whole hours that may cross midnight, using two looping 0–23 wheels from
 * TimeDialog. The title shows the default span when the activity is created. It is rebuilt from
 * the selected hours whenever either wheel stops scrolling. On completion an empty span is
 * rejected, and a span that wraps past midnight is reported with 24 added to its end hour.
 */
package com.valrorio.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 选择时间(小时-跨小时), 实现如: 每天 20:00 - 次日 06:00
 */
public class TakeTimeDialog2 extends TimeDialog {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleVisible(true);
        int left = getLeftDefault();
        int right = getRightDefualt();
        String title = parseString(left, right);
        setTitle(title);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        super.onChanged(wheel, oldValue, newValue);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        super.onScrollingStarted(wheel);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        super.onScrollingFinished(wheel);
        String text = parseString(getSelectLeft(), getSelectRight());
        setTitle(text);
    }

    private String parseString(int left, int right) {
        StringBuilder strBuilder = new StringBuilder();
        // Example: left 20, right 6 gives "每日20:00-次日06:00", with the end marked as the next day;
        // left 8, right 18 keeps "每日" on both ends, and equal hours also take the same-day branch.
        strBuilder.append("每日").append(String.format("%02d:00", left)).append("-");
        if(left > right){
            strBuilder.append("次日");
        }else{
            strBuilder.append("每日");
        }
        strBuilder.append(String.format("%02d:00", right));

        return strBuilder.toString();
    }

    @Override
    void initLeftDatas(List<Integer> intList, List<String> strList) {
        intList.clear();
        strList.clear();
        // Both wheels hold the values 0 to 23 with unpadded labels, so a wheel position equals its
        // hour value.
        for (int i = 0; i < 24; i++) {
            intList.add(i);
            strList.add(String.valueOf(i));
        }
    }

    @Override
    void initRightDatas(List<Integer> intList, List<String> strList) {
        intList.clear();
        strList.clear();
        for (int i = 0; i < 24; i++) {
            intList.add(i);
            strList.add(String.valueOf(i));
        }
    }

    @Override
    boolean canCyclic() {
        return true;
    }

    @Override
    void setCompleteEvent(int left, int right) {
        OnTakeTimeListener listemer = getListener();
        // Equal hours show a toast and leave the dialog open.
        if (left == right) {
            Toast.makeText(getActivity(), "请选择一个时间段!", Toast.LENGTH_SHORT).show();
        } else {
            if (listemer != null) {
                // Example: 20 to 6 is reported as (20, 30), so the end always exceeds the start
                // and end minus start is the span length, here 10 hours.
                right = (left > right) ? right + 24 : right;
                listemer.getSelectedTime(left, right);
            }
            dismiss();
        }
    }
}
