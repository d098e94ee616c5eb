package com.valrorio.app.widget.dialog;

/**
 * One choice of a SingleWheelDialog: the text the wheel shows and the data it stands for.
 */
public class WheelBaseData<T> {
    private String mShowText;
    private T mData;

    public WheelBaseData(String showText, T data) {
        mShowText = showText;
        mData = data;
    }

    public String getShowText() {
        return mShowText;
    }

    public T getData() {
        return mData;
    }
}
