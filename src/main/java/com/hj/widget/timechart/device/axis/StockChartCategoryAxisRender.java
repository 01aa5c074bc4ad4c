package com.hj.widget.timechart.device.axis;

import android.graphics.Color;

import org.xclcharts.renderer.axis.CategoryAxis;

/**
 * Time axis of the intraday and five-day charts.
 */
public class StockChartCategoryAxisRender extends CategoryAxis {

    /** Labels take the chart's text colour: grey by day (0), white by night. */
    public void setDrawModeColor(int drawModeColor) {
        getTickLabelPaint().setColor(drawModeColor == 0 ? Color.rgb(134, 134, 134) : Color.WHITE);
    }
}
