// Stand-in for xclcharts (no registry serves it): what every chart shares: its range, padding,
// plot area, grid and title.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.DrawHelper;
import org.xclcharts.renderer.plot.PlotArea;
import org.xclcharts.renderer.plot.PlotGrid;
import org.xclcharts.renderer.plot.PlotGridRender;
import org.xclcharts.renderer.plot.PlotTitle;

public abstract class XChart {
    protected PlotArea plotArea = new PlotArea();
    protected PlotGridRender plotGrid = new PlotGridRender();
    private final PlotTitle mPlotTitle = new PlotTitle();
    private String mTitle = "";
    private float mLeft, mTop, mWidth, mHeight;
    private float mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private boolean mApplyBackgroundColor = false;
    private final Paint mBackgroundPaint = new Paint();

    public XChart() {
        mBackgroundPaint.setColor(Color.WHITE);
    }

    public void setPadding(float left, float top, float right, float bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setChartRange(float width, float height) {
        setChartRange(0, 0, width, height);
    }

    public void setChartRange(float startX, float startY, float width, float height) {
        mLeft = startX;
        mTop = startY;
        mWidth = width;
        mHeight = height;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
    }

    public PlotTitle getPlotTitle() {
        return mPlotTitle;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    /** The chart rectangle less the padding, and less the title's line when there is a title. */
    protected void calcPlotRange() {
        float top = mTop + mPaddingTop;
        float bottom = mTop + mHeight - mPaddingBottom;
        if (mTitle.length() > 0) {
            float h = DrawHelper.getInstance().getPaintFontHeight(mPlotTitle.getTitlePaint());
            if (mPlotTitle.getVerticalAlign() == XEnum.VerticalAlign.TOP) top += h; else bottom -= h;
        }
        plotArea.set(mLeft + mPaddingLeft, top, mLeft + mWidth - mPaddingRight, bottom);
    }

    private void renderTitle(Canvas canvas) {
        if (mTitle.length() == 0) return;
        Paint paint = mPlotTitle.getTitlePaint();
        float x;
        if (mPlotTitle.getTitleAlign() == XEnum.ChartTitleAlign.LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = mLeft + mPaddingLeft + mPlotTitle.getOffsetX();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = mLeft + mWidth / 2 + mPlotTitle.getOffsetX();
        }
        float y = mPlotTitle.getVerticalAlign() == XEnum.VerticalAlign.TOP
                ? mTop + mPaddingTop - paint.getFontMetrics().ascent
                : mTop + mHeight - mPaddingBottom - paint.getFontMetrics().descent;
        canvas.drawText(mTitle, x, y, paint);
    }

    public boolean render(Canvas canvas) throws Exception {
        if (canvas == null || mWidth <= 0 || mHeight <= 0) return false;
        calcPlotRange();
        if (mApplyBackgroundColor) {
            canvas.drawRect(mLeft, mTop, mLeft + mWidth, mTop + mHeight, mBackgroundPaint);
        }
        renderTitle(canvas);
        return postRender(canvas);
    }

    protected abstract boolean postRender(Canvas canvas) throws Exception;

    protected float add(float v1, float v2) {
        return v1 + v2;
    }

    protected float sub(float v1, float v2) {
        return v1 - v2;
    }

    protected float mul(float v1, float v2) {
        return v1 * v2;
    }

    protected float div(float v1, float v2) {
        return v1 / v2;
    }
}
