/*
 * Inflates the shared title layout into itself and keeps its four child views for the setters and
 * getters. The constructor reads XML attributes for the title and the two right elements. It makes
 * a right element visible only when its attribute is present; for the text button,
 * setRightTextBtnText does the same later.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

/**
 * The title bar: a back button on the left, the title, and a text or an image button on the right.
 */
public class TitleView extends RelativeLayout {

    private ImageView mLeftImageBtn;
    private TextView mTitleTextView;
    private TextView mRightTextBtn;
    private ImageView mRightImageBtn;

    public TitleView(Context context) {
        // With null attrs every attribute read below is absent, so the title is set to null and
        // neither right button is made visible.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views under this RelativeLayout, so the findViewById
        // calls below find them among its children.
        LayoutInflater.from(context).inflate(R.layout.common_title_view, this, true);
        mLeftImageBtn = (ImageView) findViewById(R.id.common_title_left_btn_back);
        mTitleTextView = (TextView) findViewById(R.id.common_title_text);
        mRightTextBtn = (TextView) findViewById(R.id.common_title_right_btn);
        mRightImageBtn = (ImageView) findViewById(R.id.common_title_right_btn_img);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        setTitleText(a.getString(R.styleable.TitleView_titleText));
        String rightText = a.getString(R.styleable.TitleView_rightText);
        // Without the attribute the text button keeps whatever text and visibility the layout
        // gives it.
        if (rightText != null) {
            setRightTextBtnText(rightText);
        }
        if (a.hasValue(R.styleable.TitleView_rightImage)) {
            mRightImageBtn.setImageDrawable(a.getDrawable(R.styleable.TitleView_rightImage));
            mRightImageBtn.setVisibility(View.VISIBLE);
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        a.recycle();
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getLeftImageBtn() {
        return mLeftImageBtn;
    }

    public TextView getRightTextBtn() {
        return mRightTextBtn;
    }

    /**
     * Shows the right text button with this text.
     */
    public void setRightTextBtnText(String text) {
        mRightTextBtn.setText(text);
        mRightTextBtn.setVisibility(View.VISIBLE);
    }

    public void setOnLeftImageBtnClickListener(OnClickListener listener) {
        // Each click listener goes to its child view, not to this TitleView.
        mLeftImageBtn.setOnClickListener(listener);
    }

    public void setOnRightTextBtnClickListener(OnClickListener listener) {
        mRightTextBtn.setOnClickListener(listener);
    }

    public void setOnRightImageBtnClickListener(OnClickListener listener) {
        mRightImageBtn.setOnClickListener(listener);
    }
}
