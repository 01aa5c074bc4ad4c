/*
 * Draws the main K-line chart: for each point a candle body and wick, then MA5, MA10 and MA20
 * segments from the previous point when average lines are shown. Prices become y positions through
 * the view's getMainY and drawMainLine. The mShowAverageLine switch is shared by drawing, the text
 * row and the range, so hiding the averages also drops them from getMaxValue and getMinValue.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.CandleImpl;
import com.github.zaldavex.kchartlib.chart.impl.IChartDraw;

/**
 * Main chart: candles (red when the close is not below the open, green otherwise) and the
 * MA5/MA10/MA20 lines, which can be hidden. A moving average of 0 is not available yet.
 */
public class MainDraw implements IChartDraw<CandleImpl> {
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Body width in pixels, 0 until setCandleWidth is called.
     */
    private float mCandleWidth;
    /**
     * Wick width, fixed at 1dp in the constructor.
     */
    private float mCandleLineWidth;
    private float defaultPadding;
    private boolean mShowAverageLine = true;

    public MainDraw(BaseKChartView view) {
        mRedPaint.setColor(view.getRedColor());
        mGreenPaint.setColor(view.getGreenColor());
        ma5Paint.setTextSize(view.dp2px(8));
        ma10Paint.setTextSize(view.dp2px(8));
        ma20Paint.setTextSize(view.dp2px(8));
        mCandleLineWidth = view.dp2px(1);
        defaultPadding = view.dp2px(3);
    }

    public void setCandleWidth(float candleWidth) {
        mCandleWidth = candleWidth;
    }

    public void setMa5Color(int color) {
        ma5Paint.setColor(color);
    }

    public void setMa10Color(int color) {
        ma10Paint.setColor(color);
    }

    public void setMa20Color(int color) {
        ma20Paint.setColor(color);
    }

    public void setLineWidth(float width) {
        ma5Paint.setStrokeWidth(width);
        ma10Paint.setStrokeWidth(width);
        ma20Paint.setStrokeWidth(width);
    }

    public void setShowAverageLine(boolean show) {
        mShowAverageLine = show;
    }

    @Override
    public void drawTranslated(@Nullable CandleImpl lastPoint, @NonNull CandleImpl curPoint, double lastX, double curX, @NonNull Canvas canvas, @NonNull BaseKChartView view, int position) {
        drawCandle(view, canvas, (float) curX, curPoint);
        // The candle is drawn in every case, but the averages need a previous point to join, so a
        // point with no previous one draws only its candle.
        if (!mShowAverageLine || lastPoint == null) {
            return;
        }
        // Only the previous point's average is checked against 0, which skips segments that would
        // start at a value not yet available.
        if (lastPoint.getMA5Price() != 0) {
            view.drawMainLine(canvas, ma5Paint, lastX, lastPoint.getMA5Price(), curX, curPoint.getMA5Price());
        }
        if (lastPoint.getMA10Price() != 0) {
            view.drawMainLine(canvas, ma10Paint, lastX, lastPoint.getMA10Price(), curX, curPoint.getMA10Price());
        }
        if (lastPoint.getMA20Price() != 0) {
            view.drawMainLine(canvas, ma20Paint, lastX, lastPoint.getMA20Price(), curX, curPoint.getMA20Price());
        }
    }

    private void drawCandle(BaseKChartView view, Canvas canvas, float x, CandleImpl point) {
        float high = view.getMainY(point.getHighPrice());
        float low = view.getMainY(point.getLowPrice());
        float open = view.getMainY(point.getOpenPrice());
        float close = view.getMainY(point.getClosePrice());
        float r = mCandleWidth / 2;
        float lineR = mCandleLineWidth / 2;
        // A close equal to the open counts as rising and takes the red paint.
        Paint paint = point.getClosePrice() >= point.getOpenPrice() ? mRedPaint : mGreenPaint;
        float top = Math.min(open, close);
        // A 1-pixel minimum keeps a flat candle visible: with open and close both at y 100, top is
        // 100 and bottom becomes 101.
        float bottom = Math.max(Math.max(open, close), top + 1);
        canvas.drawRect(x - r, top, x + r, bottom, paint);
        // The wick is a thin rectangle centred on x from the high's y to the low's y, drawn over
        // the body with the same paint.
        canvas.drawRect(x - lineR, high, x + lineR, low, paint);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, double x, double y) {
        CandleImpl point = (CandleImpl) view.getItem(position);
        // With averages hidden, or no item at the position, nothing is written.
        if (!mShowAverageLine || point == null) {
            return;
        }
        String text = "MA5:" + view.doubleTo2Count(point.getMA5Price()) + " ";
        canvas.drawText(text, (float) x, (float) y, ma5Paint);
        x += ma5Paint.measureText(text) + defaultPadding;
        text = "MA10:" + view.doubleTo2Count(point.getMA10Price()) + " ";
        canvas.drawText(text, (float) x, (float) y, ma10Paint);
        x += ma10Paint.measureText(text) + defaultPadding;
        text = "MA20:" + view.doubleTo2Count(point.getMA20Price()) + " ";
        canvas.drawText(text, (float) x, (float) y, ma20Paint);
    }

    @Override
    public double getMaxValue(CandleImpl point) {
        double max = point.getHighPrice();
        if (mShowAverageLine) {
            // Zero averages need no filter here as long as prices are positive, because 0 cannot
            // exceed the high.
            max = Math.max(max, Math.max(point.getMA5Price(), Math.max(point.getMA10Price(), point.getMA20Price())));
        }
        return max;
    }

    @Override
    public double getMinValue(CandleImpl point) {
        double min = point.getLowPrice();
        if (mShowAverageLine) {
            // Zero averages are skipped so a missing value does not pull the range down: a low of
            // 9.8 with MA5 0 and MA10 10.1 gives 9.8, not 0.
            if (point.getMA5Price() != 0) min = Math.min(min, point.getMA5Price());
            if (point.getMA10Price() != 0) min = Math.min(min, point.getMA10Price());
            if (point.getMA20Price() != 0) min = Math.min(min, point.getMA20Price());
        }
        return min;
    }

    @Override
    public void clearDrawCache() {
    }
}
