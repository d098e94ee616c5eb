package com.valrorio.app.widget.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.lib.util.CharacterParser;
import com.valrorio.app.lib.util.TextGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Sorts a list by the pinyin of each item's text (from the TextGetter) and groups it under the
 * first letter, "#" for text that starts with no letter, which goes last. Bound to a list and a
 * SideBar, a touched letter scrolls the list to the first item under it.
 */
public class CharacterHeadHelper<T> {
    private List<T> mDatas = new ArrayList<>();
    private TextGetter<T> mTextGetter;
    /** The letter of each item of the last sorted list, by position. */
    private List<String> mLetters = new ArrayList<>();

    public void setDatas(List<T> datas) {
        mDatas = datas != null ? new ArrayList<>(datas) : new ArrayList<T>();
    }

    public void setTextGetter(TextGetter<T> getter) {
        mTextGetter = getter;
    }

    /**
     * Sorts the items last set; the positions used by isFirstLetter and refreshLetterView are those
     * of the list returned here. May run off the main thread.
     */
    public List<T> getSortedDatas() {
        final List<Item<T>> items = new ArrayList<>();
        for (T data : mDatas) {
            String text = mTextGetter != null ? mTextGetter.getText(data) : String.valueOf(data);
            String pinyin = CharacterParser.getInstance().convert(text);
            items.add(new Item<>(data, pinyin == null ? "" : pinyin.toUpperCase(Locale.US)));
        }
        Collections.sort(items, new Comparator<Item<T>>() {
            @Override
            public int compare(Item<T> item1, Item<T> item2) {
                boolean other1 = "#".equals(item1.letter);
                boolean other2 = "#".equals(item2.letter);
                if (other1 != other2) {
                    return other1 ? 1 : -1;
                }
                return item1.pinyin.compareTo(item2.pinyin);
            }
        });
        List<T> result = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (Item<T> item : items) {
            result.add(item.data);
            letters.add(item.letter);
        }
        mLetters = letters;
        return result;
    }

    public void bindViews(final ListView listView, SideBar sideBar, TextView tipView) {
        tipView.setVisibility(View.INVISIBLE);
        sideBar.setTextView(tipView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // A letter with no items leaves the list where it is.
                int position = mLetters.indexOf(letter);
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * Shows the letter of the item at position in letterView; nameView is left as it is.
     */
    public void refreshLetterView(int position, TextView nameView, TextView letterView) {
        letterView.setText(getLetter(position));
    }

    /**
     * True for the first item under its letter, which shows the letter header.
     */
    public boolean isFirstLetter(int position) {
        return position == 0 || !getLetter(position).equals(getLetter(position - 1));
    }

    private String getLetter(int position) {
        List<String> letters = mLetters;
        return position >= 0 && position < letters.size() ? letters.get(position) : "";
    }

    private static class Item<T> {
        final T data;
        final String pinyin;
        final String letter;

        Item(T data, String pinyin) {
            this.data = data;
            this.pinyin = pinyin;
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            this.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
    }
}
