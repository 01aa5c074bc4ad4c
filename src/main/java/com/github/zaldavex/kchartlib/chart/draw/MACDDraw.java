/*
 * Draws the MACD child chart one point at a time: a bar between the zero line and the point's MACD
 * value, plus DIF and DEA segments joined to the previous point. The view turns values into y
 * positions through getChildY and drawChildLine. The range it scales to comes from getMaxValue and
 * getMinValue over all three values. drawText writes the title and the three current values in a
 * row, each placed right after the measured width of the one before.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.MACDImpl;
import com.github.zaldavex.kchartlib.chart.impl.IChartDraw;

/**
 * Child chart MACD(12,26,9): MACD bars from the zero line (red above, green below) with the DIF
 * and DEA lines.
 */
public class MACDDraw implements IChartDraw<MACDImpl> {
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDifPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDeaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Full bar width in pixels, 0 until setMacdWidth is called; each bar spans half of it on
     * either side of the point's x.
     */
    private float mMacdWidth;
    private float defaultPadding;

    public MACDDraw(BaseKChartView view) {
        mRedPaint.setColor(view.getRedColor());
        mGreenPaint.setColor(view.getGreenColor());
        mTextPaint.setColor(view.getTextColor());
        mTextPaint.setTextSize(view.dp2px(8));
        mRedPaint.setTextSize(view.dp2px(8));
        mGreenPaint.setTextSize(view.dp2px(8));
        mDifPaint.setTextSize(view.dp2px(8));
        mDeaPaint.setTextSize(view.dp2px(8));
        defaultPadding = view.dp2px(3);
    }

    public void setMacdWidth(float width) {
        mMacdWidth = width;
    }

    public void setDifColor(int color) {
        mDifPaint.setColor(color);
    }

    public void setDeaColor(int color) {
        mDeaPaint.setColor(color);
    }

    @Override
    public void drawTranslated(@Nullable MACDImpl lastPoint, @NonNull MACDImpl curPoint, double lastX, double curX, @NonNull Canvas canvas, @NonNull BaseKChartView view, int position) {
        float r = mMacdWidth / 2;
        float zero = view.getChildY(0);
        float macd = view.getChildY(curPoint.getMacd());
        // Top and bottom come from min and max because the MACD y may lie above or below the
        // zero-line y depending on the sign; a MACD of exactly 0 gives a bar of zero height and
        // counts as red.
        canvas.drawRect((float) curX - r, Math.min(zero, macd), (float) curX + r, Math.max(zero, macd),
                curPoint.getMacd() >= 0 ? mRedPaint : mGreenPaint);
        // With no previous point only the bar is drawn, since a DIF or DEA segment needs two
        // points.
        if (lastPoint != null) {
            view.drawChildLine(canvas, mDifPaint, lastX, lastPoint.getDif(), curX, curPoint.getDif());
            view.drawChildLine(canvas, mDeaPaint, lastX, lastPoint.getDea(), curX, curPoint.getDea());
        }
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, double x, double y) {
        MACDImpl point = (MACDImpl) view.getItem(position);
        String text = "MACD(12,26,9) ";
        canvas.drawText(text, (float) x, (float) y, mTextPaint);
        // Each piece starts after the previous text's measured width plus the 3dp padding, so the
        // row grows left to right.
        x += mTextPaint.measureText(text) + defaultPadding;
        text = "DIF:" + view.doubleTo2Count(point.getDif()) + " ";
        canvas.drawText(text, (float) x, (float) y, mDifPaint);
        x += mDifPaint.measureText(text) + defaultPadding;
        text = "DEA:" + view.doubleTo2Count(point.getDea()) + " ";
        canvas.drawText(text, (float) x, (float) y, mDeaPaint);
        x += mDeaPaint.measureText(text) + defaultPadding;
        text = "MACD:" + view.doubleTo2Count(point.getMacd());
        canvas.drawText(text, (float) x, (float) y, point.getMacd() >= 0 ? mRedPaint : mGreenPaint);
    }

    @Override
    public double getMaxValue(MACDImpl point) {
        return Math.max(point.getMacd(), Math.max(point.getDif(), point.getDea()));
    }

    @Override
    public double getMinValue(MACDImpl point) {
        return Math.min(point.getMacd(), Math.min(point.getDif(), point.getDea()));
    }

    @Override
    public void clearDrawCache() {
    }
}
