/*
 * Draws the axes, grid and labels for an intraday stock chart with two stacked areas: timePlotArea
 * for the price line and dealPlotArea for volume. It also draws smoothed Bezier lines, a volume
 * header strip and a touch crosshair with value and time boxes. Every renderer computes positions
 * from the current area bounds, so it must run after those bounds are set. The methods share and
 * mutate the paints of dataAxis, categoryAxis and plotGrid, changing their color, alignment, text
 * size and style. A later call therefore inherits whatever the previous call left on a paint.
 * Touch position, lineOffsetX, fixValue and the border flag are instance state read across the
 * drawing calls.
 */
package com.hj.widget.timechart.device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.hj.utils.DisplayUtil;
import com.hj.widget.timechart.device.axis.StockChartAxisChart;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xclcharts.common.CurveHelper;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.MathHelper;
import org.xclcharts.common.StringUtil;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotLine;

/**
 * 以线、面、线和点的图表。<br/>
 * 如：曲线图、面积图、线图......
 */
public class StockChartLnChart extends StockChartAxisChart {

	private final static String TAG = "StockChartLnChart";
	/**
	 * Holds the two control points that CurveHelper.curve3 fills for each segment. It is allocated
	 * once and overwritten for every segment, so it holds no state between segments.
	 */
	private PointF[] BezierControls;
	// 是否显示顶部轴
	private boolean mTopAxisVisible = true;
	// 是否显示右边轴
	protected boolean mRightAxisVisible = true;
	/**
	 * Created on first use and reset for every segment, so one Path object serves all curve
	 * drawing.
	 */
	private Path BezierPath = null;
	/**
	 * Crosshair position read by drawTenstarRectValue. It stays -1 until something assigns it.
	 */
	protected float touchX = -1;
	protected float touchY = -1;
	/**
	 * Horizontal inset for category positions; half of it, by integer division, shifts the first
	 * tick right, so 5 gives 2.
	 */
	protected int lineOffsetX = 0;

	/**
	 * Text padding used by the overlay labels. Half of it, 3 by integer division, insets the
	 * labels from the left, right and bottom edges.
	 */
	protected int fixValue = 7;
	/**
	 * When true, the vertical grid line at the last category is also drawn. When false, it is
	 * skipped there.
	 */
	protected boolean isCloseBoder = false;

	public boolean isCloseBoder() {
		return isCloseBoder;
	}

	public void setCloseBoder(boolean isCloseBoder) {
		this.isCloseBoder = isCloseBoder;
	}

	public StockChartLnChart(Context context) {
		super(context);
		initChart();
	}

	private void initChart() {

	}

	/**
	 * Spacing between horizontal ticks: an axis height of 400 with 4 ticks gives 100.
	 */
	public float getVerticalYSteps(int tickCount, StockChartAreaRender plotArea) {
		return MathHelper.getInstance().div(getAxisScreenHeight(plotArea), tickCount);
	}

	/**
	 * 获取图表区每一个X轴标签的刻度宽度.
	 * 
	 * @param num 标签总数
	 * @return 刻度的宽度
	 */
	protected float getVerticalXSteps(int num) {
		// Width per label: an axis width of 900 with 3 labels gives 300.
		return MathHelper.getInstance().div(getAxisScreenWidth(), num);
	}

	/**
	 * 设置是否显示顶部轴
	 * 
	 * @param vsivl 可见
	 */
	public void setTopAxisVisible(boolean vsivl) {
		mTopAxisVisible = vsivl;
	}

	/**
	 * 设置是否显示右边轴.
	 * 
	 * @param vsivl 可见
	 */
	public void setRightAxisVisible(boolean vsivl) {
		mRightAxisVisible = vsivl;
	}

