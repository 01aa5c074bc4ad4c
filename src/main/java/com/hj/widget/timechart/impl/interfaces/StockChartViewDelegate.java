/*
 * Declares the calls a chart view makes on a drawing delegate: sizing, setting and reading data,
 * rendering, setup, touch handling, a touch callback and a status-bar position query.
 */
package com.hj.widget.timechart.impl.interfaces;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.hj.widget.timechart.impl.view.AllKchartView;

public interface StockChartViewDelegate {

    public void onSizeChanged(int w, int h, int oldw, int oldh);
    public void setData(Object data);
    public Object getData();
    public void render(Canvas canvas);
    public void initView();
    public void setOnTenStarTouchDelegate(AllKchartView.OnTenStarTouchInterface delegate);
    public boolean queryStatusBarIsInLeft();
    public boolean onTouchEvent(MotionEvent event);
}
