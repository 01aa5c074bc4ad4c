/*
 * Candle data for the chart: open, close, high and low prices, MA5/MA10/MA20 prices, and a date as
 * Date and long.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

import java.util.Date;

public interface CandleImpl {
    double getOpenPrice();
    double getClosePrice();
    double getHighPrice();
    double getLowPrice();
    double getMA5Price();
    double getMA10Price();
    double getMA20Price();
    Date getDate();
    long getDateValue();
}
