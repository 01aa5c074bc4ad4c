/*
 * Contract for one chart layer drawn point by point. drawTranslated paints from the previous
 * point, which may be null, to the current one at their x positions. The min/max methods report
 * each point's value range, drawText labels a position, and clearDrawCache drops cached drawing
 * state.
 */
package com.github.zaldavex.kchartlib.chart.impl;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;

public interface IChartDraw<T> {

    void drawTranslated(@Nullable T lastPoint, @NonNull T curPoint, double lastX, double curX,
                        @NonNull Canvas canvas, @NonNull BaseKChartView view, int position);

    double getMaxValue(T point);

    double getMinValue(T point);

    void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, double x, double y);
    void clearDrawCache();
}
