/*
 * Formats a date as "HH:mm" through the shared DateUtil formatter, parses strings with a
 * caller-given pattern, and counts whole days between two times. The string overload of
 * calcDateDifferDay parses both sides with one formatter, then hands their millisecond values to
 * the long overload.
 */
package com.github.zaldavex.kchartlib.chart.formatter;

import com.github.zaldavex.kchartlib.chart.impl.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter implements IDateTimeFormatter {

    private static final int oneMinute = 60 * 1000;
    private static final int oneHour = 60 * 60 * 1000;
    /**
     * oneDay is 86,400,000 ms, the divisor for day counts. All four constants fit in int, since
     * oneWeek is 604,800,000.
     */
    private static final int oneDay = 24 * 60 * 60 * 1000;
    private static final int oneWeek = 7 * 24 * 60 * 60 * 1000;
    private static final String defaultFormat = "yyyy/MM/dd";

    @Override
    public String format(Date date) {
        if (date == null) return "";
        return DateUtil.shortTimeFormat.format(date);
    }

    /**
     * Builds a new formatter per call and returns null when the text does not match the pattern.
     */
    public static Date format(String fromat, String sourceString) {
        SimpleDateFormat simpfmt = new SimpleDateFormat(fromat);
        Date fmtval = null;
        try {
            fmtval = simpfmt.parse(sourceString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fmtval;
    }

    /**
     * A null or empty pattern falls back to "yyyy/MM/dd". Any exception during parsing leaves the
     * result at 0, the same value that equal dates give. The sign follows begin minus end.
     */
    public static long calcDateDifferDay(String dBegin, String dEnd, String format) {
        if (format == null || format.length() == 0)
            format = defaultFormat;
        SimpleDateFormat simpfmt = new SimpleDateFormat(format);
        long days = 0;
        try {
            Date begin = simpfmt.parse(dBegin);
            Date end = simpfmt.parse(dEnd);
            days = calcDateDifferDay(begin.getTime(), end.getTime());
        } catch (Exception e) {
        }
        return days;
    }

    public static long calcDateDifferDay(long timeBegin, long timeEnd) {
        // Integer division truncates toward zero, so +36 hours gives 1 and -36 hours gives -1.
        int days = (int) ((timeBegin - timeEnd) / (oneDay));
        return days;
    }

}
