/*
 * Spans a start and end date, each as Date and long, with min_low, max_high, low_tail, high_head,
 * a level and getNew_bi.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

import java.util.Date;

public interface ZenZsImpl {
    double getMin_low();
    double getMax_high();
    double getLow_tail();
    double getHigh_head();
    int getLevel();
    int getNew_bi();
    Date getStartDate();
    Date getEndDate();
    long getStartDateValue();
    long getEndDateValue();
}
