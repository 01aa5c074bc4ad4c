/*
 * Draws a grouped bar chart with one series per inner list of values, year labels under the
 * categories, and a unit title in the top-left corner. Construction configures the BarChartCustom
 * once and binds it to the barChartData and barChartLabels lists. setData refills both lists and
 * recomputes the vertical range, unit and title. onSizeChanged passes the view size to the chart,
 * and render draws it.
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
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.custom.chart.BarChartCustom;
import org.xclcharts.renderer.XEnum;

// 收益数据Chart
public class StockDetailFinanceProfitTrendView extends GraphicalView {

    private BarChartCustom barChart  = new BarChartCustom();
    private List<BarData>  barChartData = new LinkedList<BarData>();
    private List<CustomLineData> barChartCustomLineDataSet = new LinkedList<CustomLineData>(); // 自定义线条
    /**
     * These are the category labels. The same list object is handed to the chart in chartLabels,
     * so setBarData edits it in place rather than reassigning it.
     */
    List<String> barChartLabels = new LinkedList<String>();

    private int greenColor = -1;
    private int redColor = -1;
    /**
     * Becomes 2 once any value exceeds 100 in magnitude, else 1. It is read by the label formatter
     * when drawing and chooses the title text.
     */
    private int unit = 1; //单位，1 万元 2 亿元

    public StockDetailFinanceProfitTrendView(Context context) {
        super(context);
        initView();
    }


    public StockDetailFinanceProfitTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StockDetailFinanceProfitTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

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
        barChart.setCategories(barChartLabels);
    }

    /**
     * 设置数据点
     */
    private void chartDataSet() {
        barChart.setDataSource(barChartData);
    }

    /**
     * 添加零值基准线
     */
    private void chartDesireLines() {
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
        // 渲染柱形图
        barChartRender();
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
                    // With unit 2, a label of 250 becomes 250/10000 = 0.025 before formatting.
                    // Null bars get an empty label.
                    return unit == 2 ? StringUtil.doubleTo2Count(value/10000) : StringUtil.doubleTo2Count(value);
                }
            }
        });
        //设置X轴文字显示格式
        barChart.getCategoryAxis().setLabelFormatter(new IFormatterTextCallBack() {
            @Override
            public String textFormatter(String value) {
                return value + "年";
            }
        });
        //设置分类间空间的位置，居于中间
        barChart.setmBarCenterStyle(XEnum.BarCenterStyle.SPACE);
        // 是否显示标记字段
        barChart.getBar().setItemLabelVisible(true);
        //柱占类目轴比例
        barChart.getBar().setmBarTickSpacePercent(0.75f);
        // 设置柱子边框宽度
        barChart.getFlatBar().setBarStrokeWidth(3);
        // 设置柱子填充色基于X轴的透明度0-255
        barChart.getFlatBar().setFillAlpha(255);
        //设置柱子样式为轮廓
        barChart.getBar().setBarStyle(XEnum.BarStyle.OUTLINE);
        //设置柱子内薄
        barChart.getBar().setBarInnerMargin(0.5);
        // 颜色与柱色一样
        barChart.getBar().setmShowItemLabelColorSameBar(true);
        barChart.getBar().getItemLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChart.getBar().getItemLabelPaint().setColor(getResources().getColor(R.color.app_textColor_dark));
        // 隐藏数据轴
        barChart.getDataAxis().setVisible(false);
        // These defaults for the hidden data axis are replaced by setBarData whenever it has data.
        barChart.getDataAxis().setAxisSteps(6.0);
        barChart.getDataAxis().enabledAxisStd();
        // 显示类目轴线
        barChart.getCategoryAxis().setAxisLineVisible(true);
        // 隐藏刻度线
        barChart.getCategoryAxis().setTickMarksVisible(false);
        // 显示类目文本
        barChart.getCategoryAxis().setTickLabelVisible(true);
        // Category labels sit 8dp from the axis line, in the smallest font and the app's dark text
        // colour.
        barChart.getCategoryAxis().setTickLabelMargin(DisplayUtil.dip2px(getContext(), 8));
        barChart.getCategoryAxis().setVerticalTickPosition(XEnum.VerticalAlign.BOTTOM);
        // 设置字体大小，颜色
        barChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.app_textColor_dark));

        // 隐藏所有横向网格线
        barChart.getPlotGrid().hideHorizontalLines();
        // 隐藏所有纵向网格线
        barChart.getPlotGrid().hideVerticalLines();
        //设置标题颜色
        barChart.getPlotTitle().getTitlePaint().setColor(getResources().getColor(R.color.color_919191));
        //设置标题位左对齐
        barChart.getPlotTitle().setTitleAlign(XEnum.ChartTitleAlign.LEFT);
        //设置标题在顶部对齐
        barChart.getPlotTitle().setVerticalAlign(XEnum.VerticalAlign.TOP);
        //设置标题字体大小
        barChart.getPlotTitle().getTitlePaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small_more));
        //设置标题水平偏移
        barChart.getPlotTitle().setOffsetX(DisplayUtil.dip2px(getContext(), 24));
        //轴位置
        barChart.setCategoryAxisLocation(XEnum.AxisLocation.HORIZONTAL_CENTER);
    }

    @Override
    public int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        // 上边内边距为0
        ltrb[0] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[1] = DisplayUtil.dip2px(getContext(), 0f);
        ltrb[2] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[3] = DisplayUtil.dip2px(getContext(), 20f);
        return ltrb;
    }

    /**
     * 设置图表数据
     */
    public void setData(List<List<Double>> barData, List<String> titels) {
        setBarData(barData, titels);
    }

    private void setBarData(List<List<Double>> data, List<String> titels) {
        // Both lists and the unit are reset before the null check. With no data, the title and
        // axis bounds keep their previous values.
        barChartData.clear();
        barChartLabels.clear();
        unit = 1;
        if (data != null && data.size() > 0) {
            if (titels != null && titels.size() > 0) {
                // titels serve both as the category labels and, further down, as the name of each
                // series by position.
                barChartLabels.addAll(titels);
            }
            double axisMax = -Double.MAX_VALUE;
            double axisMin = Double.MAX_VALUE;
            int position = 0;
            for (List<Double> list : data) { //遍历每组数据
                List<Double> dataSeriesA = new LinkedList<Double>();
                List<Integer> dataColorA = new LinkedList<>();
                // This is checked for each group. When the labels are fewer than this group's
                // values, they are replaced by one empty label per value. A later, shorter group
                // keeps that padding, while a longer one replaces it again.
                boolean labelsFlag = barChartLabels.size() < list.size() ? true : false; //X轴标签长度小于数据长度，那么需要重设X轴的标签长度
                if (labelsFlag) {
                    barChartLabels.clear();
                }
                for (Double item : list) {
                    // 取最大值
                    axisMax = item == null ? Math.max(0, axisMax) : Math.max(item, axisMax);
                    // 取最小值
                    axisMin = item == null ? Math.min(0, axisMin) : Math.min(item, axisMin);
                    dataSeriesA.add(item);
                    dataColorA.add(item == null ? getResources().getColor(R.color.transparent) : (item >= 0 ? redColor : greenColor));
                    // The threshold here is 100, so a single |value| over 100 in any group
                    // switches the whole chart to unit 2.
                    if (item != null && Math.abs(item) > 100) {
                        unit = 2;
                    }
                    if (labelsFlag) {
                        barChartLabels.add("");
                    }
                }

                // A group without a matching title gets an empty series name.
                String label = titels == null || titels.size() - 1 < position ? "" : titels.get(position);
                barChartData.add(new BarData(label, dataSeriesA, dataColorA, redColor));
                position++;
            }

            // 放大坐标范围
            axisMax = Math.max(0, axisMax) * 2;
            // The top is doubled and the bottom gets 10% more, then the top is raised to at least
            // a fifth of |min|. [30, -80] gives max 60 and min -88; 17.6 < 60, so max stays 60. An
            // all-negative [-50] gives max 0, which is raised to 11.
            axisMin = Math.min(0, axisMin) * 1.1;
            axisMax = Math.max(axisMax, Math.abs(axisMin / 5));
            // 设置数据轴最大值
            barChart.getDataAxis().setAxisMax(axisMax);
            // 设置数据轴最小值
            barChart.getDataAxis().setAxisMin(axisMin);

            // 设置数据轴步长
            double axisSteps = (axisMax - axisMin) / 20;
            // The step is a twentieth of the span, e.g. (60 + 88) / 20 = 7.4.
            barChart.getDataAxis().setAxisSteps(axisSteps);
            // The title follows the unit decided in this call, e.g. 单位：亿元 when unit is 2.
            barChart.setTitle("单位：" + (unit == 2 ? "亿元" : "万元"));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置图表的宽度和高度
        barChart.setChartRange(w, h);
    }

    /**
     * Any drawing exception is logged, leaving the view blank for that frame.
     */
    @Override
    public void render(Canvas canvas) {
        try {
            // 渲染图表
            barChart.render(canvas);
        } catch (Exception ex) {
            Log.e("StockDetailFinanceProfitTrendView", "render failed", ex);
        }
    }
}
