package com.github.zaldavex.kchartlib.chart.EntityImpl;

/**
 * BOLL(20,2) of one bar: upper band, middle line and lower band.
 */
public interface BOLLImpl {
    double getUp();
    double getMb();
    double getDn();
}
