/*
 * Formats Dates into two text patterns and reduces strings in those patterns to year-month-day.
 */
package com.ixrovia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式：毕业时间 "yyyy-MM-dd HH:mm:ss"，生日 "yyyy-MM-dd'T'HH:mm:ssXXX"，页面显示 "yyyy-MM-dd"
 */
public class DateTimeUtil {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME2 = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String DAY = "yyyy-MM-dd";

    public static String dateToStr(Date date) {
        return new SimpleDateFormat(TIME, Locale.getDefault()).format(date);
    }

    public static String dateToStr2(Date date) {
        // XXX writes the zone offset in ISO 8601 form, for example +08:00.
        return new SimpleDateFormat(TIME2, Locale.getDefault()).format(date);
    }

    public static String transferFormat(String time) {
        return transfer(time, TIME);
    }

    public static String transferFormat2(String time) {
        return transfer(time, TIME2);
    }

    /**
     * Null or empty input gives an empty string, text that fails to parse comes back unchanged,
     * and parsed text is reformatted to DAY, dropping the time part. Each call builds its own
     * formatters in the default locale.
     */
    private static String transfer(String time, String pattern) {
        if (time == null || time.isEmpty()) return "";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(DAY, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
