// Stand-in for xclcharts (no registry serves it): horizontal reference lines at data values.
package org.xclcharts.renderer.line;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.plot.PlotArea;

import java.util.List;

/**
 * Draws each custom line horizontally across the plot area at a height scaled linearly from the
 * axis minimum, after setCustomLines and setVerticalPlot are called.
 */
public class PlotCustomLine {
    private List<CustomLineData> mLines;
    private DataAxis mDataAxis;
    private PlotArea mPlotArea;
    private float mAxisScreenHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setCustomLines(List<CustomLineData> lines) {
        mLines = lines;
    }

    public void setVerticalPlot(DataAxis dataAxis, PlotArea plotArea, float axisScreenHeight) {
        mDataAxis = dataAxis;
        mPlotArea = plotArea;
        mAxisScreenHeight = axisScreenHeight;
    }

    public void renderVerticalCustomlinesDataAxis(Canvas canvas) {
        if (mLines == null || mDataAxis == null || mDataAxis.getAxisRange() == 0) {
            return;
        }
        for (CustomLineData line : mLines) {
            float y = mPlotArea.getBottom()
                    - (float) ((line.getValue() - mDataAxis.getAxisMin()) / mDataAxis.getAxisRange()) * mAxisScreenHeight;
            mPaint.setColor(line.getColor());
            mPaint.setStrokeWidth(line.getLineStroke());
            canvas.drawLine(mPlotArea.getLeft(), y, mPlotArea.getRight(), y, mPaint);
        }
    }
}
