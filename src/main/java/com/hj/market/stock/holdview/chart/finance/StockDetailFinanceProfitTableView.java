/*
 * Overlays a bar chart and a dashed line chart on the same five category slots, with both data
 * axes and the grid hidden. Construction configures both charts and binds them to the barChartData
 * and lineChartData lists. setData refills those lists and recomputes each chart's vertical range
 * separately, so the bars and the line each keep their own scale. The bar values also pick the
 * unit that the bar labels and getUnit report. onSizeChanged gives both charts the same size, and
 * render draws the bars first, so the line is painted over them.
 */
package com.hj.market.stock.holdview.chart.finance;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.chart.GraphicalView;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.custom.chart.BarChartCustom;
import org.xclcharts.custom.chart.LineChartCustom;
import org.xclcharts.renderer.XEnum;

public class StockDetailFinanceProfitTableView extends GraphicalView {

    private BarChartCustom barChart = new BarChartCustom();
    private List<BarData> barChartData = new LinkedList<>();
    private List<CustomLineData> barChartCustomLineDataSet = new LinkedList<CustomLineData>(); // 自定义线条
    private LineChartCustom lineChart = new LineChartCustom();
    private LinkedList<LineData> lineChartData = new LinkedList<LineData>();
    private int greenColor = -1;
    private int redColor = -1;
    /**
     * Set by setBarData to 2 once any bar value exceeds 10000 in magnitude, else 1. It is read by
     * the label formatter at draw time and by getUnit.
     */
    private int unit = 1; //单位，1 万元 2 亿元

    public StockDetailFinanceProfitTableView(Context context) {
        super(context);
        initView();
    }

    public StockDetailFinanceProfitTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StockDetailFinanceProfitTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public int getUnit() { return unit; }

    /**
     * The red and green sign colours are resolved first because setData colours every point with
     * them.
     */
    private void initView() {
        greenColor = getResources().getColor(R.color.app_textColor_green);
        redColor = getResources().getColor(R.color.app_textColor_red);
        // 加载类目标签
        chartLabels();
        // 加载数据点
        chartDataSet();
        // 加载零值基准线
        chartDesireLines();
        // 渲染图表
        chartRender();
    }

    /**
     * 类目轴标签
     */
    private void chartLabels() {
        // One list of five empty labels is shared by both charts, giving each of them the same
        // five category slots.
        List<String> barChartLabels = new LinkedList<String>();
        barChartLabels.clear();
        barChartLabels.add("");
        barChartLabels.add("");
        barChartLabels.add("");
        barChartLabels.add("");
        barChartLabels.add("");
        barChart.setCategories(barChartLabels);
        lineChart.setCategories(barChartLabels);
    }

    /**
     * 设置数据点
     */
    private void chartDataSet() {
        barChart.setDataSource(barChartData);
        lineChart.setDataSource(lineChartData);
    }

    /**
     * 添加零值基准线
     */
    private void chartDesireLines() {
        // A light grey custom line at value 0 with stroke 5 marks the zero level on the bar chart.
        CustomLineData lineData = new CustomLineData( Double.valueOf(0), getResources().getColor(R.color.color_e2e2e2));
        lineData.setLineStroke(5);
        barChartCustomLineDataSet.clear();
        barChartCustomLineDataSet.add(lineData);
        barChart.setCustomLines(barChartCustomLineDataSet);
    }

    /**
     * 渲染图表
     */
    private void chartRender() {
        // 渲染折线图
        lineChartRender();
        // 渲染柱形图
        barChartRender();
    }

    /**
     * 渲染折线
     */
    private void lineChartRender() {
        // The line chart uses the same 20dp padding and the same 0.6 inner margin as the bar
        // chart. The axis step of 6 is replaced when setLineData receives data.
        int[] ltrb = getBarLnDefaultSpadding();
        // 设置图表的内边距
        lineChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        // 隐藏Y轴标记
        lineChart.getDataAxis().setVisible(false);
        lineChart.getDataAxis().setAxisSteps(6.0);
        lineChart.getDataAxis().enabledAxisStd();
        // 隐藏X轴
        lineChart.getCategoryAxis().setVisible(false);
        // 隐藏所有横向网格线
        lineChart.getPlotGrid().hideHorizontalLines();
        // 隐藏所有纵向网格线
        lineChart.getPlotGrid().hideVerticalLines();
        // 柱子从轴开始
        lineChart.setmXCoordFirstTickmarksBegin(true);
        // 设置柱子内薄
        lineChart.setBarInnerMargin(0.6);
    }

