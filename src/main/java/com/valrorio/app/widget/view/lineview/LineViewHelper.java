package com.valrorio.app.widget.view.lineview;

import android.view.View;

import com.valrorio.app.util.ViewUtil;

/**
 * Reads and writes the value of a LineViewText (or LineViewEdit) found under rootView by resId.
 */
public class LineViewHelper {

    public static void setValue(View rootView, int resId, String value) {
        // A null rootView makes setValue do nothing.
        if (rootView == null) {
            return;
        }
        LineViewText lineView = ViewUtil.getHolderView(rootView, resId);
        lineView.setText(value);
    }

    public static String getValue(View rootView, int resId) {
        LineViewText lineView = ViewUtil.getHolderView(rootView, resId);
        return lineView.getText();
    }
}
