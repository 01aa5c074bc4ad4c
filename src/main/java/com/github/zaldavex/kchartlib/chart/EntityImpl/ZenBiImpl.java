/*
 * Exposes getNew_bi, a value, a momentum, and a date as Date and long.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

import java.util.Date;

public interface ZenBiImpl {
    int getNew_bi();
    double getValue();
    double getMomentum();
    Date getDate();
    long getDateValue();
}
