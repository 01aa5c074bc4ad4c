/*
 * Turns dates into display strings and chooses SimpleDateFormat pattern strings for each chart
 * draw mode. format writes the date through the shared "yyyy/MM/dd" formatter in DateUtil. The
 * three static methods format nothing themselves. Each maps an EnumDrawMode to a pattern:
 * getTimeFormat for labels, getTimeFormatForAxis for the axis, and getRequestTimeFormat for
 * compact request timestamps.
 */
package com.github.zaldavex.kchartlib.chart.formatter;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.impl.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.Date;


public class DateFormatter implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        // A null date yields "" instead of throwing, so callers can use the result directly.
        return date != null ? DateUtil.DateFormat.format(date) : "";
    }

    /**
     * Returns null for a mode not listed below, including a null mode, because every comparison
     * then fails. The date is read only in the one- and five-minute branches, so other modes
     * accept a null date.
     */
    public static String getTimeFormat(EnumDrawMode chartrType, Date date) {
        String timeFormat = null;
        if (chartrType == EnumDrawMode.dayKChart)
            timeFormat = "yyyy-MM";
        else if (chartrType == EnumDrawMode.weekChart)
            timeFormat = "yyyy-MM";
        else if (chartrType == EnumDrawMode.monthChart)
            timeFormat = "yyyy";
        else if (chartrType == EnumDrawMode.oneMChart)
            timeFormat = date.getHours() == 9 ? "MM-dd" : "HH:mm";
        else if (chartrType == EnumDrawMode.fiveMChart)
            timeFormat = date.getHours() == 9 ? "MM-dd" : "HH:mm";
        else if (chartrType == EnumDrawMode.fifteenMChart)
            timeFormat = "MM-dd";
        else if (chartrType == EnumDrawMode.thirtyMChart)
            timeFormat = "MM-dd";
        else if (chartrType == EnumDrawMode.hourMchart)
            timeFormat = "MM-dd";
        return timeFormat;
    }

    /**
     * Daily, weekly and monthly modes show the full date. Every other mode, including any not
     * listed, falls through to "MM-dd HH:mm". Switching on a null enum throws
     * NullPointerException.
     */
    public static String getTimeFormatForAxis(EnumDrawMode chartrType, Date date) {
        String timeFormat = null;
        switch (chartrType) {
            case weekChart:
            case dayKChart:
            case monthChart:
                timeFormat = "yyyy-MM-dd";
                break;
            case oneMChart:
            case fiveMChart:
            case fifteenMChart:
            case thirtyMChart:
            case hourMchart:
            default:
                timeFormat = "MM-dd HH:mm";
                break;
        }
        return timeFormat;
    }

    /**
     * Uses the same split as the axis patterns but in digits only: "yyyyMMdd" for day-based modes
     * and "yyyyMMddHHmm" for everything else.
     */
    public static String getRequestTimeFormat(EnumDrawMode chartrType, Date date) {
        String timeFormat = null;
        switch (chartrType) {
            case weekChart:
            case dayKChart:
            case monthChart:
                timeFormat = "yyyyMMdd";
                break;
            case oneMChart:
            case fiveMChart:
            case fifteenMChart:
            case thirtyMChart:
            case hourMchart:
            default:
                timeFormat = "yyyyMMddHHmm";
                break;
        }
        return timeFormat;
    }
}
