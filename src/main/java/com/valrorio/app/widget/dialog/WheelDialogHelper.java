package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.lib.util.TextGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a SingleWheelDialog over a list of items, labelled by a TextGetter. A pick is remembered,
 * so the next dialog opens at it; its label goes into the bound text view before the listener is
 * called.
 */
public class WheelDialogHelper<T> {
    private FragmentManager mFragmentManager;
    private String mTag;
    private List<T> mDatas = new ArrayList<>();
    private TextGetter<T> mTextGetter;
    private T mSelectedData;
    private TextView mShowView;
    private OnWheelSelectedListener<T> mListener;

    public WheelDialogHelper(FragmentManager fm) {
        this(fm, "滚轮选择对话框");
    }

    public WheelDialogHelper(FragmentManager fm, String tag) {
        mFragmentManager = fm;
        mTag = tag;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    /**
     * Must be set before the dialog opens; every item is labelled with it.
     */
    public void setTextGetter(TextGetter<T> getter) {
        mTextGetter = getter;
    }

    /**
     * The item the dialog opens at. One not in the list, or null, opens at the first item.
     */
    public void setSelectedData(T data) {
        mSelectedData = data;
    }

    public void setListener(OnWheelSelectedListener<T> listener) {
        mListener = listener;
    }

    /**
     * A click on eventView opens the dialog; showView, which may be null, shows the picked label.
     */
    public void setEventView(View eventView, TextView showView) {
        mShowView = showView;
        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void showDialog() {
        List<WheelBaseData<T>> wheelDatas = new ArrayList<>();
        for (T data : mDatas) {
            wheelDatas.add(new WheelBaseData<T>(mTextGetter.getText(data), data));
        }
        SingleWheelDialog<T> dialog = new SingleWheelDialog<>();
        dialog.setDatas(wheelDatas);
        dialog.setSelectedIndex(Math.max(0, mDatas.indexOf(mSelectedData)));
        dialog.setListener(new SingleWheelDialog.OnSelectedListener<T>() {
            @Override
            public void getSelected(WheelBaseData<T> data, int index) {
                mSelectedData = data.getData();
                if (mShowView != null) {
                    mShowView.setText(data.getShowText());
                }
                if (mListener != null) {
                    mListener.onSelected(index, data.getShowText(), data.getData());
                }
            }
        });
        dialog.show(mFragmentManager, mTag);
    }

    public interface OnWheelSelectedListener<T> {
        void onSelected(int index, String showText, T data);
    }
}
