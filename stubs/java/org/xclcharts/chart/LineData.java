// Stand-in for xclcharts (no registry serves it): a line series with its values and dot colours.
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineData extends LnData {
    private final List<Double> mLinePoint;
    private final List<Integer> mDataColor;

    public LineData(String key, List<Double> linePoint, List<Integer> dotColors, int lineColor, XEnum.DotStyle dotStyle) {
        setLineKey(key);
        mLinePoint = linePoint;
        mDataColor = dotColors;
        getLinePaint().setColor(lineColor);
        getPlotLine().getDotPaint().setColor(lineColor);
        setDotStyle(dotStyle);
    }

    public List<Double> getLinePoint() {
        return mLinePoint;
    }

    public List<Integer> getmDataColor() {
        return mDataColor;
    }

    /** Item labels are drawn level. */
    public float getItemLabelRotateAngle() {
        return 0;
    }
}
