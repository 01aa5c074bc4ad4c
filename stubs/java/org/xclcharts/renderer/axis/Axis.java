// Stand-in for xclcharts (no registry serves it): what the data and category axes share.
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Axis {
    private boolean mVisible = true;
    private boolean mAxisLineVisible = true;
    private boolean mTickMarksVisible = true;
    private boolean mTickLabelVisible = true;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint.Align mHorizontalTickAlign = Paint.Align.LEFT;

    public Axis() {
        mAxisPaint.setColor(Color.rgb(200, 200, 200));
        mAxisPaint.setStrokeWidth(1);
        mTickMarksPaint.setColor(Color.rgb(200, 200, 200));
        mTickLabelPaint.setColor(Color.GRAY);
        mTickLabelPaint.setTextSize(18);
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public void setAxisLineVisible(boolean visible) {
        mAxisLineVisible = visible;
    }

    public boolean getAxisLineVisible() {
        return mAxisLineVisible;
    }

    public void setTickMarksVisible(boolean visible) {
        mTickMarksVisible = visible;
    }

    public boolean getTickMarksVisible() {
        return mTickMarksVisible;
    }

    public void setTickLabelVisible(boolean visible) {
        mTickLabelVisible = visible;
    }

    public boolean getTickLabelVisible() {
        return mTickLabelVisible;
    }

    public Paint getAxisPaint() {
        return mAxisPaint;
    }

    public Paint getTickMarksPaint() {
        return mTickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }

    public void setHorizontalTickAlign(Paint.Align align) {
        mHorizontalTickAlign = align;
    }

    /** The axis line, drawn only while the axis and its line are visible. */
    public void renderAxis(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        if (mVisible && mAxisLineVisible) {
            canvas.drawLine(startX, startY, stopX, stopY, mAxisPaint);
        }
    }
}