	protected void renderVerticalDataAxis(Canvas canvas) {
		// Walks ticks from i = 0 at the bottom edge to i = ticks at the top, so ticks + 1 labels
		// are drawn.
		int ticks = dataAxis.getAixTickCount();
		float intervalHeight = getVerticalYSteps(ticks, timePlotArea);

		float left = timePlotArea.getLeft();
		float top = timePlotArea.getTop();
		float right = timePlotArea.getRight();
		float bottom = timePlotArea.getBottom();
		// 绘制坐标刻度
		for (int i = 0; i <= ticks; ++i) {// fen ge xian
			dataAxis.setAxisTickCurrentID(i);
			float y = MathHelper.getInstance().sub(bottom, i * intervalHeight);// 高度

			// Tick value is axis minimum plus i steps: minimum 10, step 0.5 and i = 2 give 11.0.
			Double tickLable = MathHelper.getInstance().add(dataAxis.getAxisMin(), i * dataAxis.getAxisSteps());

			// 隔行绘不同的颜色，默认第2列时开始
			if (i > 0) {
				// The band between this tick and the one below is filled in alternating colors.
				// Odd i uses the odd-row fill, so tick 1 fills the lowest band.
				if (i % 2 != 0) {
					plotGrid.renderOddRowsFill(canvas, left, MathHelper.getInstance().add(y, intervalHeight), right, y);
				} else {
					plotGrid.renderEvenRowsFill(canvas, left, MathHelper.getInstance().add(y, intervalHeight), right, y);
				}

				// Only interior ticks get a grid line; the top and bottom edges are drawn
				// separately below.
				if (i > 0 && i < ticks) {
					plotGrid.setPrimaryTickLine(dataAxis.isPrimaryTick());
					plotGrid.renderGridLinesHorizontal(canvas, left, y, right, y);
				}
			}

			dataAxis.renderAxisHorizontalTick(this, canvas, left, y, Double.toString(tickLable));
		}

		// Top border is the axis line when visible, otherwise a plain grid line.
		if (mTopAxisVisible) {
			// render top axis
			dataAxis.renderAxis(canvas, left, top, right, top);
		} else {
			plotGrid.renderGridLinesHorizontal(canvas, left, top, right, top);
		}

		// render y axis
		dataAxis.renderAxis(canvas, left, bottom, left, top);

		// 未设置轴，则绘于图表区上下方最后的刻度位置
		if (!dataAxis.getAxisLineVisible() || !dataAxis.getVisible()) {
			plotGrid.renderGridLinesHorizontal(canvas, left, bottom, right, bottom);
		}
	}

	// 显示右边刻度值.
	protected void renderVerticalDataAxisRight(Canvas canvas) {
		// Right-side variant: grid lines plus percentage labels at the right edge of the price
		// area.
		int ticks = dataAxis.getAixTickCount();
		float intervalHeight = getVerticalYSteps(ticks, timePlotArea);
		float offset = timePlotArea.getBottom();
		// Half the tick-mark stroke width, added to each label's y to nudge it down.
		float fontHeightOffset = MathHelper.getInstance().div(dataAxis.getTickMarksPaint().getStrokeWidth(), 2);

		float left = timePlotArea.getLeft();
		float top = timePlotArea.getTop();
		float right = timePlotArea.getRight();
		float bottom = timePlotArea.getBottom();

		// 绘制坐标刻度
		for (int i = 0; i <= ticks; ++i) {

			dataAxis.setAxisTickCurrentID(i);

			float y = MathHelper.getInstance().sub(timePlotArea.getBottom(), i * intervalHeight);
			// render grid lines
			if (DensityUtil.getDensityDpi() <= 240) {
				plotGrid.getHorizontalLinePaint().setColor(Color.rgb(212, 212, 212));
				plotGrid.renderGridLinesHorizontal(canvas, left, y, right - 32, y);
			} else {
				plotGrid.getHorizontalLinePaint().setColor(Color.rgb(212, 212, 212));
				plotGrid.renderGridLinesHorizontal(canvas, left, y, right - 64, y);
			}

			Double tickLable = MathHelper.getInstance().add(dataAxis.getAxisMin(), i * dataAxis.getAxisSteps());
			dataAxis.renderAxisHorizontalTick(this, canvas, timePlotArea.getRight(),
					MathHelper.getInstance().add(y, fontHeightOffset),
					StringUtil.changePercentWithSymbolNoPoint(tickLable));

		}
		// The right axis line is shifted by half its stroke so the whole stroke lies outside the
		// plot area.
		float axisHalfWidth = MathHelper.getInstance().div(dataAxis.getAxisPaint().getStrokeWidth(), 2);

		dataAxis.renderAxis(canvas, timePlotArea.getRight() + axisHalfWidth, timePlotArea.getBottom(), timePlotArea.getRight()
				+ axisHalfWidth, timePlotArea.getTop());
	}

