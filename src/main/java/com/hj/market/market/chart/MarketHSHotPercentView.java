/*
 * Draws a bar chart with one bar per MarketHSHotPercentModel, using the XCL-Charts BarChartCustom
 * held in barChart. Each constructor styles the chart once through initView, which sets
 * placeholder categories, then the data source, then the axis, label and color settings.
 * setBarData later replaces the bars, the categories and the data-axis range, and totals the
 * items' numbers into the rise, flat and fall counts read by the getters. Bar colors and label
 * colors both depend on a bar's place relative to the middle index, through the count field shared
 * between setBarData and the paint callbacks. onSizeChanged passes the view size to the chart, and
 * render draws it.
 */
package com.hj.market.market.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.hj.market.R;
import com.hj.market.stock.model.chart.MarketHSHotPercentModel;
import com.hj.utils.DisplayUtil;
import com.hj.widget.chart.GraphicalView;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IPaintCallBack;
import org.xclcharts.custom.chart.BarChartCustom;
import org.xclcharts.renderer.XEnum;

public class MarketHSHotPercentView extends GraphicalView {

	private BarChartCustom barChart=new BarChartCustom();

	/**
	 * The list handed to setDataSource in chartDataSet; setBarData clears and refills this same
	 * list instead of setting a new source.
	 */
	private List<BarData> barChartData=new LinkedList<BarData>();

	private Paint paint;
	/**
	 * Item count from the last setBarData call, read by both paint callbacks to find the middle
	 * and last bars.
	 */
	private int count=0;
	private int riseCount=0;
	private int flatCount=0;
	private int fallCount=0;
	/**
	 * Eleven color slots. The middle bar takes slot 5, and slots move away from 5 as bars move
	 * away from the middle, clamped to 0 and 10.
	 */
	private int[] barColors = {R.color.market_hot_percent_chart_color_1,R.color.market_hot_percent_chart_color_2,R.color.market_hot_percent_chart_color_3,R.color.market_hot_percent_chart_color_4,
			R.color.market_hot_percent_chart_color_5,R.color.market_hot_percent_chart_color_6,R.color.market_hot_percent_chart_color_7,R.color.market_hot_percent_chart_color_8,
			R.color.market_hot_percent_chart_color_9,R.color.market_hot_percent_chart_color_10,R.color.market_hot_percent_chart_color_11};
	public MarketHSHotPercentView(Context context) {
		super(context);
		initView();
	}

