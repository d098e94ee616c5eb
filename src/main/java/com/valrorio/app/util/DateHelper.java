package com.valrorio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the pickers write them, "yyyy-MM-dd", and day counts from today.
 */
public class DateHelper {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Reads "2016-03-05", "2016-3-5" or "2016-03-05 10:20:00" (the time is ignored) as that day's
     * midnight. Null when the text is not a date.
     */
    public static Date getDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The day of cal as "2016-03-05".
     */
    public static String getDateStr(Calendar cal) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(cal.getTime());
    }

    /**
     * Days from today to date: tomorrow is 1, today 0, yesterday -1. 0 when date is not a date.
     */
    public static int getDateTodayCount(String date) {
        Date day = getDate(date);
        if (day == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Rounded, so a day that is 23 or 25 hours long (clock changes) still counts as one.
        return (int) Math.round((day.getTime() - today.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    /**
     * Days between today and date, whichever comes first: yesterday and tomorrow are both 1.
     */
    public static int getAbsDateTodayCount(String date) {
        return Math.abs(getDateTodayCount(date));
    }

    /**
     * How long until date, for "还有%s就要年检了": "12天", and "0天" once the date has come.
     */
    public static String getDateCountString(String date) {
        return Math.max(0, getDateTodayCount(date)) + "天";
    }
}
