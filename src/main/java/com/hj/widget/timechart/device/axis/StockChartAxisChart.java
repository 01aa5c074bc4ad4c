/*
 * Holds the value axis, the time axis and two area rectangles of a stock chart, and recomputes the
 * rectangles on every postRender from plotArea. Callers read the axes through the getters and the
 * area sizes through getAxisScreenHeight and getAxisScreenWidth, which only hold this layout after
 * a render has set the areas. setShowDealPlot takes effect on the next render, where it decides
 * whether the volume area gets any height.
 */
package com.hj.widget.timechart.device.axis;

import android.content.Context;
import android.graphics.Canvas;

import com.hj.utils.DisplayUtil;
import com.hj.widget.timechart.device.BaseChart;
import com.hj.widget.timechart.device.StockChartAreaRender;

import java.text.DecimalFormat;

/**
 * Stock chart with a value axis and a time axis. Each render splits the plot area from top to
 * bottom into the price area (timePlotArea), the "成交量" band (mineCategroyHeight), the volume
 * area (dealPlotArea) and the band of time labels (timeCategroyHeight).
 */
public class StockChartAxisChart extends BaseChart {

    protected StockChartDataAxisRender dataAxis;
    protected StockChartCategoryAxisRender categoryAxis;
    protected StockChartAreaRender timePlotArea;
    protected StockChartAreaRender dealPlotArea;
    protected float timeCategroyHeight;
    protected float mineCategroyHeight;
    private boolean mShowDealPlot = true;

    public StockChartAxisChart(Context context) {
        super(context);
        dataAxis = new StockChartDataAxisRender();
        categoryAxis = new StockChartCategoryAxisRender();
        timePlotArea = new StockChartAreaRender();
        dealPlotArea = new StockChartAreaRender();
        // Heights of the time label band and the 成交量 band in pixels, converted from dp through
        // DisplayUtil once at construction.
        timeCategroyHeight = DisplayUtil.dip2px(context, 16);
        mineCategroyHeight = DisplayUtil.dip2px(context, 14);
        dataAxis.getDealCategroyPaint().setTextSize(DisplayUtil.dip2px(context, 9));
    }

    public StockChartDataAxisRender getDataAxis() {
        return dataAxis;
    }

    public StockChartCategoryAxisRender getCategoryAxis() {
        return categoryAxis;
    }

    public void setShowDealPlot(boolean showDealPlot) {
        mShowDealPlot = showDealPlot;
    }

    public float getAxisScreenHeight(StockChartAreaRender area) {
        return area.getBottom() - area.getTop();
    }

    public float getAxisScreenWidth() {
        return plotArea.getRight() - plotArea.getLeft();
    }

    /**
     * Width less an x offset in pixels; for example, an area from 10 to 310 with offset 20 gives
     * 280.
     */
    public float getAxisScreenWidth(int lineOffsetX, StockChartAreaRender area) {
        return area.getRight() - area.getLeft() - lineOffsetX;
    }

    /** Volume in 手 (100 shares), with 万手 or 亿手 for large ones, e.g. 3000000 gives "3.00万手". */
    public String calcAmountUnit(double amount) {
        // The thresholds are strict: 1000000 is 10000 lots, which is not over 10000, so it gives
        // "10000手". Under the 万 threshold the lots are truncated, so 150 gives "1手".
        double lots = amount / 100;
        DecimalFormat format = new DecimalFormat("0.00");
        if (lots > 100000000) {
            return format.format(lots / 100000000) + "亿手";
        } else if (lots > 10000) {
            return format.format(lots / 10000) + "万手";
        }
        return (int) lots + "手";
    }

    @Override
    protected boolean postRender(Canvas canvas) throws Exception {
        calcPlotRange();
        float left = plotArea.getLeft();
        float right = plotArea.getRight();
        float top = plotArea.getTop();
        float bottom = plotArea.getBottom() - timeCategroyHeight;
        // The price area gets three quarters of what is left after the time band and the 成交量 band.
        // For example, plot top 0, bottom 416 and bands of 32 and 28 give bottom 384 and
        // timeBottom (384 - 28) * 3 / 4 = 267.
        float timeBottom = mShowDealPlot ? top + (bottom - top - mineCategroyHeight) * 3 / 4 : bottom;
        setArea(timePlotArea, left, top, right, timeBottom);
        if (mShowDealPlot) {
            // The volume area starts below the 成交量 band, so with the numbers above it runs from
            // 295 to 384.
            setArea(dealPlotArea, left, timeBottom + mineCategroyHeight, right, bottom);
        } else {
            // A hidden volume area keeps zero height at the bottom, so getAxisScreenHeight returns
            // 0 for it and the price area takes all of 0 to 384.
            setArea(dealPlotArea, left, bottom, right, bottom);
        }
        return true;
    }

    private void setArea(StockChartAreaRender area, float left, float top, float right, float bottom) {
        area.setLeft(left);
        area.setTop(top);
        area.setRight(right);
        area.setBottom(bottom);
    }
}
