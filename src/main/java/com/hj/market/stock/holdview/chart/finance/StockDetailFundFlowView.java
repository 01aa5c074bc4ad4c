/*
 * Builds a fund-flow panel for a stock detail page from three charts drawn on one canvas: a donut
 * of inflow and outflow shares with the net amount in its centre, and two two-bar charts for
 * inflow and outflow amounts. The constructors link each chart to its own list fields and style it
 * once. setData later empties and refills those same lists and rescales both bar axes from the
 * figures it receives. onSizeChanged splits the view into a donut area on top and two side-by-side
 * bar areas below, and render draws the three charts in order. Amounts are divided by 10000
 * throughout, and the donut's title reads "单位：万元".
 */
package com.hj.market.stock.holdview.chart.finance;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailFundFlowData;
import com.hj.market.stock.model.StockDetailFundFlowModel;
import com.hj.utils.DisplayUtil;
import com.hj.utils.NumUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.chart.GraphicalView;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.PieData;
import org.xclcharts.custom.chart.BarChartCustom;
import org.xclcharts.custom.chart.DountChartCustom;
import org.xclcharts.renderer.XEnum;

/**
 * 个股详情页：资金流入状况概览
 */
public class StockDetailFundFlowView extends GraphicalView {

    /**
     * Donut chart that fills the top 70% of the view; its slices come from dountChartData.
     */
    private DountChartCustom dountChart = new DountChartCustom(); //图表

    /**
     * Slice list given to the donut once in chartDataSet. setData clears and refills it in place
     * rather than replacing it, so the donut keeps the same list object.
     */
    private List<PieData> dountChartData = new LinkedList<PieData>(); //数据源
    
    /**
     * Left bar chart in the lower band, showing retail and main inflow amounts in that order.
     */
    private BarChartCustom barChartIn = new BarChartCustom(); //柱形图

    /**
     * Holds at most one BarData after setData. Its two values line up with the two labels in
     * barChartLabelsIn.
     */
    private List<BarData> barChartDataIn = new LinkedList<BarData>();

    /**
     * Custom lines for the inflow chart; chartDesireLines puts a single line at data value 0 here.
     */
    private List<CustomLineData> barChartCustomLineDataSetIn = new LinkedList<CustomLineData>();

    private List<String> barChartLabelsIn = new LinkedList<String>();
    
    /**
     * Right bar chart in the lower band, mirroring the inflow chart for retail and main outflow.
     */
    private BarChartCustom barChartOut = new BarChartCustom(); //柱形图

    private List<BarData> barChartDataOut = new LinkedList<BarData>();

    private List<CustomLineData> barChartCustomLineDataSetOut = new LinkedList<CustomLineData>();

    private List<String> barChartLabelsOut = new LinkedList<String>();

    /**
     * All three constructors run initView after super, so chart setup and styling are done before
     * any setData, size change or render call.
     */
    public StockDetailFundFlowView(Context context)
    {
        super(context);
        
        initView();
    }

