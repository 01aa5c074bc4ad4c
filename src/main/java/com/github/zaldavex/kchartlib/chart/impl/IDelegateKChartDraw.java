/*
 * Contract for drawing an axis into a given rectangle of the main view's canvas with a supplied
 * paint.
 */
package com.github.zaldavex.kchartlib.chart.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;

public interface IDelegateKChartDraw {

    void drawAxis(BaseKChartView mainView, Canvas canvas, Rect axisRect, Paint axisPaint);

}
