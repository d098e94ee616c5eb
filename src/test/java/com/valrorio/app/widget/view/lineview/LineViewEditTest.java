/*
 * Types into a LineViewEdit placed in a form and checks that the text is read back both from the
 * view and, by the view's id, through LineViewHelper.
 */
package com.valrorio.app.widget.view.lineview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineViewEditTest {

    @Test
    public void typedTextComesBack() {
        Activity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        FrameLayout form = new FrameLayout(activity);
        LineViewEdit lineView = new LineViewEdit(activity);
        // LineViewHelper.getValue finds the line by this id inside the form.
        lineView.setId(1);
        form.addView(lineView);
        activity.setContentView(form);

        lineView.getContentTextView().requestFocus();
        // Text is appended directly to the content field's editable, and the view reports it as
        // its own text.
        lineView.getContentTextView().getText().append("张三");

        assertEquals("张三", lineView.getText());
        assertEquals("张三", LineViewHelper.getValue(form, 1));
    }
}
