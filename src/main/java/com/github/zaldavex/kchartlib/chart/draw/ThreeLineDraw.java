/*
 * Shared drawing for child charts with three lines: a subclass only maps line index 0, 1 or 2 to a
 * value through getValue, and every draw, label and range step loops over those three indices.
 * Each line has its own paint, colored by setLineColors, and the same index picks the paint, the
 * name and the value. drawTranslated joins each point to the previous one, drawText writes the
 * title and then the three labeled values, and getMaxValue and getMinValue give the range the view
 * scales to.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.impl.IChartDraw;

/**
 * Child chart of three indicator lines (KDJ, RSI, BOLL). A value of 0 is not computed yet: no
 * line is drawn to or from it and it does not count in the range.
 */
public abstract class ThreeLineDraw<T> implements IChartDraw<T> {
    private final Paint[] mPaints = {new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mTitle;
    /**
     * Indexed 0 to 2 by drawText, so at least three names must be passed.
     */
    private final String[] mNames;
    private final float defaultPadding;

    public ThreeLineDraw(BaseKChartView view, String title, String... names) {
        mTitle = title;
        mNames = names;
        mTextPaint.setColor(view.getTextColor());
        mTextPaint.setTextSize(view.dp2px(8));
        for (Paint paint : mPaints) {
            paint.setTextSize(view.dp2px(8));
        }
        defaultPadding = view.dp2px(3);
    }

    /** Value of line 0, 1 or 2 at the point. */
    protected abstract double getValue(T point, int line);

    public void setLineColors(int color1, int color2, int color3) {
        mPaints[0].setColor(color1);
        mPaints[1].setColor(color2);
        mPaints[2].setColor(color3);
    }

    public void setLineWidth(float width) {
        for (Paint paint : mPaints) {
            paint.setStrokeWidth(width);
        }
    }

    @Override
    public void drawTranslated(@Nullable T lastPoint, @NonNull T curPoint, double lastX, double curX, @NonNull Canvas canvas, @NonNull BaseKChartView view, int position) {
        if (lastPoint == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            double last = getValue(lastPoint, i);
            double cur = getValue(curPoint, i);
            // A segment needs both ends computed: a previous value of 0 and a current value of
            // 42.5 draw nothing for that line.
            if (last != 0 && cur != 0) {
                view.drawChildLine(canvas, mPaints[i], lastX, last, curX, cur);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, double x, double y) {
        // Unchecked cast; the view's item at this position must be of the subclass's point type.
        T point = (T) view.getItem(position);
        String text = mTitle + " ";
        canvas.drawText(text, (float) x, (float) y, mTextPaint);
        x += mTextPaint.measureText(text) + defaultPadding;
        for (int i = 0; i < 3; i++) {
            text = mNames[i] + ":" + view.doubleTo2Count(getValue(point, i)) + " ";
            canvas.drawText(text, (float) x, (float) y, mPaints[i]);
            x += mPaints[i].measureText(text) + defaultPadding;
        }
    }

    @Override
    public double getMaxValue(T point) {
        // Starts at the lowest double so any computed value replaces it; when all three values are
        // 0 the result stays -Double.MAX_VALUE, and getMinValue likewise returns Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (getValue(point, i) != 0) max = Math.max(max, getValue(point, i));
        }
        return max;
    }

    @Override
    public double getMinValue(T point) {
        double min = Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (getValue(point, i) != 0) min = Math.min(min, getValue(point, i));
        }
        return min;
    }

    @Override
    public void clearDrawCache() {
    }
}
