package com.hj.widget.timechart.device;

import android.graphics.Canvas;

/**
 * Contract for objects that draw themselves onto a supplied Canvas.
 */
public interface IStockChartRender {

    /**
     * 渲染统计图表
     *
     * @param view 需要渲染的画布
     * @return 是否渲染成功，true表示成功
     * @throws Exception
     */
    boolean render(Canvas view) throws Exception;
}
