package com.github.zaldavex.kchartlib.chart.EntityImpl;

/**
 * KDJ(9,3,3) of one bar.
 */
public interface KDJImpl {
    double getK();
    double getD();
    double getJ();
}