	// 叠加显示左侧价格与右侧涨跌幅.
	protected void renderVerticalDataAxisOverLay(Canvas canvas, StockTimeChartData sdata) {
		// Fixed four bands. The loop starts at 1, so the bottom edge gets no line here, and i = 2
		// lands exactly at the vertical middle.
		int ticks = 4;
		float intervalHeight = getVerticalYSteps(ticks, timePlotArea);
		float offset = timePlotArea.getBottom();
		float fontHeightOffset = MathHelper.getInstance().div(dataAxis.getTickMarksPaint().getStrokeWidth(), 2);
		dataAxis.setDrawModeColor(drawModeColor);

		float left = timePlotArea.getLeft();
		float top = timePlotArea.getTop();
		float right = timePlotArea.getRight();
		float bottom = timePlotArea.getBottom();

		float middle = timePlotArea.getTop() + (timePlotArea.getBottom() - timePlotArea.getTop()) / 2;
		float leftPointX = timePlotArea.getLeft() + fixValue / 2;
		float rightPointX = timePlotArea.getRight() - fixValue / 2;
		// Sets a 9 dp text size on the shared tick label paint; it stays in effect for later users
		// of that paint.
		dataAxis.getTickLabelPaint().setTextSize(DisplayUtil.dip2px(context, 9.0f));
		// 绘制坐标刻度
		for (int i = 1; i <= ticks; ++i) {
			dataAxis.setAxisTickCurrentID(i);
			float y = MathHelper.getInstance().sub(timePlotArea.getBottom(), i * intervalHeight);

			// The middle line (i = 2) is dashed in the dark divider color; the others are solid in
			// the background divider color.
			if (i != 2) {
				plotGrid.getHorizontalLinePaint().setColor(getDividerBgColor());
				plotGrid.setHorizontalLineStyle(XEnum.LineStyle.SOLID);
			} else {
				plotGrid.getHorizontalLinePaint().setColor(getDividerDarkColor());
				plotGrid.setHorizontalLineStyle(XEnum.LineStyle.DASH);
			}
			plotGrid.renderGridLinesHorizontal(canvas, left, y, right, y);
		}

		float axisHalfWidth = MathHelper.getInstance().div(dataAxis.getAxisPaint().getStrokeWidth(), 2);

		dataAxis.renderAxis(canvas, timePlotArea.getRight() + axisHalfWidth, timePlotArea.getBottom(), timePlotArea.getRight()
				+ axisHalfWidth, timePlotArea.getTop());

		// 上方为涨，下方为跌
		String buyPrice;
		String sellPrice;
		String zfPrice_buy;
		String zfPrice_sell;
		// Makes the range symmetric around the last price using whichever of min/max change is
		// larger in magnitude. With last price 10, min -0.03 and max 0.02, 0.03 wins, giving a top
		// price of 10.30 and a bottom price of 9.70.
		if (Math.abs(sdata.getMinIndex()) > Math.abs(sdata.getMaxIndex())) {
			buyPrice = StringUtil.doubleTo2Count(sdata.getLastPrice() * (1 + Math.abs(sdata.getMinIndex())));
			sellPrice = StringUtil.doubleTo2Count(sdata.getLastPrice() * (1 - Math.abs(sdata.getMinIndex())));
			zfPrice_buy = StringUtil.changePercent(Math.abs(sdata.getMinIndex()));// 涨幅
			zfPrice_sell = StringUtil.changePercent(sdata.getMinIndex());// 跌幅
		} else {
			buyPrice = StringUtil.doubleTo2Count(sdata.getLastPrice() * (1 + Math.abs(sdata.getMaxIndex())));
			sellPrice = StringUtil.doubleTo2Count(sdata.getLastPrice() * (1 - Math.abs(sdata.getMaxIndex())));
			zfPrice_buy = StringUtil.changePercent(sdata.getMaxIndex());// 涨幅
			zfPrice_sell = "-" + StringUtil.changePercent(sdata.getMaxIndex());// 跌幅
		}

		// 涨幅红色
		dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
		dataAxis.getTickLabelPaint().setColor(getRedColor());
		// Baseline sits one text height plus 2 px below the top, so the text lies inside the area.
		canvas.drawText(buyPrice, leftPointX,
				MathHelper.getInstance().add(timePlotArea.getTop(), dataAxis.getTickLabelPaint().getTextSize()) + 2.0f,
				dataAxis.getTickLabelPaint());
		dataAxis.getTickLabelPaint().setColor(getTextColor());
		canvas.drawText(StringUtil.doubleTo2Count(Double.valueOf(sdata.getLastPrice())), leftPointX, middle
				- (dataAxis.getTickLabelPaint().getTextSize() / 2 - 2.0f), dataAxis.getTickLabelPaint());
		dataAxis.getTickLabelPaint().setColor(getGreenColor());
		canvas.drawText(sellPrice, leftPointX, timePlotArea.getBottom() - fixValue / 2, dataAxis.getTickLabelPaint());

		// Right column repeats the same three rows as percentages, right-aligned, with 0.00% at
		// the middle.
		dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
		dataAxis.getTickLabelPaint().setColor(getRedColor());
		canvas.drawText(zfPrice_buy, rightPointX,
				MathHelper.getInstance().add(timePlotArea.getTop(), dataAxis.getTickLabelPaint().getTextSize()) + 2.0f,
				dataAxis.getTickLabelPaint());
		dataAxis.getTickLabelPaint().setColor(getTextColor());
		canvas.drawText("0.00%", rightPointX, middle - (dataAxis.getTickLabelPaint().getTextSize() / 2 - 2.0f),
				dataAxis.getTickLabelPaint());
		dataAxis.getTickLabelPaint().setColor(getGreenColor());
		canvas.drawText(zfPrice_sell, rightPointX, timePlotArea.getBottom() - fixValue / 2, dataAxis.getTickLabelPaint());
	}

