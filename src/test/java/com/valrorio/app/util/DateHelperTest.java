/*
 * Checks the date helpers against the device's current day: parsing a loose "y-M-d" string,
 * formatting it as zero-padded "yyyy-MM-dd", and counting whole days between a date string and
 * today. Dates relative to today come from dayFromToday, so the expected counts hold on any day
 * the test runs.
 */
package com.valrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    /**
     * Moves today's calendar by the given number of days and formats it, so 3 gives the date three
     * days ahead and -2 the date two days back.
     */
    private static String dayFromToday(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, days);
        return DateHelper.getDateStr(cal);
    }

    @Test
    public void datesParseFormatAndCountFromToday() {
        // The insurance form: a policy starting 2016-3-5 ends a year later, the day before.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateHelper.getDate("2016-3-5"));
        assertEquals("2016-03-05", DateHelper.getDateStr(cal));
        cal.add(Calendar.YEAR, 1);
        cal.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("2017-03-04", DateHelper.getDateStr(cal));
        // A time after the date is ignored when parsing, so both strings give equal Dates.
        assertEquals(DateHelper.getDate("2016-03-05"), DateHelper.getDate("2016-03-05 18:30:00"));
        // Text that is not a date gives null rather than an exception.
        assertNull(DateHelper.getDate("未填"));

        assertEquals(3, DateHelper.getDateTodayCount(dayFromToday(3)));
        assertEquals(0, DateHelper.getDateTodayCount(dayFromToday(0)));
        assertEquals(-2, DateHelper.getDateTodayCount(dayFromToday(-2)));
        assertEquals(2, DateHelper.getAbsDateTodayCount(dayFromToday(-2)));
        assertEquals("12天", DateHelper.getDateCountString(dayFromToday(12)));
        // A date already past shows as "0天" rather than a negative count.
        assertEquals("0天", DateHelper.getDateCountString(dayFromToday(-5)));
    }
}
