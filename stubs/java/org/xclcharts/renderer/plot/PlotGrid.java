// Stand-in for xclcharts (no registry serves it): grid line settings of a chart.
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * Stores whether grid lines show, and their styles and paints; both directions start hidden and
 * solid, and PlotGridRender reads the protected flags and styles when drawing.
 */
public class PlotGrid {
    protected boolean mShowHorizontalLines = false;
    protected boolean mShowVerticalLines = false;
    protected XEnum.LineStyle mHorizontalLineStyle = XEnum.LineStyle.SOLID;
    protected XEnum.LineStyle mVerticalLineStyle = XEnum.LineStyle.SOLID;
    private final Paint mHorizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVerticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        mHorizontalLinePaint.setColor(Color.rgb(212, 212, 212));
        mHorizontalLinePaint.setStrokeWidth(1);
        mVerticalLinePaint.setColor(Color.rgb(212, 212, 212));
        mVerticalLinePaint.setStrokeWidth(1);
    }

    public void showHorizontalLines() {
        mShowHorizontalLines = true;
    }

    public void showVerticalLines() {
        mShowVerticalLines = true;
    }

    public void hideHorizontalLines() {
        mShowHorizontalLines = false;
    }

    public void hideVerticalLines() {
        mShowVerticalLines = false;
    }

    public boolean isShowVerticalLines() {
        return mShowVerticalLines;
    }

    public Paint getHorizontalLinePaint() {
        return mHorizontalLinePaint;
    }

    public Paint getVerticalLinePaint() {
        return mVerticalLinePaint;
    }

    public void setHorizontalLineStyle(XEnum.LineStyle style) {
        mHorizontalLineStyle = style;
    }

    public void setVerticalLineStyle(XEnum.LineStyle style) {
        mVerticalLineStyle = style;
    }
}
