/*
 * Draws a five-day intraday chart. The upper time plot area holds a price line, an average-price
 * line and a shaded area under the price line. The lower deal plot area holds volume bars. The
 * width is split into 305 slots, 61 per day. Callers supply categories and a StockTimeChartData
 * through the setters. postRender then either redraws everything through renderVerticalPlot or, in
 * other draw modes, draws only the touch crosshair. The inherited dataAxis is shared: renderLine
 * sets it to the price range and renderDealLine overwrites it with the volume range, so
 * renderTenStarLine recomputes the price range before converting a touch. actionEvent stores the
 * touch point, with -1 meaning no touch.
 */
package com.hj.widget.timechart.device.view.fivechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import com.hj.utils.DateUtil;
import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.timechart.device.StockChartEnum;
import com.hj.widget.timechart.device.StockChartLnChart;
import com.hj.widget.timechart.device.line.StockChartPlotCustomLine;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotDot;
import org.xclcharts.renderer.line.PlotDotRender;
import org.xclcharts.renderer.line.PlotLine;

/**
 * 五日分时图
 */
public class FiveDayChart extends StockChartLnChart {

	private final static String TAG = "FiveDayChart";

	// 自定义线
	private StockChartPlotCustomLine mCustomLine = null;
	// 当前线的数据序列
	private List<PointF> mLstPoints = null;
	// 成交量线 0 在X轴上
	private boolean mLineAxisIntersectVisible = false;

	private LinkedHashMap<PlotLine, List<PointF>> mMapPoints = null;

	/**
	 * Fill for the area under the price line. renderLine resets it to the blue color with alpha 50
	 * on every pass, replacing the green set in initChart.
	 */
	private Paint mPaintAreaFill;
	
	/** 数据点数目 */
	private final int DATA_COUNT = 305;

	public FiveDayChart(Context context) {
		super(context);

		initChart();
	}

	private void initChart() {
		mCustomLine = new StockChartPlotCustomLine();

		// 加粗坐标轴线
		getDataAxis().getAxisPaint().setStrokeWidth(2);
		getDataAxis().getTickMarksPaint().setStrokeWidth(2);
		getCategoryAxis().getAxisPaint().setStrokeWidth(2);
		getCategoryAxis().getTickMarksPaint().setStrokeWidth(2);
		
		mPaintAreaFill = new Paint();
		mPaintAreaFill.setStyle(Paint.Style.FILL);
		mPaintAreaFill.setAntiAlias(true);
		mPaintAreaFill.setColor(Color.rgb(73, 172, 72));
	}

	/**
	 * A null or empty list only logs an error and keeps whatever categories were set before.
	 */
	public void setCategories(List<String> categories) {
		// 类别轴数据
		if (categories == null || categories.size() == 0) {
			Log.e(TAG, "分类轴不能为空.");
		} else {
			categoryAxis.setDataBuilding(categories);
		}
	}

	private StockTimeChartData data = null;

	/**
	 * Stored by reference. renderVerticalPlot returns false without drawing the lines while this
	 * is null.
	 */
	public void setDataSource(StockTimeChartData chartData) {
		this.data = chartData;
	}

	// Build Desired Lines
	public void setDesireLines(List<CustomLineData> customLineDataset) {
		mCustomLine.setCustomLines(customLineDataset);
	}

	// 设置成交量线 0是否在X上
	public void setLineAxisIntersectVisible(boolean iIntersectVisible) {
		mLineAxisIntersectVisible = iIntersectVisible;
	}

	public boolean getLineAxisIntersectVisible() {
		return mLineAxisIntersectVisible;
	}

	private void initLineMap() {
		if (mLstPoints == null) {
			mLstPoints = new ArrayList<PointF>();
		} else {
			mLstPoints.clear();
		}

		if (mMapPoints == null) {
			mMapPoints = new LinkedHashMap<PlotLine, List<PointF>>();
		} else {
			mMapPoints.clear();
		}
	}

