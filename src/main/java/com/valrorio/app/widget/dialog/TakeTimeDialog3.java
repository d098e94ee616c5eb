/*
 * Picks an hour and minute inside a same-day window set by setStart, setEnd or setBetween, on hour
 * and minute wheels that do not loop. The setters must run before the dialog's activity is
 * created, because TimeDialog then calls initLeftDatas and initRightDatas, which read the bounds.
 * initLeftDatas keeps its hour list for initRightDatas to compare with the default hour. Each time
 * the hour wheel stops, the minute list is rebuilt so that the first and last hours are clipped to
 * the window. The chosen hour and minute values go to the listener unchanged.
 */
package com.valrorio.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * 滚动选则时间三(时-分), 实现如: 12时 - 18时
 * 要求: 右侧滚轮值随左侧滚轮的变化而变化
 * 1. 设置起始时间和终止时间(必须为同一天内时间), 格式"00:00",以":"分隔
 * <p>
 * start 为起始时间, end为终止时间, 二者必须在一天之内(同一年月日), 且start必须小于end.
 * 当start或end为空值或不含":"时, 该值为"00:00";
 */
public class TakeTimeDialog3 extends TimeDialog {
    /**
     * Hours run from leftStart to leftEnd; rightStart clips only the first hour and rightEnd only
     * the last, and the initial values span the whole day.
     */
    private int leftStart = 0;
    private int rightStart = 0;
    private int leftEnd = 23;
    private int rightEnd = 59;
    /**
     * These are the same list objects TimeDialog passes to initLeftDatas, kept so initRightDatas
     * can read the first and last hour.
     */
    private List<Integer> leftInt;
    private List<String> leftStr;
    private List<Integer> rightInt;
    private List<String> rightStr;

    public void setStart(String startTime) {
        if (startTime == null || !startTime.contains(":")) {
            leftStart = 0;
            rightStart = 0;
        } else {
            // Text before the first colon is the hour and the rest is the minute; both are
            // wrapped, so "25:70" gives 1:10, and a non-numeric part becomes 0.
            StringBuilder sBuilder = new StringBuilder(startTime);
            int index = sBuilder.indexOf(":");
            String left = sBuilder.substring(0, index);
            String right = sBuilder.substring(index + 1);

            leftStart = parseInt(left) % 24;
            rightStart = parseInt(right) % 60;
        }
    }

    private int parseInt(String str) {
        int result = 0;
        // Returns 0 for text that is not an integer, after printing the stack trace.
        try {
            result = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setEnd(String endTime) {
        // A null or colon-less value sets the end to 0:00; the initial 23:59 holds only if setEnd
        // is never called.
        if (endTime == null || !endTime.contains(":")) {
            leftEnd = 0;
            rightEnd = 0;
        } else {
            StringBuilder sBuilder = new StringBuilder(endTime);
            int index = sBuilder.indexOf(":");
            String left = sBuilder.substring(0, index);
            String right = sBuilder.substring(index + 1);

            leftEnd = parseInt(left) % 24;
            rightEnd = parseInt(right) % 60;
        }
    }

    /**
     * 同时设置起始和终止时间
     */
    public void setBetween(String startTime, String endTime) {
        setStart(startTime);
        setEnd(endTime);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDescVisible(false);
    }

    @Override
    void initLeftDatas(List<Integer> intList, List<String> strList) {
        intList.clear();
        strList.clear();
        int start = 0;
        int end = 23;

        if (leftStart != 0) {
            start = leftStart;
        }
        // An end hour before the start hour is ignored, and the list then runs to 23. Example:
        // "08:30" to "18:15" gives hours 8 to 18, labelled "08时" to "18时".
        if (leftEnd >= leftStart && leftEnd <= 23) {
            end = leftEnd;
        }
        for (int i = start; i <= end; i++) {
            intList.add(i);
            strList.add(String.format("%02d时", i));
        }
        // Stored for initRightDatas, which TimeDialog.initData calls right after this method.
        leftInt = intList;
        leftStr = strList;
    }

    @Override
    void initRightDatas(List<Integer> intList, List<String> strList) {
        intList.clear();
        strList.clear();
        int start = 0;
        int end = 59;
        // Example with 08:30 to 18:15: default hour 8 gives minutes 30 to 59, default 18 gives 0
        // to 15, and any other hour gives 0 to 59. With 08:10 to 08:40 the result is 10 to 40.
        if (leftStart == leftEnd && rightEnd >= rightStart && rightEnd <= 59) {
            start = rightStart;
            end = rightEnd;
        } else {
            if (leftInt.get(0) == getLeftDefault()) {    // 选择到leftStart
                start = rightStart;
            } else if (leftInt.get(leftInt.size() - 1) == getLeftDefault()) {  // 选择到leftEnd
                end = rightEnd;
            }
        }

        for (int i = start; i <= end; i++) {
            intList.add(i);
            strList.add(String.format("%02d分", i));
        }
    }

    @Override
    boolean canCyclic() {
        // Because the wheels do not loop, position 0 and the last position of the hour wheel are
        // the window's first and last hours, which onScrollingFinished relies on.
        return false;
    }

    @Override
    void setCompleteEvent(int left, int right) {
        OnTakeTimeListener listener = getListener();
        // Reports hour and minute values, not wheel positions; the dialog closes even when no
        // listener is set.
        if (listener != null) {
            listener.getSelectedTime(left, right);
        }
        dismiss();
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        super.onScrollingFinished(wheel);
        // Only the hour wheel rebuilds the minutes. The first hour starts at rightStart (and ends at
        // rightEnd when start and end share that hour), the last hour ends at rightEnd, and any
        // other hour gets 0..59. setRightList then resets the
        // minute wheel to its first item.
        if (wheel == mLeftWheel) {
            List<Integer> intList = new ArrayList<>();
            List<String> strList = new ArrayList<>();
            // This is a position in the hour list, not an hour value; position 0 holds leftStart's
            // hour.
            int index = wheel.getCurrentItem();
            if (index == 0) {                   // 滚动第1项
                getList(intList, strList, rightStart, leftStart == leftEnd && rightEnd >= rightStart ? rightEnd : 59);
            } else if (index == mLeftAdapter.getItemsCount() - 1) {     // 滚动到最后一项
                getListEnd(intList, strList, rightEnd);
            } else {                        // 滚动中间项
                getListFull(intList, strList);
            }
            setRightList(intList, strList);
        }
    }

    private void getListEnd(List<Integer> intList, List<String> strList, int endPosition) {
        getList(intList, strList, 0, endPosition);
    }

    private void getListFull(List<Integer> intList, List<String> strList) {
        getList(intList, strList, 0, 59);
    }

    private void getList(List<Integer> intList, List<String> strList, int startPosition, int endPosition) {
        intList = intList == null ? new ArrayList<Integer>() : intList;
        strList = strList == null ? new ArrayList<String>() : strList;

        // Appends the values from startPosition to endPosition inclusive, and appends nothing when
        // the start exceeds the end.
        for (int i = startPosition; i <= endPosition; i++) {
            intList.add(i);
            strList.add(String.format("%02d分", i));
        }
    }

}