	protected void renderDealDataAxisOverLay(Canvas canvas) {
	}

	/**
	 * Positions the category (time) ticks across the price area, drawing vertical grid lines and
	 * labels below the volume area, then the borders.
	 */
	protected void renderVerticalCategoryAxis(Canvas canvas) {

		plotGrid.getVerticalLinePaint().setColor(getDividerBgColor());
		categoryAxis.setDrawModeColor(drawModeColor);
		float offset = timePlotArea.getLeft() + lineOffsetX / 2;

		List<String> tickLable = categoryAxis.getDataSet();
		float intervalWidth = 0;
		// A single label gets zero spacing; with n > 1 labels the width is split into n - 1 gaps,
		// so the first and last labels sit at the two edges.
		if (tickLable.size() == 1) {
			intervalWidth = 0;
		} else {
			intervalWidth = div(getAxisScreenWidth(lineOffsetX, timePlotArea), tickLable.size() - 1);
		}

		for (int i = 0; i < tickLable.size(); ++i) {
			float x = MathHelper.getInstance().add(timePlotArea.getLeft() + lineOffsetX / 2, i * intervalWidth);
			if (plotGrid.isShowVerticalLines()) {
				// Skips the left edge, empty labels and, unless isCloseBoder, the last index. With
				// 5 labels, lines go at indexes 1 to 3, or 1 to 4 when closed.
				if (i > 0 && (i + (isCloseBoder ? 0 : 1) < tickLable.size()) && tickLable.get(i).length() > 0) {

					plotGrid.renderGridLinesVertical(canvas, x, timePlotArea.getBottom(), x, timePlotArea.getTop());
				}
			}

			// These two times keep their grid line but get no label.
			if (tickLable.get(i).equals("10:30") || tickLable.get(i).equals("14:00")) {
				// 这两个时间点不显示标签
			} else {
				// The first label is left-aligned and the last right-aligned so both stay inside
				// the chart; the others are centered on their tick.
				if (i == 0) {
					categoryAxis.getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
				} else if (i == tickLable.size() - 1) {
					categoryAxis.getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
				} else {
					categoryAxis.getTickLabelPaint().setTextAlign(Paint.Align.CENTER);
				}

				categoryAxis.getTickLabelPaint().setTextSize(DisplayUtil.dip2px(context, 9.0f));
				// Labels are placed below the volume area, a quarter of timeCategroyHeight plus 1
				// px under its bottom.
				categoryAxis.renderAxisVerticalTick(canvas, x, 1.0f + (dealPlotArea.getBottom() + timeCategroyHeight / 4),
						tickLable.get(i));
			}
		}

		// Right border is the axis line when visible, otherwise a grid line.
		if (mRightAxisVisible) {
			categoryAxis.renderAxis(canvas, timePlotArea.getRight(), timePlotArea.getBottom(), timePlotArea.getRight(),
					timePlotArea.getTop());
		} else {
			plotGrid.renderGridLinesVertical(canvas, timePlotArea.getRight(), timePlotArea.getBottom(),
					timePlotArea.getRight(), timePlotArea.getTop());
		}
		categoryAxis.renderAxis(canvas, timePlotArea.getLeft(), timePlotArea.getBottom(), timePlotArea.getRight(),
				timePlotArea.getBottom());

		// When the category axis line is hidden, a grid line still draws the left edge.
		if (!categoryAxis.getAxisLineVisible() || !categoryAxis.getVisible()) {
			plotGrid.renderGridLinesVertical(canvas, timePlotArea.getLeft(), timePlotArea.getBottom(),
					timePlotArea.getLeft(), timePlotArea.getTop());
		}
	}

