/*
 * Renders chart values with two decimals in the default locale, so 3.14159 becomes "3.14".
 */
package com.github.zaldavex.kchartlib.chart.formatter;

import com.github.zaldavex.kchartlib.chart.impl.IValueFormatter;

public class ValueFormatter implements IValueFormatter {
    @Override
    public String format(double value) {
        return String.format("%.2f", value);
    }
}
