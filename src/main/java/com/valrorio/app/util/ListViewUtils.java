package com.valrorio.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.valrorio.app.car.peccancy.R;

/**
 * Gives a list view the view it shows in its place while its adapter is empty.
 */
public class ListViewUtils {

    /**
     * The common empty view (layout common_empty_view, its text common_emty_view_text).
     */
    public static View setDefaultEmpty(AbsListView listView) {
        return setEmptyView(listView, R.layout.common_empty_view);
    }

    /**
     * Inflates layoutId beside listView, in the same parent and with the same layout params, and
     * makes it the list's empty view. Returns it, so callers can fill it.
     */
    public static View setEmptyView(AbsListView listView, int layoutId) {
        ViewGroup parent = (ViewGroup) listView.getParent();
        View emptyView = View.inflate(listView.getContext(), layoutId, null);
        emptyView.setVisibility(View.GONE);
        parent.addView(emptyView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
        listView.setEmptyView(emptyView);
        return emptyView;
    }
}
