/*
 * Volume data read by DealDraw: amount, open and close prices, and amount averages.
 */
package com.github.zaldavex.kchartlib.chart.EntityImpl;

public interface DealImpl {
    double getAmount();
    double getOpenPrice();
    double getClosePrice();
    double getMA5Amount();
    double getMA10Amount();
    double getMA20Amount();
}
