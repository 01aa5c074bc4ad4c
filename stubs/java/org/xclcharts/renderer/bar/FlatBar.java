// Stand-in for xclcharts (no registry serves it): flat bars and their item labels.
package org.xclcharts.renderer.bar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class FlatBar {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mItemLabelVisible = false;
    private boolean mItemLabelColorSameBar = false;
    private XEnum.BarStyle mBarStyle = XEnum.BarStyle.FILL;
    private float mTickSpacePercent = 0.7f;
    private double mInnerMargin = 0.2;
    private int mStrokeWidth = 1;
    private int mFillAlpha = 255;

    public FlatBar() {
        mBarPaint.setColor(Color.rgb(252, 210, 9));
        mItemLabelPaint.setColor(Color.BLACK);
        mItemLabelPaint.setTextSize(18);
        mItemLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getBarPaint() {
        return mBarPaint;
    }

    public Paint getItemLabelPaint() {
        return mItemLabelPaint;
    }

    public void setItemLabelVisible(boolean visible) {
        mItemLabelVisible = visible;
    }

    public boolean getItemLabelsVisible() {
        return mItemLabelVisible;
    }

    public void setmShowItemLabelColorSameBar(boolean same) {
        mItemLabelColorSameBar = same;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        mBarStyle = style;
    }

    public XEnum.BarStyle getBarStyle() {
        return mBarStyle;
    }

    /** Share of a category step the bars of one category take, 0..1. */
    public void setmBarTickSpacePercent(float percent) {
        mTickSpacePercent = percent;
    }

    /** Share of the bars' width given to the gaps between them, 0..1. */
    public void setBarInnerMargin(double margin) {
        mInnerMargin = margin;
    }

    public void setBarStrokeWidth(int width) {
        mStrokeWidth = width;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    /** {bar width, gap} for barNumber bars in one step of XSteps; null when there are no bars. */
    public float[] getBarWidthAndMargin(float XSteps, int barNumber) {
        if (barNumber <= 0) return null;
        float total = XSteps * mTickSpacePercent;
        float margins = (float) (total * mInnerMargin);
        return new float[]{(total - margins) / barNumber, margins / barNumber};
    }

    /** A bar between the two corners in any order: filled, or for OUTLINE a translucent fill and an outline. */
    public void renderBar(float left, float top, float right, float bottom, Canvas canvas) {
        float l = Math.min(left, right), r = Math.max(left, right);
        float t = Math.min(top, bottom), b = Math.max(top, bottom);
        if (mBarStyle == XEnum.BarStyle.OUTLINE) {
            int color = mBarPaint.getColor();
            mBarPaint.setStyle(Paint.Style.FILL);
            mBarPaint.setAlpha(mFillAlpha);
            canvas.drawRect(l, t, r, b, mBarPaint);
            mBarPaint.setColor(color);
            mBarPaint.setStyle(Paint.Style.STROKE);
            mBarPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawRect(l, t, r, b, mBarPaint);
            mBarPaint.setStyle(Paint.Style.FILL);
        } else {
            mBarPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(l, t, r, b, mBarPaint);
        }
    }

    public void renderBarItemLabel(String text, float x, float y, Canvas canvas) {
        if (!mItemLabelVisible || text == null) return;
        if (mItemLabelColorSameBar) {
            mItemLabelPaint.setColor(mBarPaint.getColor());
        }
        canvas.drawText(text, x, y, mItemLabelPaint);
    }
}