	/**
	 * Repeats the vertical grid and border logic of renderVerticalCategoryAxis for the volume
	 * area, with the same x positions but no labels.
	 */
	protected void renderDealCategoryAxis(Canvas canvas) {

		plotGrid.getVerticalLinePaint().setColor(getDividerBgColor());
		float offset = dealPlotArea.getLeft() + lineOffsetX / 2;
		List<String> tickLable = categoryAxis.getDataSet();
		float intervalWidth = 0;
		if (tickLable.size() == 1) {
			intervalWidth = 0;
		} else {
			intervalWidth = div(getAxisScreenWidth(lineOffsetX, dealPlotArea), tickLable.size() - 1);
		}
		/** 绘制网格线 */
		for (int i = 0; i < tickLable.size(); ++i) {
			float x = MathHelper.getInstance().add(dealPlotArea.getLeft() + lineOffsetX / 2, i * intervalWidth);
			if (plotGrid.isShowVerticalLines()) {
				if (i > 0 && (i + (isCloseBoder ? 0 : 1) < tickLable.size()) && tickLable.get(i).length() > 0) {
					plotGrid.renderGridLinesVertical(canvas, x, dealPlotArea.getBottom(), x, dealPlotArea.getTop());
				}
			}

		}

		if (mRightAxisVisible) {
			categoryAxis.renderAxis(canvas, dealPlotArea.getRight(), dealPlotArea.getBottom(), dealPlotArea.getRight(),
					dealPlotArea.getTop());
		} else {
			plotGrid.renderGridLinesVertical(canvas, dealPlotArea.getRight(), dealPlotArea.getBottom(),
					dealPlotArea.getRight(), dealPlotArea.getTop());
		}
		categoryAxis.renderAxis(canvas, dealPlotArea.getLeft(), dealPlotArea.getBottom(), dealPlotArea.getRight(),
				dealPlotArea.getBottom());

		if (!categoryAxis.getAxisLineVisible() || !categoryAxis.getVisible()) {
			plotGrid.renderGridLinesVertical(canvas, dealPlotArea.getLeft(), dealPlotArea.getBottom(),
					dealPlotArea.getLeft(), dealPlotArea.getTop());
		}
	}

