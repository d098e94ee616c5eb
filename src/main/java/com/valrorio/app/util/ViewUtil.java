package com.valrorio.app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Small view chores shared by the screens and adapters.
 */
public class ViewUtil {

    /**
     * The view with id under root, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getHolderView(View root, int id) {
        return (T) root.findViewById(id);
    }

    /**
     * Sets the text of the TextView (or EditText) with id under root.
     */
    public static void setText(View root, int id, CharSequence text) {
        TextView textView = getHolderView(root, id);
        textView.setText(text);
    }

    /**
     * The text of the TextView (or EditText) with id under root, "" when empty.
     */
    public static String getText(View root, int id) {
        TextView textView = getHolderView(root, id);
        return textView.getText().toString();
    }

    /**
     * A new list of first's items followed by second's, for appending a loaded page; either may be
     * null.
     */
    public static <T> List<T> mergeList(List<T> first, List<T> second) {
        List<T> result = new ArrayList<>();
        if (first != null) {
            result.addAll(first);
        }
        if (second != null) {
            result.addAll(second);
        }
        return result;
    }

    /**
     * Loads url into the ImageView with id under root; defaultRes shows while loading, and
     * instead of an empty or failing url.
     */
    public static void bindImage(View root, int id, String url, int defaultRes) {
        ImageView imageView = getHolderView(root, id);
        bindHeadImage(imageView, url, defaultRes);
    }

    /**
     * Loads url into imageView; defaultRes shows while loading, and instead of an empty or failing
     * url.
     */
    public static void bindHeadImage(ImageView imageView, String url, int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
        } else {
            Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
        }
    }
}
