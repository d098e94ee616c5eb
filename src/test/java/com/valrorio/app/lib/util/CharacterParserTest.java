/*
 * Checks that CharacterParser.convert turns Chinese characters into the lowercase first letters of
 * their pinyin and leaves other characters unchanged. The header helper rebuilds the single
 * uppercase letter that city list rows are grouped under.
 */
package com.valrorio.app.lib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharacterParserTest {

    /**
     * The A-Z header of a city list row, as the city and province screens make it.
     */
    private static String header(String name) {
        // Only the name's first character is converted; for 厦门 this is 厦, giving "x", and the next
        // line makes it "X".
        String result = CharacterParser.getInstance().convert(String.valueOf(name.charAt(0)));
        return String.valueOf(result.charAt(0)).toUpperCase();
    }

    @Test
    public void cityNamesGetTheirPinyinInitials() {
        assertEquals("bj", CharacterParser.getInstance().convert("北京"));
        assertEquals("cds", CharacterParser.getInstance().convert("成都市"));
        // Letters and digits that are not Chinese pass through as they are, case included.
        assertEquals("A1", CharacterParser.getInstance().convert("A1"));

        assertEquals("A", header("鞍山"));
        // 重 and 厦 have more than one reading; the header must follow the one used in the city
        // name, C for chong and X for xia.
        assertEquals("C", header("重庆"));
        assertEquals("X", header("厦门"));
        assertEquals("S", header("上海"));
        assertEquals("Z", header("郑州"));
        assertEquals("B", header("亳州"));
        assertEquals("Q", header("衢州"));
    }
}
