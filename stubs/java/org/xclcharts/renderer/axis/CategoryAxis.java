// Stand-in for xclcharts (no registry serves it): the category axis of a chart.
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;

import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class CategoryAxis extends Axis {
    private List<String> mDataSet = new ArrayList<>();
    private float mTickLabelMargin = 0;
    private XEnum.VerticalAlign mTickPosition = XEnum.VerticalAlign.BOTTOM;
    private IFormatterTextCallBack mLabelFormatter;

    public void setDataBuilding(List<String> dataSet) {
        mDataSet = dataSet;
    }

    public List<String> getDataSet() {
        return mDataSet;
    }

    public void setTickLabelMargin(int margin) {
        mTickLabelMargin = margin;
    }

    public void setVerticalTickPosition(XEnum.VerticalAlign position) {
        mTickPosition = position;
    }

    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        mLabelFormatter = formatter;
    }

    /**
     * The label for the tick at (x, y): below y (or above for TOP), tickLabelMargin away, drawn
     * with the tick label paint's own alignment.
     */
    public void renderAxisVerticalTick(Canvas canvas, float x, float y, String text) {
        if (!getVisible()) return;
        if (getTickMarksVisible()) {
            float len = mTickPosition == XEnum.VerticalAlign.TOP ? -5 : 5;
            canvas.drawLine(x, y, x, y + len, getTickMarksPaint());
        }
        if (!getTickLabelVisible() || text == null) return;
        String label = mLabelFormatter == null ? text : mLabelFormatter.textFormatter(text);
        float baseline;
        if (mTickPosition == XEnum.VerticalAlign.TOP) {
            baseline = y - mTickLabelMargin;
        } else {
            baseline = y + mTickLabelMargin - getTickLabelPaint().getFontMetrics().ascent;
        }
        canvas.drawText(label, x, baseline, getTickLabelPaint());
    }
}
