package com.valrorio.app.util;

/**
 * Shortens the numbers and remarks shown in list rows. Null gives "".
 */
public class StringUtil {

    /**
     * The first five characters: "我的第一辆车" gives "我的第一辆". Shorter text stays whole.
     */
    public static String keepFirst5(String text) {
        if (text == null) {
            return "";
        }
        return text.length() <= 5 ? text : text.substring(0, 5);
    }

    /**
     * The last three characters, as a frame or licence number is named by: "LSVAU2180N2183294"
     * gives "294". Shorter text stays whole.
     */
    public static String keepLast3(String text) {
        if (text == null) {
            return "";
        }
        return text.length() <= 3 ? text : text.substring(text.length() - 3);
    }
}
