/*
 * Static helpers that look up a ServiceLineViewText under a root view by resource id, then write
 * or read its value text.
 */
package com.valrorio.app.widget.view.lineview;

import android.view.View;

import com.valrorio.app.util.ViewUtil;

public class LineViewServiceHelper
{
    public static void setText( View rootView, int resId, String text )
    {
        // A null root view makes setText return without doing anything.
        if ( rootView == null )
            return;

        ServiceLineViewText editBlock = ViewUtil.getHolderView( rootView, resId );
        editBlock.setText( text );
    }

    public static String getText( View rootView, int resId )
    {
        ServiceLineViewText editBlock = ViewUtil.getHolderView( rootView, resId );
        return editBlock.getText();
    }

}
