package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

/**
 * A form row: a title on the left and the value on the right. The title, value, hint, their sizes
 * and a right drawable come from the lineView* attributes.
 */
public class LineViewText extends FrameLayout {

    private TextView mTitleView;
    private TextView mContentView;

    public LineViewText(Context context) {
        this(context, null);
    }

    public LineViewText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineViewText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = inflate(context, getLayoutId(), this);
        mTitleView = (TextView) rootView.findViewById(R.id.line_view_title);
        mContentView = (TextView) rootView.findViewById(R.id.line_view_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineViewText);
        mTitleView.setText(ta.getString(R.styleable.LineViewText_lineViewTitle));
        mContentView.setText(ta.getString(R.styleable.LineViewText_lineViewValue));
        mContentView.setHint(ta.getString(R.styleable.LineViewText_lineViewValueHint));
        // Sizes keep the layout's own when the attribute is not given.
        if (ta.hasValue(R.styleable.LineViewText_lineViewTitleSize)) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.LineViewText_lineViewTitleSize, 0));
        }
        if (ta.hasValue(R.styleable.LineViewText_lineViewValueSize)) {
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.LineViewText_lineViewValueSize, 0));
        }
        if (ta.hasValue(R.styleable.LineViewText_lineViewDrawableRight)) {
            mContentView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ta.getDrawable(R.styleable.LineViewText_lineViewDrawableRight), null);
        }
        ta.recycle();
    }

    /**
     * Called from the constructor, so an override must not use instance state. The layout must
     * hold line_view_title and line_view_content.
     */
    protected int getLayoutId() {
        return R.layout.line_view_text;
    }

    public TextView getContentTextView() {
        return mContentView;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setText(CharSequence text) {
        mContentView.setText(text);
    }

    /**
     * The value shown or typed, "" when empty; never the hint.
     */
    public String getText() {
        return mContentView.getText().toString();
    }
}
