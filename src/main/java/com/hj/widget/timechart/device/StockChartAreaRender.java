package com.hj.widget.timechart.device;

/**
 * A rectangle of the chart (the whole plot, or its price or volume part).
 */
public class StockChartAreaRender extends StockChartPlotArea {

    private float mLeft, mTop, mRight, mBottom;

    public float getLeft() {
        return mLeft;
    }

    public void setLeft(float left) {
        mLeft = left;
    }

    public float getTop() {
        return mTop;
    }

    public void setTop(float top) {
        mTop = top;
    }

    public float getRight() {
        return mRight;
    }

    public void setRight(float right) {
        mRight = right;
    }

    public float getBottom() {
        return mBottom;
    }

    public void setBottom(float bottom) {
        mBottom = bottom;
    }

    /** The border takes one pixel on each side while it is shown. */
    public float getPlotBoderWidth() {
        return mIsShowBorder ? 1 : 0;
    }
}
