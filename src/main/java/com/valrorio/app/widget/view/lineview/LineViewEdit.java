/*
 * Keeps LineViewText's attribute handling but supplies the edit layout through getLayoutId, which
 * the parent's constructor calls. It narrows getContentTextView to EditText.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrorio.app.car.peccancy.R;

/**
 * Same row as LineViewText, but the value is typed in.
 */
public class LineViewEdit extends LineViewText {

    public LineViewEdit(Context context) {
        super(context);
    }

    public LineViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineViewEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.line_view_edit;
    }

    @Override
    public EditText getContentTextView() {
        // The cast only holds while line_edit's line_view_content is an EditText.
        return (EditText) super.getContentTextView();
    }
}