    public StockDetailFundFlowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initView();
    }

    public StockDetailFundFlowView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        initView();
    }

    /**
     * Every list and style must be in place before the first draw. Data arrives later through
     * setData.
     */
    private void initView()
    {
        chartLabels();
        chartDataSet();
        chartDesireLines();
        chartRender();
    }


    /**
     * Each chart has exactly two categories, retail first and main second. This matches the order
     * of the values and colours built in setData.
     */
    private void chartLabels()
    {
        barChartIn.setCategories(barChartLabelsIn);
        barChartOut.setCategories(barChartLabelsOut);
        
        barChartLabelsIn.add("散户流入");
        barChartLabelsIn.add("主力流入");
        
        barChartLabelsOut.add("散户流出");
        barChartLabelsOut.add("主力流出");
    }
    
    /**
     * Hands each chart its data list. These references are never reassigned, which is what lets
     * setData update the charts by changing the lists' contents.
     */
    private void chartDataSet()
    {
        dountChart.setDataSource(dountChartData);
        
        barChartIn.setDataSource(barChartDataIn);
        barChartOut.setDataSource(barChartDataOut);
    }
    
    /**
     * 设置分类轴线
     */
    private void chartDesireLines()
    {
        // Each bar chart gets one grey line of stroke 5, drawn at data value 0.
        barChartIn.setCustomLines(barChartCustomLineDataSetIn);
        barChartOut.setCustomLines(barChartCustomLineDataSetOut);
        
        CustomLineData lineDataIn = new CustomLineData(Double.valueOf(0),getResources().getColor(R.color.color_e2e2e2)) ;  
        lineDataIn.setLineStroke(5);
        barChartCustomLineDataSetIn.add(lineDataIn);
        
        CustomLineData lineDataOut = new CustomLineData(Double.valueOf(0),getResources().getColor(R.color.color_e2e2e2)) ;  
        lineDataOut.setLineStroke(5);
        barChartCustomLineDataSetOut.add(lineDataOut);
    }
    
    /**
     * 图标内容及样式
     */
    private void chartRender()
    {
        // The same 20dp-per-side padding from getBarLnDefaultSpadding is applied to all three
        // charts, read in left, top, right, bottom order.
        int[] ltrb = getBarLnDefaultSpadding();
        dountChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        barChartIn.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        barChartOut.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        
        dountChartRender();
        
        barChartInRender();
        
        barChartOutRender();
    }

    /**
     * Styles the donut: an inner ring at 0.56 of an 80dp radius, the first slice starting at -90
     * degrees, and broken-line labels coloured like their slices. It also places the title at the
     * left and top, offset 24dp, and sets "净流入" as centre text, with the net figure from setData
     * as sub text.
     */
    private void dountChartRender()
    {
        dountChart.setDrawViewContext(getContext());
        
        dountChart.setInnerSize(0.56f); //圆环的内环大小（在0至1之间，表示饼图半径的比）
        dountChart.setRadius(DisplayUtil.dip2px(getContext(), 80f));//显示的饼图的半径值
        dountChart.setInitialAngle(-90); //起始绘制开始的角度
        dountChart.setLabelPosition(XEnum.SliceLabelPosition.LINE); //设置饼图的标签位置 
        dountChart.getLabelLinePaint().setColor(getResources().getColor(R.color.app_textColor_dark));
        dountChart.hideGradient(); //关闭渐变图层
        dountChart.setApplyBackgroundColor(false); //不应用背景色
        
        dountChart.getPlotGrid().hideHorizontalLines();
        dountChart.getPlotGrid().hideVerticalLines();

        //标签线的显示风格:折线 破折线 直线三种
        dountChart.setLabelStyle(XEnum.SliceLabelStyle.BROKENLINE);  
        
        dountChart.getLabelBrokenLine().setLinePointStyle(XEnum.LabelLinePoint.END);
        
        //标题样式
        dountChart.getPlotTitle().getTitlePaint().setColor(getResources().getColor(R.color.color_919191));
        dountChart.getPlotTitle().setTitleAlign(XEnum.ChartTitleAlign.LEFT);
        dountChart.getPlotTitle().setVerticalAlign(XEnum.VerticalAlign.TOP);
        dountChart.getPlotTitle().getTitlePaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small_more));
        dountChart.getPlotTitle().setOffsetX(DisplayUtil.dip2px(getContext(), 24f));
        
        //标签线若设置为折现时，几点标签的线颜色与饼图一致
        dountChart.syncLabelLineColor();
        dountChart.syncLabelPointColor();
        
        //关键字图例与饼图图例的间隔位置
        dountChart.setKeyMarginLabel(DisplayUtil.dip2px(getContext(), 4f)); 
        //图例的颜色是否与饼图区域色同步
        dountChart.setIsKeySyncColor(true);
        
        //如果显示图例，是否靠近饼图显示
        dountChart.setShowKeyNearByLabel(true);
        
        dountChart.getLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_big));
        
        dountChart.getPaintKey().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small));
        dountChart.getPaintKey().setColor(getResources().getColor(R.color.color_919191));
        
        dountChart.getCenterTextPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small));
        dountChart.getCenterTextPaint().setColor(getResources().getColor(R.color.color_919191));
        
        dountChart.setCenterText("净流入");
        
        dountChart.getPaintCenterSubText().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_middle_big));
        dountChart.getCenterTextPaint().setColor(getResources().getColor(R.color.color_919191));
        
        dountChart.setTitle("单位：万元");
        
        dountChart.getPaintShapeRadio().setColor(getResources().getColor(R.color.color_e8e8e8));
        dountChart.setShapeRadio(DisplayUtil.dip2px(getContext(), 6f));
    }
    
    /**
     * Styles the inflow bars: the category axis sits at the horizontal centre, and the value axis,
     * tick marks, grid lines and bar item labels are hidden. Tick labels use the small grey font,
     * 6dp from the axis.
     */
    private void barChartInRender()
    {
        barChartIn.setmBarCenterStyle(XEnum.BarCenterStyle.SPACE);
        barChartIn.setCategoryAxisLocation(XEnum.AxisLocation.HORIZONTAL_CENTER);
        //关闭显示Bar Item 的标签值
        barChartIn.getBar().setItemLabelVisible(false);
        //设置tick间距百分比
        barChartIn.getBar().setmBarTickSpacePercent(1f);
        
        barChartIn.getFlatBar().setFillAlpha(255);
        
        barChartIn.getBar().setBarStyle(XEnum.BarStyle.FILL);
        barChartIn.getBar().setBarInnerMargin(0.4d);
        barChartIn.getBar().setmShowItemLabelColorSameBar(true);
        barChartIn.getBar().getItemLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartIn.getBar().getItemLabelPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartIn.getDataAxis().setVisible(false);
        // A step count of 6 is only a starting value; setData overwrites it with max/20 whenever
        // data is supplied.
        barChartIn.getDataAxis().setAxisSteps(6d);
        barChartIn.getDataAxis().enabledAxisStd();
        barChartIn.getCategoryAxis().setAxisLineVisible(false);
        barChartIn.getCategoryAxis().setTickMarksVisible(false);
        barChartIn.getCategoryAxis().setTickLabelVisible(true);
        barChartIn.getCategoryAxis().setTickLabelMargin(DisplayUtil.dip2px(getContext(), 6f));
        barChartIn.getCategoryAxis().getAxisPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartIn.getCategoryAxis().getAxisPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartIn.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartIn.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartIn.getPlotGrid().hideHorizontalLines();
        barChartIn.getPlotGrid().hideVerticalLines();
    }
    
    /**
     * Applies the same styling as barChartInRender to the outflow chart, so the two halves look
     * alike apart from data and colours.
     */
    private void barChartOutRender()
    {
        barChartOut.setmBarCenterStyle(XEnum.BarCenterStyle.SPACE);
        barChartOut.setCategoryAxisLocation(XEnum.AxisLocation.HORIZONTAL_CENTER);
        //关闭显示Bar Item 的标签值
        barChartOut.getBar().setItemLabelVisible(false);
        //设置tick间距百分比
        barChartOut.getBar().setmBarTickSpacePercent(1f);
        
        barChartOut.getFlatBar().setFillAlpha(255);
        
        barChartOut.getBar().setBarStyle(XEnum.BarStyle.FILL);
        barChartOut.getBar().setBarInnerMargin(0.4d);
        barChartOut.getBar().setmShowItemLabelColorSameBar(true);
        barChartOut.getBar().getItemLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartOut.getBar().getItemLabelPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartOut.getDataAxis().setVisible(false);
        barChartOut.getDataAxis().setAxisSteps(6d);
        barChartOut.getDataAxis().enabledAxisStd();
        barChartOut.getCategoryAxis().setAxisLineVisible(false);
        barChartOut.getCategoryAxis().setTickMarksVisible(false);
        barChartOut.getCategoryAxis().setTickLabelVisible(true);
        barChartOut.getCategoryAxis().setTickLabelMargin(DisplayUtil.dip2px(getContext(), 6f));
        barChartOut.getCategoryAxis().getAxisPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartOut.getCategoryAxis().getAxisPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartOut.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_919191));
        barChartOut.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
        barChartOut.getPlotGrid().hideHorizontalLines();
        barChartOut.getPlotGrid().hideVerticalLines();
    }
    
    /**
     * Returns four equal paddings of 20dp converted to pixels, indexed left, top, right, bottom;
     * chartRender reads them by those indices.
     */
    @Override
    public int[] getBarLnDefaultSpadding()
    {
        int [] ltrb = new int[4];
        ltrb[0] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[1] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[2] = DisplayUtil.dip2px(getContext(), 20f);
        ltrb[3] = DisplayUtil.dip2px(getContext(), 20f);
        
        return ltrb;
    }
    
    /**
     * Replaces all chart data from one snapshot. The three lists are cleared first, so a null
     * argument leaves every chart empty, while axis ranges and the donut centre text keep whatever
     * the last non-null call set.
     */
    public void setData(StockDetailFundFlowData data)
    {
        dountChartData.clear();
        barChartDataIn.clear();
        barChartDataOut.clear();
        
        if(null != data)
        {
            // Net amount scaled by 10000 for the centre figure. For example, a net of 253000
            // becomes 25.3 before StringUtil.doubleTo2Count formats it.
            double price = data.getNetPrice()/10000d;
            
            int color = getResources().getColor(R.color.color_919191);
            // Centre colour follows the sign: a positive value uses the retail-inflow colour, a
            // negative one the retail-outflow colour, and exactly 0 stays grey.
            if(price > 0)
            {
                color = getResources().getColor(R.color.chart_color_fund_flow_in_retail);
            }
            else if(price < 0)
            {
                color = getResources().getColor(R.color.chart_color_fund_flow_out_retail);
            }
            
            dountChart.getPaintCenterSubText().setColor(color);
            dountChart.setCenterSubText(StringUtil.doubleTo2Count(price));
            
            String label = "";
            StockDetailFundFlowModel inflow = data.getInflow();
            StockDetailFundFlowModel outflow = data.getOutflow();
            // Slices are added in the order retail out, main out, main in, retail in, and the
            // donut draws them from its -90 degree start. A share of 0 or below adds no slice, and
            // a null side adds none.
            if(null != outflow)
            {
                if(outflow.getRetailPercent() > 0)
                {
                    label = StringUtil.changePercentNoPoint(outflow.getRetailPercent());//流出-散户
                    // The slice value is the label parsed as an int after "%" is removed, so
                    // changePercentNoPoint must return a whole-number string; Integer.parseInt
                    // throws NumberFormatException on anything else. The same label is shown as
                    // the slice text.
                    dountChartData.add(new PieData("散户流出", label, Integer.parseInt(label.replace("%", "")), getResources().getColor(R.color.chart_color_fund_flow_out_retail)));
                }
                
                if(outflow.getMainPercent() > 0)
                {
                    label = StringUtil.changePercentNoPoint(outflow.getMainPercent());//流出-主力
                    dountChartData.add(new PieData("主力流出", label, Integer.parseInt(label.replace("%", "")), getResources().getColor(R.color.chart_color_fund_flow_out_main)));
                }
            }
            
            if(null != inflow)
            {
                if(inflow.getMainPercent() > 0)
                {
                    label = StringUtil.changePercentNoPoint(inflow.getMainPercent());//流入-主力
                    dountChartData.add(new PieData("主力流入", label, Integer.parseInt(label.replace("%", "")), getResources().getColor(R.color.chart_color_fund_flow_in_main)));
                }

                if(inflow.getRetailPercent() > 0)
                {
                    label = StringUtil.changePercentNoPoint(inflow.getRetailPercent());//流入-散户
                    dountChartData.add(new PieData("散户流入", label, Integer.parseInt(label.replace("%", "")), getResources().getColor(R.color.chart_color_fund_flow_in_retail)));
                }
            }
            
            // Per-bar colours, retail then main, in the same order as the category labels and the
            // value series below.
            List<Integer> dataColorIn = new LinkedList<Integer>();
            dataColorIn.add(getResources().getColor(R.color.chart_color_fund_flow_in_retail));
            dataColorIn.add(getResources().getColor(R.color.chart_color_fund_flow_in_main));
            
            List<Integer> dataColorOut = new LinkedList<Integer>();
            dataColorOut.add(getResources().getColor(R.color.chart_color_fund_flow_out_retail));
            dataColorOut.add(getResources().getColor(R.color.chart_color_fund_flow_out_main));
            
            // A null side still yields two bars of 0, so each bar chart gets exactly two values
            // whenever data is non-null.
            List<Double> dataSeriesIn = new LinkedList<Double>();
            dataSeriesIn.add(inflow == null ? 0 : inflow.getRetailPrice()/10000d);//流入-散户
            dataSeriesIn.add(inflow == null ? 0 : inflow.getMainPrice()/10000d);//流入-主力
            
            List<Double> dataSeriesOut = new LinkedList<Double>();
            dataSeriesOut.add(outflow == null ? 0 : outflow.getRetailPrice()/10000d);//流出-散户
            dataSeriesOut.add(outflow == null ? 0 : outflow.getMainPrice()/10000d);//流出-主力
            
            // The axis maximum is the largest of the four raw amounts, with a null side taken as
            // 0, so both bar charts share one scale and their bar heights can be compared.
            // Example: inflow main 500000, inflow retail 200000, outflow main 300000 and outflow
            // retail 100000 give 500000.
            double max = Math.max(inflow == null ? 0 : inflow.getMainPrice(), inflow == null ? 0 : inflow.getRetailPrice()); 
            max = Math.max(max, outflow == null ? 0 : outflow.getMainPrice()); 
            max = Math.max(max, outflow == null ? 0 : outflow.getRetailPrice()); 
            
            // Scaled to the same units as the bars: 500000 becomes 50.
            max = max/10000d;
            
            // One series per chart with an empty name; the last argument is the main-flow colour
            // of that side.
            BarData barDataIn = new BarData("", dataSeriesIn, dataColorIn,getResources().getColor(R.color.chart_color_fund_flow_in_main));
            barChartDataIn.add(barDataIn);
            
            BarData barDataOut = new BarData("", dataSeriesOut, dataColorOut,getResources().getColor(R.color.chart_color_fund_flow_out_main));
            barChartDataOut.add(barDataOut);
            
            //坐标轴区间
            String secone = "" + max;
            // The axis minimum is the negated result of NumUtil.multiplyReDouble applied to the
            // string form of max and "0.16". It is computed once and used for both charts.
            double min = - NumUtil.multiplyReDouble(secone, "0.16");
            
            // Both charts get the same range and step. For max 50 the step is 50/20 = 2.5; if
            // every amount is 0 or both sides are null, max and the step are both 0.
            barChartIn.getDataAxis().setAxisMax(max);
            barChartIn.getDataAxis().setAxisMin(min);
            barChartIn.getDataAxis().setAxisSteps(max/20d);
            
            barChartOut.getDataAxis().setAxisMax(max);
            barChartOut.getDataAxis().setAxisMin(min);
            barChartOut.getDataAxis().setAxisSteps(max/20d);
        }
    }
    
    /**
     * Splits the view by its new size: the donut gets the full width and 70% of the height, and
     * each bar chart gets half the width and the lower 30%. For w=1080 and h=1000, the donut range
     * is 1080 by 700, the inflow chart gets 0, 700, 540, 300 and the outflow chart gets 540, 700,
     * 540, 300. w/2 is integer division, so with an odd width the last pixel column is not
     * covered.
     */
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {  
        super.onSizeChanged(w, h, oldw, oldh);
        //设置绘图区占view高度的比例
        dountChart.setChartRange(w, h*0.7f);
        
        barChartIn.setChartRange(0, h*0.7f, w/2, h*0.3f);
        
        barChartOut.setChartRange(w/2, h*0.7f, w/2, h*0.3f);
    }
    
    /**
     * Draws the donut, then the inflow bars, then the outflow bars on the same canvas. All three
     * share one try block, so an exception in one chart skips the charts after it for that frame
     * and is only logged.
     */
    @Override
    public void render(Canvas canvas)
    {
        try
        {
            dountChart.render(canvas);
            
            barChartIn.render(canvas);
            
            barChartOut.render(canvas);
        }
        catch(Exception e)
        {
            Log.e("StockDetailFundFlowView", "render failed", e);
        }
    }

}
