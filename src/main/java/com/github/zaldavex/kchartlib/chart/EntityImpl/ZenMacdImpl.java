/*
 * Exposes getSale and a date as both Date and long.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

import java.util.Date;

public interface ZenMacdImpl {
    int getSale();
    Date getDate();
    long getDateValue();
}
