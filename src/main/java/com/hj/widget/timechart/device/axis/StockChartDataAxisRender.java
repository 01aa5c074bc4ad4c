package com.hj.widget.timechart.device.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hj.widget.timechart.device.BaseChart;

import org.xclcharts.renderer.axis.DataAxis;

/**
 * Value axis of the intraday and five-day charts: its range, the tick being drawn, its labels and
 * the paint of the "成交量" band.
 */
public class StockChartDataAxisRender extends DataAxis {

    private final Paint mDealCategroyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAxisTickCurrentID = 0;

    public Paint getDealCategroyPaint() {
        return mDealCategroyPaint;
    }

    /** Number of steps between the axis minimum and maximum. */
    public int getAixTickCount() {
        if (getAxisSteps() <= 0) {
            return 0;
        }
        return (int) Math.round(getAxisRange() / getAxisSteps());
    }

    public void setAxisTickCurrentID(int id) {
        mAxisTickCurrentID = id;
    }

    /** Every other tick, from the first, is a primary one. */
    public boolean isPrimaryTick() {
        return mAxisTickCurrentID % 2 == 0;
    }

    /** Labels take the chart's text colour: grey by day (0), white by night. */
    public void setDrawModeColor(int drawModeColor) {
        getTickLabelPaint().setColor(drawModeColor == 0 ? Color.rgb(134, 134, 134) : Color.WHITE);
    }

    /** A tick label with its baseline at (x, y), aligned as setHorizontalTickAlign says. */
    public void renderAxisHorizontalTick(BaseChart chart, Canvas canvas, float x, float y, String text) {
        if (!getVisible() || !getTickLabelVisible()) {
            return;
        }
        getTickLabelPaint().setTextAlign(mHorizontalTickAlign);
        canvas.drawText(text, x, y, getTickLabelPaint());
    }
}