	/**
	 * 画线.
	 * 
	 * @param canvas 画布
	 * @param mapPoints 点集
	 */
	protected void renderBezierCurve(Canvas canvas, LinkedHashMap<PlotLine, List<PointF>> mapPoints) {
		// Draws each line's points with that line's own paint, in the map's insertion order.
		Iterator<Map.Entry<PlotLine, List<PointF>>> iter = mapPoints.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry<PlotLine, List<PointF>> entry = iter.next();
			PlotLine pLine = entry.getKey();

			List<PointF> lstPoints = entry.getValue();
			renderBezierCurveLine(canvas, pLine.getLinePaint(), lstPoints);
		}

	}

	private void renderBezierCurveLine(Canvas canvas, Paint paint, List<PointF> lstPoints) {

		if (null == BezierControls) {
			BezierControls = new PointF[2];
		}

		// Forces the caller's paint to stroke style, so the curve is outlined, not filled.
		paint.setStyle(Paint.Style.STROKE);

		// draw curve
		for (int i = 0; i < lstPoints.size(); ++i) {
			if (i >= 3) {
				CurveHelper.curve3(lstPoints.get(i - 2), lstPoints.get(i - 1), lstPoints.get(i - 3), lstPoints.get(i),
						BezierControls);
				renderBezierCurvePath(canvas, paint, lstPoints.get(i - 2), lstPoints.get(i - 1), BezierControls);
			}
		}

		// draw last segment
		if (lstPoints.size() > 3) {
			PointF pa = lstPoints.get(lstPoints.size() - 1);
			PointF pb = lstPoints.get(lstPoints.size() - 2);

			CurveHelper.curve3(lstPoints.get(lstPoints.size() - 2), pa,
					lstPoints.get(lstPoints.size() - 3), pa, BezierControls);
			renderBezierCurvePath(canvas, paint, lstPoints.get(lstPoints.size() - 2),
					lstPoints.get(lstPoints.size() - 1), BezierControls);
		}
	}

	private void renderBezierCurvePath(Canvas canvas, Paint paint, PointF start, PointF stop, PointF[] bezierControls) {

		if (null == BezierPath) {
			BezierPath = new Path();
		}

		// Reset drops the previous segment so each drawPath call renders only the current cubic
		// piece.
		BezierPath.reset();
		BezierPath.moveTo(start.x, start.y);
		BezierPath.cubicTo(bezierControls[0].x, bezierControls[0].y, bezierControls[1].x, bezierControls[1].y, stop.x,
				stop.y);

		canvas.drawPath(BezierPath, paint);
	}

	public void setLineOffsetX(int lineOffsetX) {
		this.lineOffsetX = lineOffsetX;
	}

	/**
	 * Draws the volume header strip just below the price area. A full-width background comes
	 * first, then a shaded box sized to the title plus 20 px, the title inset 10 px, and the
	 * amount 10 px after the box.
	 */
	public void renderDealCategory(Canvas canvas, String ammount) {
		String dealText = "成交量";
		float offsetH = 2;
		float offsetY = timePlotArea.getBottom() + offsetH;
		float offsetX = dealPlotArea.getLeft();
		float width = dataAxis.getDealCategroyPaint().measureText(dealText) + 20;

		float height = mineCategroyHeight - 4;

		// drawModeColor 0 gives a white strip with a light blue title box; any other value gives
		// black for both.
		if (this.drawModeColor == 0) {
			dataAxis.getDealCategroyPaint().setColor(Color.WHITE);
		} else {
			dataAxis.getDealCategroyPaint().setColor(Color.BLACK);
		}

		// 设置背景色
		canvas.drawRect(offsetX, offsetY, plotArea.getRight(), offsetY + height, dataAxis.getDealCategroyPaint());

		// 显示成交量背景色
		if (this.drawModeColor == 0) {
			dataAxis.getDealCategroyPaint().setColor(Color.rgb(229, 241, 255));
		} else {
			dataAxis.getDealCategroyPaint().setColor(Color.BLACK);
		}
		canvas.drawRect(offsetX, offsetY, offsetX + width, offsetY + height, dataAxis.getDealCategroyPaint());

		dataAxis.getDealCategroyPaint().setColor(getTextColor());
		canvas.drawText(dealText, offsetX + 10, offsetY
				+ dataAxis.getDealCategroyPaint().getTextSize() + 1, dataAxis.getDealCategroyPaint());
		dataAxis.getDealCategroyPaint().setColor(getTextColor());
		canvas.drawText(ammount, offsetX + width + 10, offsetY
				+ dataAxis.getDealCategroyPaint().getTextSize() + 3, dataAxis.getDealCategroyPaint());

	}

	/**
	 * Draws the touch crosshair plus two boxes. One shows the value at the crosshair height and
	 * the other shows the time below the volume area.
	 */
	protected void drawTenstarRectValue(Canvas canvas, String tenstarValue, String timeX) {

		// 参考线
		canvas.drawLine(touchX, timePlotArea.getTop(), touchX, dealPlotArea.getBottom(), plotGrid.getVerticalLinePaint());
		canvas.drawLine(plotArea.getLeft(), touchY, plotArea.getRight(), touchY, plotGrid.getVerticalLinePaint());

		float currentX = touchX - plotArea.getLeft();// 触摸点相对图表区左边的距离.

		// Box height is one text height plus 6 px, and the value box is centered vertically on
		// touchY.
		float offset = dataAxis.getTickLabelPaint().getTextSize() + 6;

		float width = getAxisScreenWidth();// 分时宽度
		float x = dealPlotArea.getLeft();

		float y = touchY - offset / 2;

		float offsetWidth = dataAxis.getTickLabelPaint().measureText(tenstarValue) + 6;

		// The value box sits at the left edge unless the touch is in the left third. With width
		// 900 and a touch 200 px in, 200 < 300 moves it to the right edge, away from the finger.
		if (currentX < width / 3) {
			x = dealPlotArea.getRight() - offsetWidth;
		}

		dataAxis.getTickLabelPaint().setColor(getBlueColor());
		canvas.drawRect(x, y, x + offsetWidth, y + offset, dataAxis.getTickLabelPaint());

		dataAxis.getTickLabelPaint().setColor(Color.WHITE);
		canvas.drawText(tenstarValue, x + 3, y
				+ dataAxis.getTickLabelPaint().getTextSize(), dataAxis.getTickLabelPaint());

		offsetWidth = dataAxis.getTickLabelPaint().measureText(timeX) + 6;

		// The time box is centered on touchX and clamped so it never crosses the left or right
		// edge of the volume area.
		x = touchX - offsetWidth / 2;
		if (x < dealPlotArea.getLeft()) {
			x = dealPlotArea.getLeft();
		} else if (x + offsetWidth > dealPlotArea.getRight()) {
			x = dealPlotArea.getRight() - offsetWidth;
		}
		y = dealPlotArea.getBottom();

		dataAxis.getTickLabelPaint().setColor(getBlueColor());
		canvas.drawRect(x, y, x + offsetWidth, y + offset, dataAxis.getTickLabelPaint());

		// Leaves the shared tick label paint white after drawing.
		dataAxis.getTickLabelPaint().setColor(Color.WHITE);
		canvas.drawText(timeX, x + 3,
				y + dataAxis.getTickLabelPaint().getTextSize(), dataAxis.getTickLabelPaint());

	}
}
