package com.hj.widget.timechart.device;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Look of a chart's plot area: its background and whether a border is drawn round it.
 */
public class StockChartPlotArea {

    private final Paint mBackgroundPaint = new Paint();
    protected boolean mIsShowBorder = false;

    public StockChartPlotArea() {
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.WHITE);
    }

    public Paint getBackgroundPaint() {
        return mBackgroundPaint;
    }

    public void setIsShowBorder(boolean isShowBorder) {
        mIsShowBorder = isShowBorder;
    }
}
