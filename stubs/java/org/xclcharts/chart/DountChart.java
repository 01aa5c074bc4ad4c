// Stand-in for xclcharts (no registry serves it): donut chart of PieData slices (percentages of
// 100, clockwise from the initial angle) with slice labels and a centre text.
package org.xclcharts.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.LabelBrokenLine;

import java.util.List;

public class DountChart extends XChart {
    protected float mRadius = 0;
    private boolean mRadiusSet = false;
    protected String mCenterText = "";
    protected Paint mPaintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XEnum.SliceLabelPosition mLabelPosition = XEnum.SliceLabelPosition.INNER;
    protected boolean mIsLabelLineSyncColor = false;
    protected boolean mIsLabelPointSyncColor = false;
    protected boolean mIsKeySyncColor = false;
    protected Paint mPaintLabelLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPaintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPaintKey = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mLabelBrokenLineLength = 20;
    protected boolean isShowKeyNearByLabel = false;
    protected float keyMarginLabel = 0;
    private final LabelBrokenLine mLabelBrokenLine = new LabelBrokenLine();
    private List<PieData> mDataSet;
    private float mInitialAngle = 0;
    private float mInnerSize = 0.6f;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DountChart() {
        mPaintCenterText.setTextAlign(Paint.Align.CENTER);
        mPaintCenterText.setTextSize(28);
        mPaintLabel.setTextAlign(Paint.Align.CENTER);
        mPaintLabel.setTextSize(18);
        mPaintKey.setTextSize(18);
        mPaintLabelLine.setColor(Color.GRAY);
        mInnerPaint.setColor(Color.WHITE);
    }

    /** Sizes that depend on the screen density follow this context. */
    public void setDrawViewContext(Context context) {
        mLabelBrokenLineLength = DensityUtil.dip2px(context, 10);
    }

    public void setInitialAngle(float angle) {
        mInitialAngle = angle;
    }

    public void setDataSource(List<PieData> dataSet) {
        mDataSet = dataSet;
    }

    /** The hole's radius as a share of the chart's radius. */
    public void setInnerSize(float size) {
        mInnerSize = size;
    }

    public void setRadius(float radius) {
        mRadius = radius;
        mRadiusSet = true;
    }

    public float getRadius() {
        return mRadius;
    }

    public void setLabelPosition(XEnum.SliceLabelPosition position) {
        mLabelPosition = position;
    }

    /** LINE labels always use the broken leader line, the only style there is. */
    public void setLabelStyle(XEnum.SliceLabelStyle style) {
    }

    public LabelBrokenLine getLabelBrokenLine() {
        return mLabelBrokenLine;
    }

    public Paint getLabelLinePaint() {
        return mPaintLabelLine;
    }

    public Paint getLabelPaint() {
        return mPaintLabel;
    }

    public Paint getPaintKey() {
        return mPaintKey;
    }

    public Paint getCenterTextPaint() {
        return mPaintCenterText;
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    /** Slices are always drawn in flat colours: there is no gradient to hide. */
    public void hideGradient() {
    }

    public void syncLabelLineColor() {
        mIsLabelLineSyncColor = true;
    }

    public void syncLabelPointColor() {
        mIsLabelPointSyncColor = true;
    }

    public void setKeyMarginLabel(float margin) {
        keyMarginLabel = margin;
    }

    public void setIsKeySyncColor(boolean sync) {
        mIsKeySyncColor = sync;
    }

    public void setShowKeyNearByLabel(boolean show) {
        isShowKeyNearByLabel = show;
    }

    public void renderCenterText(Canvas canvas) {
        if (mCenterText.length() > 0) {
            canvas.drawText(mCenterText, plotArea.getCenterX(), plotArea.getCenterY(), mPaintCenterText);
        }
    }

    /** Slices, the hole, each slice's label, then the centre text. */
    protected boolean renderPlot(Canvas canvas) {
        float cx = plotArea.getCenterX();
        float cy = plotArea.getCenterY();
        float r = getRadius();
        if (mDataSet != null) {
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float angle = mInitialAngle;
            for (PieData d : mDataSet) {
                float sweep = (float) (d.getPercentage() * 3.6);
                if (sweep <= 0) continue;
                mSlicePaint.setColor(d.getSliceColor());
                canvas.drawArc(oval, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
            canvas.drawCircle(cx, cy, r * mInnerSize, mInnerPaint);
            RectF prevLabel = new RectF();
            angle = mInitialAngle;
            for (PieData d : mDataSet) {
                float sweep = (float) (d.getPercentage() * 3.6);
                if (sweep <= 0) continue;
                if (!renderLabel(canvas, d, cx, cy, r, angle, sweep, prevLabel)) return false;
                angle += sweep;
            }
        }
        renderCenterText(canvas);
        return true;
    }

    /** The slice's label at its mid-angle: in the ring (INNER) or just outside it. */
    protected boolean renderLabel(Canvas canvas, PieData data, float cirX, float cirY, float radius,
                                  double offsetAngle, double currentAngle, RectF prevLabelBox) {
        if (mLabelPosition == XEnum.SliceLabelPosition.HIDE || data.getLabel() == null || data.getLabel().length() == 0) {
            return true;
        }
        // Every position other than INNER, including LINE and OUTSIDE, only places the text at 1.1
        // times the radius in this stub, with no leader line and no use of the label line, label
        // point or key colour sync settings, unlike xclcharts, which draws a broken leader line
        // for LINE labels.
        float r = mLabelPosition == XEnum.SliceLabelPosition.INNER ? radius * (1 + mInnerSize) / 2 : radius * 1.1f;
        MathHelper.getInstance().calcArcEndPointXY(cirX, cirY, r, (float) (offsetAngle + currentAngle / 2));
        canvas.drawText(data.getLabel(), MathHelper.getInstance().getPosX(), MathHelper.getInstance().getPosY(), mPaintLabel);
        return true;
    }

    @Override
    protected boolean postRender(Canvas canvas) throws Exception {
        if (!mRadiusSet) {
            mRadius = Math.min(plotArea.getWidth(), plotArea.getHeight()) / 2;
        }
        return renderPlot(canvas);
    }
}
