/*
 * Builds a full-screen dialog fragment with one wheel that shows the text of each item in mDatas.
 * The setters store their values in fields. onActivityCreated then reads them once, to attach the
 * adapter and to turn the wheel to mSelectedIndex, so they must be set before the dialog is shown.
 * The root view and the close button both dismiss the dialog without calling the listener. Only
 * the complete button reads the wheel's current item and passes it back.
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

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Picker with one wheel of WheelBaseData. Completing hands the current choice and its index to
 * the listener and closes the dialog; with no choices it only closes.
 */
public class SingleWheelDialog<T> extends DialogFragment {
    private List<WheelBaseData<T>> mDatas = new ArrayList<>();
    private int mSelectedIndex;
    private OnSelectedListener<T> mListener;
    private WheelView mWheel;

    public void setDatas(List<WheelBaseData<T>> datas) {
        // A null list is replaced by an empty one, so the adapter's count and the index check on
        // completion never read null.
        mDatas = datas != null ? datas : new ArrayList<WheelBaseData<T>>();
    }

    /**
     * The choice the wheel opens at; set it before the dialog is shown.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setListener(OnSelectedListener<T> listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_single_wheel, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the dialog, because the dialog is
        // created with the theme it names.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AQuery query = new AQuery(getView());
        mWheel = (WheelView) query.id(R.id.common_dialog_single_wheel).getView();
        mWheel.setViewAdapter(new SingleWheelAdapter(getActivity(), mSelectedIndex));
        mWheel.setCurrentItem(mSelectedIndex);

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
                int index = mWheel.getCurrentItem();
                // The bound check keeps get from throwing on an empty list. Example: with three
                // choices and the wheel on index 2, the listener gets mDatas.get(2) and 2.
                if (mListener != null && index < mDatas.size()) {
                    mListener.getSelected(mDatas.get(index), index);
                }
                // Dismissal follows the listener call, and it runs whether or not anything was
                // passed.
                dismiss();
            }
        });
    }

    public interface OnSelectedListener<T> {
        void getSelected(WheelBaseData<T> data, int index);
    }

    /**
     * The adapter is an inner class, so it reads the outer mDatas each time the wheel asks for a
     * count or a text.
     */
    private class SingleWheelAdapter extends AbstractWheelTextAdapter {

        SingleWheelAdapter(Context context, int currentIndex) {
            super(context, R.layout.common_dialog_wheel_item_layout, R.id.tempValue, currentIndex, 16, 14);
        }

        @Override
        public int getItemsCount() {
            return mDatas.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mDatas.get(index).getShowText();
        }
    }
}
