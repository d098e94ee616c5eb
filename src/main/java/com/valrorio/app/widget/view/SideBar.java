/*
 * Draws 27 index labels, A to Z then "#", in equal-height rows and maps a touch's vertical
 * position to one of them. onTouchEvent stores the touched row in mChoose, and onDraw reads it to
 * colour that row blue. The listener and the tip view hear only when the row changes. Lifting or
 * cancelling the touch clears the choice and hides the tip.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

/**
 * The A-Z index beside a list. Touching or sliding over a letter tells the listener, and shows
 * the letter in the tip view until the finger is lifted. "#" stands for names that start with no
 * letter.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no row is chosen, so onDraw draws every label gray.
     */
    private int mChoose = -1;
    private TextView mTipView;
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView tipView) {
        mTipView = tipView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division lets the rows fill the whole height: 540 px over 27 labels gives 20 px
        // rows.
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.text_blue : R.color.text_gray));
            // The baseline sits a quarter row above the row's bottom, so with 20 px rows label 0
            // is drawn at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 100 on a 540 px view gives 100 / 540 * 27 = 5, which is "F". Indexes outside 0..26,
        // from a finger dragged past the ends, are skipped by the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTipView != null) {
                    mTipView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Moves that stay within the chosen row neither notify the listener again nor
                // reset the tip.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTipView != null) {
                        mTipView.setText(LETTERS[index]);
                        mTipView.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the later move and up events of this gesture coming to this view.
        return true;
    }
}
