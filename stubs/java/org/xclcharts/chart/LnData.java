// Stand-in for xclcharts (no registry serves it): style of one line series.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotLine;

public class LnData {
    private final PlotLine mPlotLine = new PlotLine();
    private String mLineKey = "";
    private XEnum.LineStyle mLineStyle = XEnum.LineStyle.SOLID;
    private boolean mLabelVisible = false;

    public LnData() {
    }

    protected void setLineKey(String key) {
        mLineKey = key == null ? "" : key;
    }

    public String getLineKey() {
        return mLineKey;
    }

    public PlotLine getPlotLine() {
        return mPlotLine;
    }

    public Paint getLinePaint() {
        return mPlotLine.getLinePaint();
    }

    public Paint getDotLabelPaint() {
        return mPlotLine.getDotLabelPaint();
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mPlotLine.getPlotDot().setDotStyle(style);
    }

    public void setDotRadius(int radius) {
        mPlotLine.getPlotDot().setDotRadius(radius);
    }

    public void setLabelVisible(boolean visible) {
        mLabelVisible = visible;
    }

    public void setLineStyle(XEnum.LineStyle style) {
        mLineStyle = style;
    }

    public XEnum.LineStyle getLineStyle() {
        return mLineStyle;
    }
}
