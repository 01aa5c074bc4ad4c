package com.github.zaldavex.kchartlib.chart.EntityImpl;

/**
 * MACD(12,26,9) of one bar: DIF, DEA and the MACD bar value.
 */
public interface MACDImpl {
    double getDif();
    double getDea();
    double getMacd();
}
