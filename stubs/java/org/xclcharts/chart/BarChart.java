// Stand-in for xclcharts (no registry serves it): vertical bar chart; subclasses draw the bars.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.FlatBar;
import org.xclcharts.renderer.line.PlotCustomLine;

import java.util.ArrayList;
import java.util.List;

public abstract class BarChart extends AxesChart {
    protected List<BarData> mDataSet;
    protected FlatBar mFlatBar = new FlatBar();
    protected XEnum.BarCenterStyle mBarCenterStyle = XEnum.BarCenterStyle.TICKMARKS;
    protected PlotCustomLine mCustomLine = null;
    private XEnum.AxisLocation mCategoryAxisLocation = XEnum.AxisLocation.BOTTOM;
    private IFormatterDoubleCallBack mItemLabelFormatter;
    private final List<RectF> mBarRecords = new ArrayList<>();

    public void setDataSource(List<BarData> dataSet) {
        mDataSet = dataSet;
    }

    public void setCustomLines(List<CustomLineData> lines) {
        if (mCustomLine == null) mCustomLine = new PlotCustomLine();
        mCustomLine.setCustomLines(lines);
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        mItemLabelFormatter = formatter;
    }

    public void setmBarCenterStyle(XEnum.BarCenterStyle style) {
        mBarCenterStyle = style;
    }

    public void setCategoryAxisLocation(XEnum.AxisLocation location) {
        mCategoryAxisLocation = location;
    }

    protected XEnum.AxisLocation getCategoryAxisLocation() {
        return mCategoryAxisLocation;
    }

    public FlatBar getBar() {
        return mFlatBar;
    }

    public FlatBar getFlatBar() {
        return mFlatBar;
    }

    /** Steps across the plot: one per category for SPACE, else one more so bars sit on inner ticks. */
    protected int getCateTickCount() {
        int count = categoryAxis.getDataSet() == null ? 0 : categoryAxis.getDataSet().size();
        return mBarCenterStyle == XEnum.BarCenterStyle.SPACE ? count : count + 1;
    }

    protected int getDatasetSize(List<BarData> dataSet) {
        int n = 0;
        if (dataSet != null) {
            for (BarData d : dataSet) {
                if (d.getDataSet() != null) n++;
            }
        }
        return n;
    }

    protected void setBarDataColor(Paint paint, List<Integer> colors, int index, int defColor) {
        paint.setColor(colors != null && colors.size() > index ? colors.get(index) : defColor);
    }

    /**
     * dataId and childId are ignored and only the rectangle is kept, so a record cannot be traced
     * back to its series and bar as the library's click lookup does.
     */
    protected void saveBarRectFRecord(int dataId, int childId, float left, float top, float right, float bottom) {
        mBarRecords.add(new RectF(left, top, right, bottom));
    }

    protected String getFormatterItemLabel(Double value) {
        return mItemLabelFormatter == null ? String.valueOf(value) : mItemLabelFormatter.doubleFormatter(value);
    }

    /** The data axis line on the left, with a label at each step, when the axis is shown. */
    protected void renderVerticalBarDataAxis(Canvas canvas) {
        if (!dataAxis.getVisible()) return;
        dataAxis.renderAxis(canvas, plotArea.getLeft(), plotArea.getBottom(), plotArea.getLeft(), plotArea.getTop());
        double steps = dataAxis.getAxisSteps();
        if (steps <= 0 || dataAxis.getAxisRange() <= 0 || dataAxis.getAxisRange() / steps > 100) return;
        Paint paint = dataAxis.getTickLabelPaint();
        paint.setTextAlign(Paint.Align.RIGHT);
        for (double v = dataAxis.getAxisMin(); v <= dataAxis.getAxisMax(); v += steps) {
            float y = plotArea.getBottom() - (float) ((v - dataAxis.getAxisMin()) / dataAxis.getAxisRange()) * getAxisScreenHeight();
            // Tick labels go through the item-label formatter here, whereas in xclcharts the data
            // axis has its own label formatter for them.
            canvas.drawText(getFormatterItemLabel(v), plotArea.getLeft() - 4, y, paint);
        }
    }

    protected abstract boolean renderVerticalBar(Canvas canvas);

    protected abstract void renderVerticalBarCategoryAxis(Canvas canvas);

    @Override
    protected boolean postRender(Canvas canvas) throws Exception {
        mBarRecords.clear();
        boolean ret = renderVerticalBar(canvas);
        categoryAxis.renderAxis(canvas, plotArea.getLeft(), plotArea.getBottom(), plotArea.getRight(), plotArea.getBottom());
        return ret;
    }
}
