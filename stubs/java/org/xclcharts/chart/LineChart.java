// Stand-in for xclcharts (no registry serves it): line chart; subclasses draw the lines.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.xclcharts.renderer.AxesChart;

import java.util.ArrayList;
import java.util.List;

public abstract class LineChart extends AxesChart {
    protected List<LineData> mDataSet;
    protected boolean mXCoordFirstTickmarksBegin = false;
    private boolean mLineAxisIntersectVisible = true;
    private final List<RectF> mPointRecords = new ArrayList<>();

    public void setDataSource(List<LineData> dataSet) {
        mDataSet = dataSet;
    }

    /** Points start on the first tick instead of the axis. */
    public void setmXCoordFirstTickmarksBegin(boolean begin) {
        mXCoordFirstTickmarksBegin = begin;
    }

    protected boolean getLineAxisIntersectVisible() {
        return mLineAxisIntersectVisible;
    }

    protected int getCategoryAxisCount() {
        return categoryAxis.getDataSet().size();
    }

    /** Screen y of a value on the data axis. */
    protected float getVPValPosition(double value) {
        float per = (float) ((value - dataAxis.getAxisMin()) / dataAxis.getAxisRange());
        return plotArea.getBottom() - getAxisScreenHeight() * per;
    }

    protected void savePointRecord(int dataId, int childId, float x, float y, float left, float top, float right, float bottom) {
        mPointRecords.add(new RectF(left, top, right, bottom));
    }

    protected abstract boolean renderVerticalPlot(Canvas canvas);

    @Override
    protected boolean postRender(Canvas canvas) throws Exception {
        mPointRecords.clear();
        return renderVerticalPlot(canvas);
    }
}
