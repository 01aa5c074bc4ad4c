// Stand-in for xclcharts (no registry serves it): one bar series with a colour per bar.
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    private final List<Double> mDataSet;
    private final List<Integer> mDataColor;
    private final int mColor;

    public BarData(String key, List<Double> dataSet, List<Integer> dataColor, int color) {
        mDataSet = dataSet;
        mDataColor = dataColor;
        mColor = color;
    }

    public List<Double> getDataSet() {
        return mDataSet;
    }

    public List<Integer> getDataColor() {
        return mDataColor;
    }

    public int getColor() {
        return mColor;
    }
}
