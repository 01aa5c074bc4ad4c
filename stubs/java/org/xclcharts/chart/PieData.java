// Stand-in for xclcharts (no registry serves it): one slice of a pie or donut; percentage is out of 100.
package org.xclcharts.chart;

public class PieData {
    private final String mKey;
    private final String mLabel;
    private final double mPercentage;
    private final int mSliceColor;

    public PieData(String key, String label, double percentage, int sliceColor) {
        mKey = key;
        mLabel = label;
        mPercentage = percentage;
        mSliceColor = sliceColor;
    }

    public String getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }

    public double getPercentage() {
        return mPercentage;
    }

    public int getSliceColor() {
        return mSliceColor;
    }
}
