package com.github.zaldavex.kchartlib.chart.EntityImpl;

/**
 * RSI over 6, 12 and 24 bars.
 */
public interface RSIImpl {
    double getRsi1();
    double getRsi2();
    double getRsi3();
}
