package com.github.zaldavex.kchartlib.chart.impl;

/**
 * Formats a value for display on the chart.
 */
public interface IValueFormatter {
    String format(double value);
}
