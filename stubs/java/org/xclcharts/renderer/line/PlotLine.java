// Stand-in for xclcharts (no registry serves it): paints and dot of one line.
package org.xclcharts.renderer.line;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * Holds the line, dot and dot-label paints and the dot shape of one plotted line, with blue
 * default colours.
 */
public class PlotLine {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotDot mPlotDot = new PlotDot();

    public PlotLine() {
        mLinePaint.setColor(Color.rgb(34, 125, 255));
        mLinePaint.setStrokeWidth(2);
        mDotPaint.setColor(Color.rgb(34, 125, 255));
        mDotLabelPaint.setTextSize(18);
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public Paint getDotPaint() {
        return mDotPaint;
    }

    public Paint getDotLabelPaint() {
        return mDotLabelPaint;
    }

    public PlotDot getPlotDot() {
        return mPlotDot;
    }

    public XEnum.DotStyle getDotStyle() {
        return mPlotDot.getDotStyle();
    }
}
