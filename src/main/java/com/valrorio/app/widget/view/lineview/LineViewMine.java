package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The row of the "mine" pages: a title and a value, the whole row being the tap target.
 */
public class LineViewMine extends LineViewText {

    public LineViewMine(Context context) {
        super(context);
    }

    public LineViewMine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineViewMine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentText(String text) {
        setText(text);
    }

    public String getContentText() {
        return getText();
    }
}
