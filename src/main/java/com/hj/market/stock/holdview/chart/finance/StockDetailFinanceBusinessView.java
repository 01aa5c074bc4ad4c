/*
 * Draws a donut chart of colour-coded shares from a list of numbers. Construction configures the
 * DountChart once and binds it to the chartData list. setData later refills that same list, so the
 * chart reads the new slices on its next render. onSizeChanged passes the view size to the chart,
 * and render draws it.
 */
package com.hj.market.stock.holdview.chart.finance;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.chart.GraphicalView;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;

public class StockDetailFinanceBusinessView extends GraphicalView {
    // 圆弧图表
    private DountChart chart = new DountChart();
    // 圆弧数据
    private List<PieData> chartData = new LinkedList<>();

    // 圆弧颜色
    private int [] colors = {R.color.chart_color_business_1, R.color.chart_color_business_2, R.color.chart_color_business_3,
                             R.color.chart_color_business_4, R.color.chart_color_business_5, R.color.chart_color_business_6,
                             R.color.chart_color_business_7, R.color.chart_color_business_8, R.color.chart_color_business_9,
                             R.color.chart_color_business_10};

    public StockDetailFinanceBusinessView(Context context) {
        super(context);
        initView();
    }

    public StockDetailFinanceBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StockDetailFinanceBusinessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 渲染图表
        chartRender();
    }

    /**
     * 渲染图表
     */
    private void chartRender() {
        // 渲染圆弧
        barChartRender();
    }

    /**
     * 渲染圆弧
     */
    private void barChartRender() {
        // Padding is 20dp on every side. The data source below binds the list object itself, which
        // is why setData clears and refills chartData instead of replacing it.
        int[] ltrb = getBarLnDefaultSpadding();
        // 设置图表的内边距
        chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        // 设置上下文
        chart.setDrawViewContext(getContext());
        // 设置图表起始位置角度
        chart.setInitialAngle(-90);
        // 设置数据
        chart.setDataSource(chartData);
        // 设置内环大小
        chart.setInnerSize(0.56f);
        // 隐藏图表背景
        chart.setApplyBackgroundColor(false);
        // 隐藏横向网格线
        chart.getPlotGrid().hideHorizontalLines();
        // 隐藏纵向网格线
        chart.getPlotGrid().hideVerticalLines();

    }

    @Override
    public int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[1] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[2] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[3] = DisplayUtil.dip2px(getContext(), 20f);
        return ltrb;
    }


    /***
     * 设置数据
     */
    public void setData(List<Double> data) {
        // Slices are rebuilt from scratch each call, and a null or empty list leaves no slices at
        // all.
        chartData.clear();
        if (data != null && data.size() > 0) {
            double total = 0;
            boolean isNeedCalculate = false; //是否含有负数
            // The first pass sums absolute values, skipping nulls, and notes whether any value is
            // negative.
            for (Double item : data) {
                if (item != null) {
                    total += Math.abs(item); //取绝对值
                    if (!isNeedCalculate && item < 0) { //含有负数时，占比按绝对值之和计算
                        isNeedCalculate = true;
                    }
                }
            }

            // In the second pass the colour index stops at the last of the ten colours, so the
            // eleventh and later slices all share it. Null items still take a colour slot.
            int i = 0;
            for (Double item : data) {
                if (i > colors.length - 1) { //颜色不足时，使用最后一个颜色
                    i = colors.length - 1;
                }
                // The trailing * 100 applies to both branches. With a negative present, each share
                // is |value|/total, e.g. [0.3, -0.2, 0.5] gives total 1.0 and slices 30, 20, 50.
                // With none, the raw value is scaled, so [0.3, 0.7] gives 30, 70. Null becomes 0.
                // total is never zero in the first branch, because a negative value makes it
                // positive.
                PieData pieData = new PieData("", "", item == null ? 0 : (isNeedCalculate ? Math.abs(item.floatValue()) / total : item.floatValue()) * 100 , getResources().getColor(colors[i]));
                i++;
                chartData.add(pieData);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置图表的宽度和高度
        chart.setChartRange(w, h);
    }

    /**
     * Any exception during drawing is logged, so a bad data set draws nothing instead of
     * crashing the view.
     */
    @Override
    public void render(Canvas canvas) {
        try {
            // 渲染图表
            chart.render(canvas);
        } catch (Exception ex) {
            Log.e("StockDetailFinanceBusinessView", "render failed", ex);
        }
    }
}
