package com.valrorio.app.lib.util;

/**
 * Gives the text an item is shown or indexed by in a list, wheel or side bar.
 */
public interface TextGetter<T> {
    String getText(T obj);
}
