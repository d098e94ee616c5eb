package com.valrorio.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * Keeps a line view under the checked button of a RadioGroup, as wide as that button. The group's
 * check listener belongs to this helper; screens listen through wrapListener.
 */
public class RadioGroupLineHelper {

    private RadioGroup mRadioGroup;
    private View mLineView;
    private RadioGroup.OnCheckedChangeListener mListener;

    /**
     * Both views are found under rootView. The line moves on every check and every new layout.
     */
    public void bindRadioGroup(View rootView, int radioGroupId, int lineViewId) {
        mRadioGroup = (RadioGroup) rootView.findViewById(radioGroupId);
        mLineView = rootView.findViewById(lineViewId);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                moveLine();
                if (mListener != null) {
                    mListener.onCheckedChanged(group, checkedId);
                }
            }
        });
        mRadioGroup.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Posted, since the line's new width must not be asked for in the middle of a
                // layout pass.
                mLineView.post(new Runnable() {
                    @Override
                    public void run() {
                        moveLine();
                    }
                });
            }
        });
    }

    /**
     * Heard after the line has moved to the newly checked button.
     */
    public void wrapListener(RadioGroup.OnCheckedChangeListener listener) {
        mListener = listener;
    }

    private void moveLine() {
        View checked = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        if (checked == null || checked.getWidth() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = mLineView.getLayoutParams();
        if (params.width != checked.getWidth()) {
            params.width = checked.getWidth();
            mLineView.setLayoutParams(params);
        }
        // Both lefts are in their parents; the line and the group are taken to share one parent.
        mLineView.setTranslationX(mRadioGroup.getLeft() + checked.getLeft() - mLineView.getLeft());
    }
}