	public MarketHSHotPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MarketHSHotPercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView(){
		paint = new Paint();
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_small));
		paint.setAntiAlias(true);//抗锯齿
		paint.setStyle(Paint.Style.FILL);
		chartLabels();
		chartDataSet();
		chartRender();
	}

	public int getRiseCount(){
		return riseCount;
	}

	public int getFlatCount(){
		return flatCount;
	}

	public int getFallCount(){
		return fallCount;
	}

	/**
	 * Five empty categories give the chart an axis before any data arrives; setBarData replaces
	 * them with item names.
	 */
	private void chartLabels(){
		List<String> barChartLabels=new LinkedList<String>();
		barChartLabels.clear();
		barChartLabels.add("");
		barChartLabels.add("");
		barChartLabels.add("");
		barChartLabels.add("");
		barChartLabels.add("");
		barChart.setCategories(barChartLabels);
	}

	private void chartDataSet(){
		barChart.setDataSource(barChartData);
	}
	
	private void chartRender(){
		barChartRender();
	}

	private void barChartRender(){
		int [] ltrb = getBarLnDefaultSpadding();
		barChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

		//柱上标签显示为整数
		barChart.setItemLabelFormatter(new IFormatterDoubleCallBack(){
			@Override
			public String doubleFormatter(Double value) {
				// intValue truncates toward zero, so 12.8 shows as 12 and -3.7 as -3.
				if(value == null)
					return "";
				else
					return "" + value.intValue();
			}			
		});

		//使Bar左右间隔Category到边
		barChart.setBarLeftRightSpace(true);

		//定义类别轴显示位置
		barChart.setCategoryAxisLocation(XEnum.AxisLocation.HORIZONTAL_CENTER);
		//定义Bar柱样式:圆形[XEnum.BarCenterStyle.ROUND]/方形[XEnum.BarCenterStyle.SPACE]
		barChart.setmBarCenterStyle(XEnum.BarCenterStyle.SPACE);

		barChart.setItemLableMarginBar(DisplayUtil.dip2px(getContext(), 3));

		barChart.getBar().setItemLabelVisible(true);

		//柱条描边宽度，可以不设置此属性
		barChart.getFlatBar().setBarStrokeWidth(0);

		//柱条填充透明度
		barChart.getFlatBar().setFillAlpha(100);
		barChart.getBar().setBarStyle(XEnum.BarStyle.FILL);

		barChart.getBar().setmBarTickSpacePercent(1.0f);

		barChart.getBar().setBarInnerMargin(0.4);

		barChart.getBar().setmShowItemLabelColorSameBar(false);
		barChart.getBar().getItemLabelPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.fontsize_min));
		barChart.getBar().getItemLabelPaint().setColor(getResources().getColor(R.color.app_textColor_red));

		//隐藏数据轴
		barChart.getDataAxis().setVisible(false);

		//数据轴刻度步长
		barChart.getDataAxis().setAxisSteps(6);
		barChart.getDataAxis().enabledAxisStd();


		//类别轴是否显示
		barChart.getCategoryAxis().setAxisLineVisible(false);
		barChart.getCategoryAxis().setTickMarksVisible(false);
		barChart.getCategoryAxis().setTickLabelVisible(true);
		barChart.getCategoryAxis().getTickLabelPaint().setTextSize(DisplayUtil.dip2px(getContext(), 8));
		barChart.getCategoryAxis().setTickLabelMargin(DisplayUtil.dip2px(getContext(), 7));

		//隐藏数据轴与类别轴的网格
		barChart.getPlotGrid().hideHorizontalLines();
		//关闭列间隔条背景
		barChart.getPlotGrid().hideVerticalLines();

		barChart.setItemLabelPaintBarCallBack(new IPaintCallBack() {
			@Override
			public void initPaint(int position, Paint paint) {
				if(paint != null){
					int color = R.color.app_textColor_darkgray;
					// Item labels before the middle bar are red, those after it green, and the
					// middle one dark gray; with count 5 the middle is 2, so positions 0 and 1 are
					// red, 2 is gray, and 3 and 4 are green.
					int middle = count/2;
					if(middle > position){
						color = R.color.app_textColor_red;
					}else if(middle < position){
						color = R.color.app_textColor_green;
					}
					paint.setColor(getResources().getColor(color));
				}
			}
		});
		barChart.setTickLabelPaintCategoryAxisCallBack(new IPaintCallBack() {
			@Override
			public void initPaint(int position, Paint paint) {
				if(paint != null){
					int color = R.color.color_a5a5a5;
					// Only the first category label is red and only the last is green, with all
					// others gray; with count 1 the single label is position 0 and takes red.
					if(0 == position){
						color = R.color.app_textColor_red;
					}else if(position + 1 == count){
						color = R.color.app_textColor_green;
					}
					paint.setColor(getResources().getColor(color));
				}
			}
		});
	}
	
	@Override
	public int[] getBarLnDefaultSpadding() {
		//边距
		int [] ltrb = new int[4];
		ltrb[0] = DisplayUtil.dip2px(getContext(), 15); //left
		ltrb[1] = DisplayUtil.dip2px(getContext(), 15);
		ltrb[2] = DisplayUtil.dip2px(getContext(), 15);
		ltrb[3] = DisplayUtil.dip2px(getContext(), 15); //bottom
		return ltrb;
	}

	public void setBarData(List<MarketHSHotPercentModel> data){
		barChartData.clear();
		riseCount=0;
		flatCount=0;
		fallCount=0;
		count=0;
		// Null or empty data leaves no bars and all counts at zero, while the categories from the
		// previous call or from chartLabels stay in place.
		if(data == null || data.size()<=0){
			return ;
		}

		List<Double> dataSeriesA = new LinkedList<Double>();
		List<Integer> dataColorA = new LinkedList<Integer>();
		List<String> barChartLabels=new LinkedList<String>();

		double axisMax = -Double.MAX_VALUE;
		double axisMin = Double.MAX_VALUE;

		count = data.size();
		int middle = count/2;
		int i = 0;
		int postion = 5;
		for(MarketHSHotPercentModel d : data){
			axisMax = Math.max(d.getNumber(), axisMax);
			axisMin = Math.min(d.getNumber(), axisMin);

			dataSeriesA.add(Double.valueOf(d.getNumber()));
			// Color slot is 5 + (i - middle), clamped to 0..10. With 5 items the middle is 2, so
			// slots run 3, 4, 5, 6, 7. With 15 items the middle is 7, so the first three bars
			// share slot 0 and the last three share slot 10.
			if(middle == i){
				postion = 5;
			}else if(i < middle){
				postion = Math.max(0, i - middle + 5);
			}else{
				postion = Math.min(10, i - middle + 5);
			}
			dataColorA.add(getResources().getColor(barColors[postion]));

			barChartLabels.add(d.getName());
			i++;

			// Items of type 1, -1 and 0 add their number to the rise, fall and flat totals; any
			// other type adds to none of them.
			if(d.getType() == 1){
				riseCount+=d.getNumber();
			}else if(d.getType() == -1){
				fallCount+=d.getNumber();
			}else if(d.getType()==0){
				flatCount+=d.getNumber();
			}
		}
		barChart.setCategories(barChartLabels);

		// Clamping makes the axis range always include zero, so values spread over 40..320 give a
		// 0..320 range.
		axisMax = Math.max(0, axisMax);
		axisMin = Math.min(0, axisMin);
		barChartData.add(new BarData("", dataSeriesA, dataColorA,Color.WHITE));
		barChart.getDataAxis().setAxisMax(axisMax);
		barChart.getDataAxis().setAxisMin(axisMin);
		// Step is one hundredth of the range but at least 1: a 0..320 range gives 3.2, and a 0..50
		// range gives 1.
		barChart.getDataAxis().setAxisSteps(Math.max((axisMax -  axisMin)/100, 1d));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The chart's drawing area follows the view size, so it is reset on every size change.
		barChart.setChartRange(w, h);
	}

	@Override
	public void render(Canvas canvas) {
		// Rendering exceptions are logged so a bad data state draws nothing instead of
		// crashing.
		try{
			barChart.render(canvas);
		}catch (Exception e){
			Log.e("MarketHSHotPercentView", "render failed", e);
		}
	}
}