	/**
	 * Maps each item to a point 1/305 of the axis width apart and draws two segments per step:
	 * price from the previous point (blue) and average price (yellow). It also builds a path that
	 * is closed down to the bottom edge and filled.
	 */
	private boolean renderLine(Canvas canvas) {

		float initX = timePlotArea.getLeft() + lineOffsetX / 2;
		float initY = timePlotArea.getBottom();
		float lineStartX = initX + lineOffsetX / 2;
		float lineStartY = initY;
		float lineStartYAvg = initY;

		float h = getAxisScreenHeight(timePlotArea);

		// 处理最大，最小值
		if (Math.abs(data.getMinIndex()) > Math.abs(data.getMaxIndex())) {
			dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMinIndex())));
			dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMinIndex())));
		} else {
			dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMaxIndex())));
			dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMaxIndex())));
		}
		
		float diff = (float) dataAxis.getAxisRange();
		int j = 0;
		// Horizontal step per slot, fixed at 305 slots so a partial day still leaves room for the
		// rest. For example, a 610 px axis width gives 2 px per point.
		float xRate = div(
				getAxisScreenWidth(lineOffsetX, timePlotArea), DATA_COUNT);

		float valuePostion = 0f;
		float valuePostionAvg = 0f;
		PlotLine pLine = data.getPlotLine();
		Path pathArea = new Path();
		pathArea.moveTo(initX, initY);
		int renderCount = 0;
		mPaintAreaFill.setColor(getBlueColor());
		mPaintAreaFill.setAlpha(50);
		for (StockTimeChartDataItem bv : data
				.getLinePoint()) {

			// The y offset is h * (value - min) / range. With min 9.7, range 0.6 and h 300, a
			// price of 10.0 sits 150 px above the bottom.
			float vaxlen = (float) MathHelper.getInstance().sub(bv.getPrice(),
					dataAxis.getAxisMin());
			float fvper = div(vaxlen, diff);
			valuePostion = mul(h, fvper);
			
			float vaxlenAvg = (float) MathHelper.getInstance().sub(bv.getAvgPrice(),
					dataAxis.getAxisMin());
			float fvperAvg = div(vaxlenAvg, diff);
			valuePostionAvg = mul(h, fvperAvg);

			float lineEndX;
			float lineEndY;
			float lineEndYAvg;

			// The first point has no predecessor, so its segment has zero length and just anchors
			// the start position.
			if (j == 0) {
				lineStartX = initX;
				lineStartY = sub(initY, valuePostion);
				lineStartYAvg = sub(initY, valuePostionAvg);
				lineEndX = lineStartX;
				lineEndY = lineStartY;
				lineEndYAvg = lineStartYAvg;
			} else {
				lineEndX = initX + j * xRate;
				lineEndY = sub(initY, valuePostion);
				lineEndYAvg = sub(initY, valuePostionAvg);
			}
			
			// 每日数据的分界处只延伸填充区域，不画连接线
			if((renderCount % 61) == 0 && renderCount != 0 && j < (data
					.getLinePoint().size() - 1)){
				// At a day boundary (every 61st point after the first, except the last point) the
				// fill path still extends, but no price or average segment is drawn. This keeps
				// separate days from being joined by a line.
				pathArea.lineTo(lineEndX, lineEndY);
			}else{
				pLine.getLinePaint().setColor(getBlueColor());
				canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY,
						pLine.getLinePaint());
				
				pLine.getLinePaint().setColor(getYellowColor());
				canvas.drawLine(lineStartX, lineStartYAvg, lineEndX, lineEndYAvg,
						pLine.getLinePaint());
				
				pathArea.lineTo(lineEndX, lineEndY);
			}

			// Only the last point gets the dot and the dashed horizontal marker across the plot.
			// lineEndX is pushed right by the dot radius, so the fill path also closes that far
			// out.
			if (j == (data
					.getLinePoint().size() - 1)) {
				PlotDot pDot = pLine.getPlotDot();
				lineEndX += pDot.getDotRadius();
				// Only drawn while fewer than 304 points exist, so a full five-day series ends
				// without the live-point dot and dashed line.
				if (j < 303) {
					PlotDotRender.getInstance().renderDot(canvas, pDot,
							lineStartX, lineStartY, lineEndX, lineEndY,
							pLine.getDotPaint());
					plotGrid.getHorizontalLinePaint().setColor(
							getDividerYellowColor());
					plotGrid.setHorizontalLineStyle(XEnum.LineStyle.DASH);
					plotGrid.renderGridLinesHorizontal(canvas,
							plotArea.getLeft(), lineStartY, plotArea.getRight(),
							lineStartY);
				}
			}

			lineStartX = lineEndX;
			lineStartY = lineEndY;
			lineStartYAvg = lineEndYAvg;
			j++;
			renderCount++;
		}
		
		// Closes the fill from the last point straight down to the bottom edge and back to the
		// bottom-left start at (initX, initY).
		pathArea.lineTo(lineStartX, lineStartY);
		pathArea.lineTo(lineStartX, initY);
		pathArea.close();
		
		canvas.drawPath(pathArea, mPaintAreaFill);
		return true;
	}

	/**
	 * Draws one vertical volume bar per item in the deal plot area, scaled against the largest
	 * amount. It then labels the maximum amount at the top of that area.
	 */
	private boolean renderDealLine(Canvas canvas) {
		float initX = dealPlotArea.getLeft() + lineOffsetX / 2;
		float initY = dealPlotArea.getBottom();
		float barStartX = initX + lineOffsetX / 2;

		float h = getAxisScreenHeight(dealPlotArea);

		dataAxis.setDrawModeColor(drawModeColor);
		// 处理最大，最小值
		dataAxis.setAxisMax(data.getMaxAmount());
		// This replaces the price range that renderLine left on dataAxis. Any later price
		// conversion must set the range again.
		dataAxis.setAxisMin(0);
		float diff = (float) dataAxis.getAxisRange();
		int j = 0;
		int renderCount = 0;
		// Uses the time plot area width, not the deal area width, so each bar sits under the same
		// x as its price point.
		float xRate = div(
				getAxisScreenWidth(lineOffsetX, timePlotArea), DATA_COUNT);

		float valuePostion = 0f;

		Log.d("debug", "data size = " + data.getLinePoint().size());
		for (StockTimeChartDataItem bv : data.getLinePoint()) {
			float vaxlen = (float) MathHelper.getInstance().sub(
					bv.getBusinessAmount(), 0);

			float fvper = div(vaxlen, diff);
			valuePostion = mul(h, fvper);

			float barEndX = j * xRate + initX;
			float barNextX = (j + 1) * xRate - 2 + initX;
			float barStartY = initY;
			float barEndY = sub(initY, valuePostion);

			// When the zero line is not shown, bars equal to the minimum amount are skipped. j and
			// renderCount still advance, so later bars keep their slot positions.
			if (!getLineAxisIntersectVisible()) {
				if (Double.compare(bv.getBusinessAmount(),
						data.getMinAmmount()) == 0) {
					j++;
					renderCount++;
					continue;
				}
			}

			PlotLine pLine = data.getPlotLine();
			// The first bar of each 61-point day is red because it has no same-day predecessor.
			// Other bars are red when the price did not fall from the previous item and green when
			// it did.
			if ((renderCount % 61) == 0) {
				pLine.getLinePaint().setColor(getRedColor());
			} else {
				StockTimeChartDataItem persentBv = data
						.getLinePoint().get(j - 1);
				if (bv.getPrice() >= persentBv.getPrice()) {
					pLine.getLinePaint().setColor(getRedColor());
				} else {
					pLine.getLinePaint().setColor(getGreenColor());
				}
			}

			
			canvas.drawLine(barEndX, barStartY, barEndX, barEndY,
					pLine.getLinePaint());

			j++;
			renderCount ++;
		}

		// 刻度文字对齐方式
		float archLeftPointX;
		// In full-screen mode the label is right-aligned just left of the deal area. Otherwise it
		// is left-aligned just inside it.
		if (isFullScreenMode) {
			dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
			dataAxis.setHorizontalTickAlign(Paint.Align.RIGHT);
			archLeftPointX = dealPlotArea.getLeft() - 2 * fixValue;
		} else {
			dataAxis.setHorizontalTickAlign(Paint.Align.LEFT);
			dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
			archLeftPointX = dealPlotArea.getLeft() + 1 * fixValue;
		}

		String str = " 手";
		int iCompareLen = str.length();
		// The amount is divided by 100, then scaled to a larger unit above 10,000 or 100,000,000.
		// For example, maxAmount 5,000,000 gives 50,000, which becomes 5.0 with the second suffix.
		// A changed suffix length means a scaled value, which is formatted by
		// StringUtil.doubleTo2Count. The unscaled value is truncated to an int.
		double deal = data.getMaxAmount() / 100.0;
		if (deal > 100000000d) {
			str = " 亿手";
			deal /= 100000000d;
		} else if (deal > 10000d) {
			str = " 万手";
			deal /= 10000d;
		}
		dataAxis.renderAxisHorizontalTick(this, canvas, archLeftPointX,
				MathHelper.getInstance().add(dealPlotArea.getTop(),
						dataAxis.getTickLabelPaint().getTextSize())
						+ fixValue,
				(iCompareLen == str.length() ? (int) deal : StringUtil
						.doubleTo2Count(deal)) + str);
		return true;
	}

	/**
	 * Order matters. Axes and grid are drawn first, then the price lines clipped to the time area,
	 * then volume bars, then either the crosshair or a label with the last item's volume.
	 */
	private boolean renderVerticalPlot(Canvas canvas) {
		renderVerticalDataAxisOverLay(canvas, data);

		renderCategoryAxis(canvas);

		// The overlay and category axis are drawn before this check, so the frame still appears
		// when no data has been set.
		if (data == null) {
			Log.e(TAG, "数据轴数据为空.");
			return false;
		}

		// A screen width of 1080 px or more uses a 3 px stroke for the price lines. The stroke is
		// reset to 2 before the volume bars.
		if (DisplayUtil.getScrentWidth(context) >= 1080) {
			data.getLinePaint().setStrokeWidth(3);
		}

		// Clipping keeps the lines and the dot radius overshoot inside the time plot area. restore
		// removes the clip before the volume area is drawn.
		canvas.save();
		canvas.clipRect(timePlotArea.getLeft(), timePlotArea.getTop(),
				timePlotArea.getRight(), timePlotArea.getBottom());
		renderLine(canvas);
		canvas.restore();

		renderDealCategoryAxis(canvas);

		data.getLinePaint().setStrokeWidth(2);
		renderDealLine(canvas);

		if (touchX != -1 && touchY != -1) {
			renderTenStarLine(canvas);
		} else {
			if(data.getLinePoint() != null && data.getLinePoint().size() > 0){
				StockTimeChartDataItem lastData = data
						.getLinePoint().get(data.getLinePoint().size() - 1);
				String dealValue = calcAmountUnit(lastData.getBusinessAmount());
				renderDealCategory(canvas, dealValue);
			}
		}

		return true;
	}

	/**
	 * A CLEAR_BUFFER draw mode redraws the whole chart. Any other mode only overlays the crosshair
	 * on what the superclass rendered.
	 */
	@Override
	protected boolean postRender(Canvas canvas) throws Exception {
		try {
			boolean ret = true;
			super.postRender(canvas);

			// 在不同的情况下使用不同的方法处理
			if (drawMode == StockChartEnum.EnumDrawType.CLEAR_BUFFER) {
				ret = renderVerticalPlot(canvas);
			} else {
				renderTenStarLine(canvas);
			}
			return ret;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Splits the axis width evenly among the category labels and centers each label in its slot
	 * below the deal area. For example, 5 labels over 500 px put labels at 50, 150, … px, with
	 * grid lines at 100 to 400 px.
	 */
	protected void renderCategoryAxis(Canvas canvas) {
		float initX = timePlotArea.getLeft() + lineOffsetX / 2;

		List<String> dataSet = categoryAxis.getDataSet();

		float xRate = 0.0f;
		// A single label gets step 0, so it is drawn at the left start instead of in a slot
		// center.
		if (dataSet.size() == 1) {
			xRate = 0.0f;
		} else {
			xRate = div(
					getAxisScreenWidth(lineOffsetX, timePlotArea),
					dataSet.size());
		}

		for (int i = 0; i < dataSet.size(); i++) {

			float curX = MathHelper.getInstance().add(
					timePlotArea.getLeft() + lineOffsetX / 2, i * xRate);
			if (plotGrid.isShowVerticalLines() && (i > 0)) {
				plotGrid.renderGridLinesVertical(canvas, curX,
						timePlotArea.getBottom(), curX, timePlotArea.getTop());
			}
			categoryAxis.getTickLabelPaint().setTextAlign(Paint.Align.CENTER);
			categoryAxis.getTickLabelPaint().setTextSize(
					DisplayUtil.dip2px(context, 9));
			categoryAxis.renderAxisVerticalTick(canvas, curX + xRate / 2,
					dealPlotArea.getBottom() + this.timeCategroyHeight / 4 + 1,
					dataSet.get(i));
		}

		// The right edge always gets a vertical line: the axis line if the right axis is visible,
		// otherwise a grid line.
		if (mRightAxisVisible) {
			categoryAxis.renderAxis(canvas, timePlotArea.getRight(),
					timePlotArea.getBottom(), timePlotArea.getRight(),
					timePlotArea.getTop());
		} else {
			plotGrid.renderGridLinesVertical(canvas, timePlotArea.getRight(),
					timePlotArea.getBottom(), timePlotArea.getRight(),
					timePlotArea.getTop());
		}
		categoryAxis.renderAxis(canvas, timePlotArea.getLeft(),
				timePlotArea.getBottom(), timePlotArea.getRight(),
				timePlotArea.getBottom());
		// If the category axis line is hidden, a grid line still marks the left edge.
		if (!(categoryAxis.getAxisLineVisible() && categoryAxis.getVisible())) {
			plotGrid.renderGridLinesVertical(canvas, timePlotArea.getLeft(),
					timePlotArea.getBottom(), timePlotArea.getLeft(),
					timePlotArea.getTop());
		}
	}

	/**
	 * Repeats the category slot grid lines inside the deal area so the volume bars share the same
	 * day divisions.
	 */
	@Override
	protected void renderDealCategoryAxis(Canvas canvas) {
		float initX = dealPlotArea.getLeft() + lineOffsetX / 2;

		List<String> dataSet = categoryAxis.getDataSet();

		float xRate = 0.0f;
		if (dataSet.size() == 1) {
			xRate = 0.0f;
		} else {
			xRate = div(getAxisScreenWidth(lineOffsetX, dealPlotArea),
					dataSet.size());
		}

		for (int i = 0; i < dataSet.size(); i++) {

			float curX = MathHelper.getInstance().add(
					dealPlotArea.getLeft() + lineOffsetX / 2, i * xRate);
			if (plotGrid.isShowVerticalLines() && (i > 0)) {
				plotGrid.renderGridLinesVertical(canvas, curX,
						dealPlotArea.getBottom(), curX, dealPlotArea.getTop());
			}
		}
	}

	/**
	 * Converts touchX to an item index as (touchX - initX) / (width / 305), clamped to the last
	 * item. For example, a 2 px step and touchX 101 px right of initX select item 50. Returns null
	 * with no active touch or no items.
	 */
	public StockTimeChartDataItem getTouchData() {
		StockTimeChartDataItem cursorPoint = null;
		if (touchX == -1 || touchY == -1) {
			return null;
		}
		float initX = getInitX();

		// This writes back to touchX, so the snapped position persists for the crosshair drawing.
		if (touchX < initX) {
			touchX = plotArea.getLeft();
		}

		float diff = touchX - initX;
		float xRate = div(
				getAxisScreenWidth(lineOffsetX, plotArea), DATA_COUNT);
		int pos = (int) div(diff, xRate);
		if (pos >= data.getLinePoint().size()) {
			pos = data.getLinePoint().size() - 1;
		}
		// Checked after clamping. For an empty list pos becomes -1, but this return happens before
		// get is reached.
		if (data.getLinePoint().isEmpty()) {
			return null;
		}
		cursorPoint = data.getLinePoint().get(pos);

		return cursorPoint;
	}

	private float getInitX() {
		float initX = plotArea.getLeft() + lineOffsetX / 2;
		return initX;
	}

	/**
	 * Draws the touch overlay. It shows the volume of the touched item and a value box whose
	 * content depends on which plot area touchY falls in. It does nothing without an active touch
	 * or categories.
	 */
	private void renderTenStarLine(Canvas canvas) {
		if (touchX == -1 || touchY == -1) {
			return;
		}

		float initX = plotArea.getLeft() + lineOffsetX / 2;
		float initY = plotArea.getTop();

		dataAxis.getTickLabelPaint().setTextSize(
				DisplayUtil.dip2px(context, 9));

		LogUtil.d("debug", "touchY = " + touchY);

		List<String> dataSet = categoryAxis.getDataSet();

		if (null == dataSet) {
			Log.e("debug", "线的数据序列为空.");
			return;
		} else {
			float hTimeAxis = getAxisScreenHeight(timePlotArea);
			float hDealAxis = getAxisScreenHeight(dealPlotArea);

			// The price range is recomputed here because renderDealLine has left the volume range
			// on dataAxis.
			if (Math.abs(data.getMinIndex()) > Math.abs(data.getMaxIndex())) {
				dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMinIndex())));
				dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMinIndex())));
			} else {
				dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMaxIndex())));
				dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMaxIndex())));
			}
			
			Log.d("debug", "orgin max = " + data.getMaxIndex());
			Log.d("debug", "orgin min = " + data.getMinIndex());
			
			Log.d("debug", "max = " + dataAxis.getAxisMax());
			Log.d("debug", "min = " + dataAxis.getAxisMin());
			
			float diff = (float) dataAxis.getAxisRange();
			float xRate = div(
					getAxisScreenWidth(lineOffsetX, plotArea),
					(dataSet.size() - 1));
			if (touchX < initX) {
				touchX = plotArea.getLeft();
			}
			if (touchY < initY) {
				touchY = plotArea.getTop();
			}
			float diff_x = touchX - initX;
			StockTimeChartDataItem touchItem = getTouchData();
			if (touchItem == null) {
				return;
			}
			renderDealCategory(
					canvas,
					calcAmountUnit(touchItem
							.getBusinessAmount()));

			if (drawModeColor == 0) {
				plotGrid.getVerticalLinePaint().setColor(getDividerRedColor());
			} else {
				plotGrid.getVerticalLinePaint().setColor(Color.WHITE);
			}

			// In the time area the price is min + (1 - fraction from top) * range. For example,
			// min 9.7, range 0.6 and a touch 25% down give 10.15. A touch in the gap between the
			// two areas shows no value box.
			if (touchY >= timePlotArea.getTop()
					&& touchY <= timePlotArea.getBottom()) {
				float axistDiff_y = touchY - timePlotArea.getTop();
				float per = div(axistDiff_y, hTimeAxis);
				double price = dataAxis.getAxisMin() + (1.0f - per) * dataAxis.getAxisRange();
				String priceValue = StringUtil.doubleTo2Count(price);
				String showTime = DateUtil.changeFormat(touchItem.getTime(), "yyyyMMddHHmm", "MM-dd HH:mm");
				drawTenstarRectValue(canvas, priceValue, showTime);
			} else if (touchY >= dealPlotArea.getTop()) {
				if (touchY >= dealPlotArea.getBottom()) {
					touchY = dealPlotArea.getBottom();
				}
				float axistDiff_y = touchY - dealPlotArea.getTop();
				float per = div(axistDiff_y, hDealAxis);
				double deal = data.getMaxAmount()
						* (1.0f - per * 1);
				String dealValue = calcAmountUnit(deal);
				String showTime = DateUtil.changeFormat(touchItem.getTime(), "yyyyMMddHHmm", "MM-dd HH:mm");
				drawTenstarRectValue(canvas, dealValue, showTime);
			}
		}
	}

	/**
	 * DOWN and MOVE record the touch point. UP sets both coordinates to -1, which the render
	 * methods treat as no crosshair.
	 */
	public void actionEvent(StockChartEnum.EnumActionType event, float x, float y) {
		if (event == StockChartEnum.EnumActionType.DOWN) {
			touchX = x;
			touchY = y;
		} else if (event == StockChartEnum.EnumActionType.MOVE) {
			touchX = x;
			touchY = y;
		} else if (event == StockChartEnum.EnumActionType.UP) {
			touchX = -1;
			touchY = -1;
		}
	}

	public float getTouchX() {
		return touchX;
	}
}
