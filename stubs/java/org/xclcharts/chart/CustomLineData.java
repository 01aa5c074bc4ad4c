// Stand-in for xclcharts (no registry serves it): a horizontal reference line at a value.
package org.xclcharts.chart;

public class CustomLineData {
    private final Double mValue;
    private final int mColor;
    private int mLineStroke = 1;

    public CustomLineData(Double value, int color) {
        mValue = value;
        mColor = color;
    }

    public double getValue() {
        return mValue;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineStroke(int stroke) {
        mLineStroke = stroke;
    }

    public int getLineStroke() {
        return mLineStroke;
    }
}
