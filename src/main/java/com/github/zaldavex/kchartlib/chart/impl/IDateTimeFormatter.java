package com.github.zaldavex.kchartlib.chart.impl;

import java.util.Date;

/**
 * Formats the dates on the chart's time axis.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