    private void barChartRender() {
        int[] ltrb = getBarLnDefaultSpadding();
        // 设置图表的内边距
        barChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        // 标记字段显示格式
        barChart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
            @Override
            public String doubleFormatter(Double value) {
                if (value == null) {
                    return "";
                } else {
                    // unit is read when labels are drawn. With unit 2, a value of 25000 (万元) is
                    // shown as 25000/10000 = 2.5, i.e. in 亿元. Null bars get an empty label.
                    return unit == 2 ? StringUtil.doubleTo2Count(value/10000) : StringUtil.doubleTo2Count(value);
                }
            }
        });
        // 是否显示标记字段
        barChart.getBar().setItemLabelVisible(true);
        // 设置柱子边框宽度
        barChart.getFlatBar().setBarStrokeWidth(3);
        // 设置柱子填充色基于X轴的透明度0-255
        barChart.getFlatBar().setFillAlpha(100);
        //设置柱子样式为轮廓
        barChart.getBar().setBarStyle(XEnum.BarStyle.OUTLINE);
        //设置柱子内薄
        barChart.getBar().setBarInnerMargin(0.6);
        // 颜色与柱色一样
        barChart.getBar().setmShowItemLabelColorSameBar(true);
        // Label text uses the smallest font size, while its colour follows each bar's own colour
        // through the setting above.
        barChart.getBar().getItemLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        // 隐藏数据轴
        barChart.getDataAxis().setVisible(false);
        // These defaults for the hidden data axis are overwritten by setBarData whenever it
        // receives data.
        barChart.getDataAxis().setAxisSteps(6.0);
        barChart.getDataAxis().enabledAxisStd();
        // 显示类目轴线
        barChart.getCategoryAxis().setAxisLineVisible(true);
        // 隐藏刻度线
        barChart.getCategoryAxis().setTickMarksVisible(false);
        // 隐藏类目文本显示
        barChart.getCategoryAxis().setTickLabelVisible(false);
        // 隐藏所有横向网格线
        barChart.getPlotGrid().hideHorizontalLines();
        // 隐藏所有纵向网格线
        barChart.getPlotGrid().hideVerticalLines();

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

    /**
     * 设置图表数据
     */
    public void setData(List<Double> barData, List<Double> lineData) {
        // Bars are set first, but the line uses neither the unit nor the range computed for the
        // bars.
        setBarData(barData);
        setLineData(lineData);
    }

    private void setBarData(List<Double> data) {
        barChartData.clear();
        // unit is reset before the null check. An empty or null list therefore drops the unit back
        // to 1 while the axis bounds keep their previous values.
        unit = 1;
        if (data != null && data.size() > 0) {
            List<Double> dataSeriesA = new LinkedList<Double>();
            List<Integer> dataColorA = new LinkedList<>();
            // 取最大值
            double axisMax = -Double.MAX_VALUE;
            // 取最小值
            double axisMin = Double.MAX_VALUE;

            // Null items count as 0 for the range and are coloured transparent. Other values are
            // red when >= 0 and green when negative.
            for (Double item : data) {
                // 取最大值
                axisMax = Math.max(item == null ? 0 : item, axisMax);
                // 取最小值
                axisMin = Math.min(item == null ? 0 : item, axisMin);
                dataSeriesA.add(item);
                dataColorA.add(item == null ? getResources().getColor(R.color.transparent) : (item >= 0 ? redColor : greenColor));
                // A single |value| above 10000 switches every bar label to unit 2.
                if (item != null && Math.abs(item) > 10000) {
                    unit = 2;
                }
            }

            // 主动放大10%
            axisMax = Math.max(0, axisMax * 1.1);
            // Scaling by 1.1 and clamping to zero keeps 0 inside the range with 10% headroom. For
            // example, [500, -200, 12000] gives max 13200 and min -220.
            axisMin = Math.min(0, axisMin * 1.1);

            barChartData.add(new BarData("", dataSeriesA, dataColorA, redColor));
            // 设置数据轴最大值
            barChart.getDataAxis().setAxisMax(axisMax);
            // 设置数据轴最小值
            barChart.getDataAxis().setAxisMin(axisMin);

            // 设置数据轴步长
            double axisSteps = (axisMax - axisMin) / 20;
            // The step is a twentieth of the span, e.g. (13200 + 220) / 20 = 671. The floor of 1
            // keeps the step positive when every value is 0 and the span is 0.
            barChart.getDataAxis().setAxisSteps(Math.max(axisSteps, 1));
        }
    }

    private void setLineData(List<Double> data) {
        // Same colour and range rules as setBarData, but no unit is derived and the step has no
        // floor.
        lineChartData.clear();
        if (data != null && data.size() > 0) {
            List<Double> dataSeriesA = new LinkedList<Double>();
            List<Integer> dataColorA = new LinkedList<>();
            // 取最大值
            double axisMax = -Double.MAX_VALUE;
            // 取最小值
            double axisMin = Double.MAX_VALUE;

            for (Double item : data) {
                // 取最大值
                axisMax = Math.max(item == null ? 0 : item, axisMax);
                // 取最小值
                axisMin = Math.min(item == null ? 0 : item, axisMin);
                dataSeriesA.add(item);
                dataColorA.add(item == null ? getResources().getColor(R.color.transparent) : (item >= 0 ? redColor : greenColor));
            }

            // The series is a dashed grey line with 3dp dots, each dot coloured by the sign of its
            // value.
            LineData  line1 = new LineData("", dataSeriesA, dataColorA, getResources().getColor(R.color.color_919191), XEnum.DotStyle.DOT);
            line1.setLineStyle(XEnum.LineStyle.DASH);
            line1.setDotRadius(DisplayUtil.dip2px(getContext(), 3));
            lineChartData.add(line1);

            // 主动放大10%
            axisMax = Math.max(0, axisMax);
            // Here the 10% margin is applied after clamping. For example, [8, -2] gives max 8.8,
            // min -2.2 and step (8 + 2) * 1.1 / 20 = 0.55.
            axisMin = Math.min(0, axisMin);

            // 设置数据轴最大值
            lineChart.getDataAxis().setAxisMax(axisMax * 1.1);
            // 设置数据轴最小值
            lineChart.getDataAxis().setAxisMin(axisMin * 1.1);

            // 设置数据轴步长
            double axisSteps = (axisMax - axisMin) * 1.1 / 20;
            lineChart.getDataAxis().setAxisSteps(axisSteps);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置图表的宽度和高度
        barChart.setChartRange(w, h);
        // With equal size, padding and categories, the two charts share the same plot area.
        lineChart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // 渲染图表
            barChart.render(canvas);
            lineChart.render(canvas);
        } catch (Exception ex) {
            Log.e("StockDetailFinanceProfitTableView", "render failed", ex);
        }
    }
}
