package com.valrorio.app.lib.util;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese characters into their pinyin initials, for the A-Z city and brand lists: "成都"
 * gives "cd". Other characters are kept as they are.
 *
 * The level-1 characters of GB2312 are stored in pinyin order, so the initial of such a character
 * is the range its code falls in; each range starts at the first character of that letter. The
 * few rarer (level-2) characters and readings that the region names need are looked up by hand.
 */
public class CharacterParser {

    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    // The first level-1 character of each letter in LETTERS (no words start with i, u or v).
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final int LEVEL1_END = 0xD7F9;
    // Level-2 characters, and characters whose GB2312 place follows another reading.
    private static final String SPECIAL_CHARS = "亳衢漯濮儋泸重";
    private static final String SPECIAL_LETTERS = "bqlpdlc";

    private static CharacterParser sInstance;

    private int[] mStartCodes;

    public static CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    private CharacterParser() {
        mStartCodes = new int[FIRST_CHARS.length()];
        for (int i = 0; i < FIRST_CHARS.length(); i++) {
            mStartCodes[i] = gbCode(FIRST_CHARS.charAt(i));
        }
    }

    /**
     * Each character of text becomes its initial, or stays itself when it has none.
     */
    public String convert(String text) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int special = SPECIAL_CHARS.indexOf(c);
            if (special >= 0) {
                result.append(SPECIAL_LETTERS.charAt(special));
                continue;
            }
            int code = c < 0x80 ? -1 : gbCode(c);
            int letter = -1;
            if (code >= mStartCodes[0] && code <= LEVEL1_END) {
                letter = 0;
                while (letter + 1 < mStartCodes.length && code >= mStartCodes[letter + 1]) {
                    letter++;
                }
            }
            result.append(letter >= 0 ? LETTERS.charAt(letter) : c);
        }
        return result.toString();
    }

    /**
     * The two-byte GB2312 code of c, or -1 when GB2312 has no such character.
     */
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return -1;
            }
            return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }
}
