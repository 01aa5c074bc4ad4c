// Stand-in for xclcharts (no registry serves it): style of a chart's title.
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * Holds the title paint, horizontal and vertical alignment and x offset, defaulting to black
 * size-24 text centred at the top.
 */
public class PlotTitle {
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.ChartTitleAlign mAlign = XEnum.ChartTitleAlign.CENTER;
    private XEnum.VerticalAlign mVerticalAlign = XEnum.VerticalAlign.TOP;
    private float mOffsetX = 0;

    public PlotTitle() {
        mTitlePaint.setColor(Color.BLACK);
        mTitlePaint.setTextSize(24);
    }

    public Paint getTitlePaint() {
        return mTitlePaint;
    }

    public void setTitleAlign(XEnum.ChartTitleAlign align) {
        mAlign = align;
    }

    public XEnum.ChartTitleAlign getTitleAlign() {
        return mAlign;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        mVerticalAlign = align;
    }

    public XEnum.VerticalAlign getVerticalAlign() {
        return mVerticalAlign;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public float getOffsetX() {
        return mOffsetX;
    }
}
