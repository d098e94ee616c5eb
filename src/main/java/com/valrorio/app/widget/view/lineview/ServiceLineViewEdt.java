/*
 * A line view whose row is inflated from the edit-text layout, so its value view can be handed out
 * as an EditText. All three constructors defer to the base class, which builds the row.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrorio.app.car.peccancy.R;

public class ServiceLineViewEdt extends ServiceLineViewText
{
    public ServiceLineViewEdt( Context context )
    {
        super( context );
    }

    public ServiceLineViewEdt( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * The base constructor calls this during inflation, so the override decides which layout the
     * row is built from.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.common_line_view_edt;
    }

    public ServiceLineViewEdt( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
    }

    /**
     * The cast holds only if the value id in that layout names an EditText; otherwise it throws
     * ClassCastException.
     */
    @Override
    public EditText getValueView()
    {
        return (EditText) super.getValueView();
    }
}
