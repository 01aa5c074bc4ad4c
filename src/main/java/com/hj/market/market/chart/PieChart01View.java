/*
 * Custom view that draws a donut chart from a list of PieData slices. Every constructor sets the
 * padding, start angle, hole size and hidden labels. The chart holds the same list that
 * chartDataSet refills.
 */
package com.hj.market.market.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.hj.utils.DisplayUtil;
import com.hj.widget.chart.GraphicalView;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;

/**
 * Donut of the fund flow by order size (大/中/小单 in and out), one slice per PieData.
 */
public class PieChart01View extends GraphicalView {

    private DountChart chart = new DountChart();
    /**
     * The chart is bound to this list once in initView, so updates must change its contents in
     * place rather than replace it.
     */
    private List<PieData> chartData = new ArrayList<>();

    public PieChart01View(Context context) {
        super(context);
        initView();
    }

    public PieChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PieChart01View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        int[] ltrb = getBarLnDefaultSpadding();
        chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        chart.setDrawViewContext(getContext());
        chart.setInitialAngle(-90);
        chart.setInnerSize(0.6f);
        chart.setLabelPosition(XEnum.SliceLabelPosition.HIDE);
        chart.setDataSource(chartData);
    }

    @Override
    public int[] getBarLnDefaultSpadding() {
        int padding = DisplayUtil.dip2px(getContext(), 10);
        return new int[]{padding, padding, padding, padding};
    }

    public void chartDataSet(List<PieData> data) {
        // Null clears the chart; postInvalidate requests a redraw and can be called from any
        // thread.
        chartData.clear();
        if (data != null) {
            chartData.addAll(data);
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes each new view size to the chart as its drawing range.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            // Render errors are logged instead of thrown, so they do not propagate out of drawing.
            Log.e("PieChart01View", "render failed", e);
        }
    }
}
