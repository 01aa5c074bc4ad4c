/*
 * Draws a vertical bar chart in place of the base BarChart's drawing, adding hooks that let
 * callers restyle the category tick-label paint per category index and the item-label paint per
 * value index just before each is drawn. renderVerticalBar first settles the left/right-space
 * flag, then draws the data axis and calls renderVerticalBarCategoryAxis, which reads that settled
 * flag. It then places each series' bars side by side within each category step, records every bar
 * rectangle and draws its value label. Both render methods widen bar width, margin and step by the
 * same amount, so bars and tick labels stay aligned.
 */
package org.xclcharts.custom.chart;

import android.graphics.Canvas;
import android.util.Log;

import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.IPaintCallBack;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;

/**
 * 
 * @ClassName BarChartCustom
 * @Description 自定义柱图
 * 
 */
public class BarChartCustom extends BarChart {

	private static final String TAG = "DEMOUSER BarChartCustom";
	/**
	 * Called with the category index just before each category tick label is drawn.
	 */
	private IPaintCallBack tickLabelPaintCategoryAxisCallBack;
	/**
	 * Called with the value index j, not the series index, just before each bar's value label is
	 * drawn.
	 */
	private IPaintCallBack itemLabelPaintBarCallBack;
	/**
	 * Pixels by which every value label is moved up from its computed position; negative values
	 * move it down.
	 */
	private float itemLableMarginBar = 0;
	/**
	 * Requested layout where each step starts at its left edge with no centering;
	 * renderVerticalBar overwrites this field, so once cleared it stays off until the setter is
	 * called again.
	 */
	private boolean isBarLeftRightSpace = false;

	public void setBarLeftRightSpace(boolean isBarLeftRightSpace) {
		this.isBarLeftRightSpace = isBarLeftRightSpace;
	}

	/**
	 * Screen y of the baseline bars grow from: the data axis standard value when enabled, else the
	 * plot bottom.
	 */
	private float getVPDataAxisStdY() {
		return (dataAxis.getAxisStdStatus()) ? getVPValPosition(dataAxis
				.getAxisStd()) : plotArea.getBottom();
	}

	public void setTickLabelPaintCategoryAxisCallBack(
			IPaintCallBack tickLabelPaintCategoryAxisCallBack) {
		this.tickLabelPaintCategoryAxisCallBack = tickLabelPaintCategoryAxisCallBack;
	}

	public void setItemLabelPaintBarCallBack(
			IPaintCallBack itemLabelPaintBarCallBack) {
		this.itemLabelPaintBarCallBack = itemLabelPaintBarCallBack;
	}

	public void setItemLableMarginBar(float itemLableMarginBar) {
		this.itemLableMarginBar = itemLableMarginBar;
	}

	/**
	 * Maps a value to screen y as bottom - height*(bv-min)/range; e.g. min 0, range 100, height
	 * 200, bottom 500, bv 25 gives 450.
	 */
	private float getVPValPosition(double bv) {
		float vaxlen = (float) MathHelper.getInstance().sub(bv,
				dataAxis.getAxisMin());
		float valuePostion = mul(
				getAxisScreenHeight(),
				div(vaxlen, Float.parseFloat(Double.toString(dataAxis
						.getAxisRange()))));
		return sub(plotArea.getBottom(), valuePostion);
	}

	@Override
	protected boolean renderVerticalBar(Canvas canvas) {
		// 数据集合为空
		if (null == mDataSet || mDataSet.size() == 0)
			return false;

		List<String> dataSet = categoryAxis.getDataSet();
		if (dataSet == null)
			return false;
		int cateTickCount = getCateTickCount();
		int barNumber = getDatasetSize(mDataSet);
		// Net effect: the flag stays true only when it was requested and there is exactly one
		// series.
		if (isBarLeftRightSpace) {
			if (cateTickCount == 1 || barNumber == 1) {
				if (barNumber == 1) {
					isBarLeftRightSpace = true;
				} else {
					isBarLeftRightSpace = false;
				}
			} else {
				isBarLeftRightSpace = false;
			}
		} else {
			isBarLeftRightSpace = false;
		}
		renderVerticalBarDataAxis(canvas);
		renderVerticalBarCategoryAxis(canvas);
		float XSteps = getVerticalXSteps(cateTickCount);
		float dataAxisStd = getVPDataAxisStdY();
		// Reached after both axes are already drawn, so an empty series count still leaves the
		// axes on the canvas.
		if (barNumber <= 0) {
			return false;
		}
		int currNumber = 0;// 计数多个数据
		float[] ret = mFlatBar.getBarWidthAndMargin(XSteps, barNumber);
		if (ret == null || ret.length != 2) {
			return false;
		}
		// 左右留空的情况下设置
		if (isBarLeftRightSpace) {
			float barWidth = ret[0];
			float barInnerMargin = ret[1];
			// Spreads the inner margin over the gaps; e.g. margin 10 and 3 ticks gives 2, so width
			// and margin grow by 2 and the step by 4.
			float index = barInnerMargin / (cateTickCount * 2 - 1);
			ret[0] = barWidth + index;
			ret[1] = barInnerMargin + index;
			XSteps = XSteps + 2 * index;
		}
		float barWidth = ret[0];
		float barInnerMargin = ret[1];
		// 条形柱占用宽
		float labelBarUseWidth = 0f;
		if (isBarLeftRightSpace) {
			labelBarUseWidth = 0f;
		} else {
			// Total width of one category's group of bars, e.g. 3 series, width 20, margin 5 gives
			// 70.
			labelBarUseWidth = add(mul(barNumber, barWidth),
					mul(sub(barNumber, 1f), barInnerMargin));
		}
		// BarData记录图形的对象
		BarData bd = null;
		Double bv = null;
		// 数据个数
		int size = mDataSet.size();
		// 每条数据记录的数量
		int countChild = 0;
		int i = 0;
		List<Integer> barDataColor = null;
		for (i = 0; i < size; i++) {
			bd = mDataSet.get(i);
			List<Double> barValues = bd.getDataSet();
			// Skipping here also skips the currNumber increment, so a series with no data takes no
			// horizontal slot.
			if (barValues == null)
				continue;
			barDataColor = bd.getDataColor();
			mFlatBar.getBarPaint().setColor(bd.getColor());

			countChild = barValues.size();
			int j = 0;
			for (j = 0; j < countChild; j++) {
				bv = barValues.get(j);
				if (bv == null)
					continue;
				setBarDataColor(mFlatBar.getBarPaint(), barDataColor, j,
						bd.getColor());
				float drawBarStartX;
				// 确定条形柱的开始位置
				if (isBarLeftRightSpace) {
					// Left/right-space mode starts the bar at the left edge of step j.
					drawBarStartX = add(plotArea.getLeft(), mul(j, XSteps));
				} else {
					// Centered modes start from the tick at (j+1)*XSteps; SPACE style first moves
					// back half a step, then both subtract half the group width.
					float currLabelX = add(plotArea.getLeft(), mul(j + 1,
							XSteps));

					if (XEnum.BarCenterStyle.SPACE == mBarCenterStyle) {
						// 跨类别显示bar的开始位置
						drawBarStartX = sub(currLabelX, div(XSteps, 2));
						// bar起始坐标再减去居中显示时的开始位置
						drawBarStartX = sub(drawBarStartX, labelBarUseWidth / 2);
					} else {
						// 居中显示bar的开始位置
						drawBarStartX = sub(currLabelX, labelBarUseWidth / 2);
					}
				}
				// Shifts right by one bar plus one margin for each series drawn before, placing
				// series side by side.
				drawBarStartX = add(drawBarStartX,
						add(barWidth, barInnerMargin) * currNumber);
				float topY = getVPValPosition(bv);
				float labelTopY = topY;
				// 当前柱是否在底基准线之上
				boolean axisStdStatusFlag = true;
				float barLeft, barRight, barTop, barBottom;// 条形填充的左右上下边
				float labelTopX = 0f;
				float itemFontHeight = 0f;
				// 此处有set方法设置底基准线
				if (dataAxis.getAxisStdStatus()) {
					// Below the baseline the recorded top is the baseline and the bottom is the
					// value's y.
					if (bv < dataAxis.getAxisStd()) {
						axisStdStatusFlag = false;
						barLeft = drawBarStartX;
						barTop = dataAxisStd;
						barRight = add(drawBarStartX, barWidth);
						barBottom = topY;
						// 画底基准线下柱,当值比底基准线小时
						mFlatBar.renderBar(barLeft, barBottom, barRight,
								barTop, canvas);
					} else {
						// 画上柱
						barLeft = drawBarStartX;
						barTop = topY;
						barRight = add(drawBarStartX, barWidth);
						barBottom = dataAxisStd;
						mFlatBar.renderBar(barLeft, barTop, barRight,
								barBottom, canvas);
					}
				} else {
					barLeft = drawBarStartX;
					barTop = topY;
					barRight = add(drawBarStartX, barWidth);
					barBottom = plotArea.getBottom();
					mFlatBar.renderBar(barLeft, barBottom,
							barRight, barTop, canvas);
				}
				Log.i(TAG, "DOT2LABEL barLeft:" + barLeft + ",barRight:"
						+ barRight);
				float mMoveX = 0.0f;
				float mMoveY = 0.0f;
				saveBarRectFRecord(i, j, barLeft + mMoveX, barTop + mMoveY, barRight
						+ mMoveX, barBottom + mMoveY);

				// 画标签数据
				labelTopX = add(drawBarStartX, (barWidth) / 2);
				itemFontHeight = 0f;

				if (mFlatBar.getItemLabelsVisible()) // 如果有则计算字体高
					itemFontHeight = DrawHelper.getInstance()
							.getPaintFontHeight(mFlatBar.getItemLabelPaint());
				// Above the baseline only the OUTLINE style is raised by half a font height; below
				// it the label moves down a full font height. E.g. topY 300, font 12, margin 4,
				// below baseline gives 308.
				if (axisStdStatusFlag) {
					if (mFlatBar.getBarStyle() == XEnum.BarStyle.OUTLINE)
						labelTopY -= (itemFontHeight / 2);
				} else {
					labelTopY += itemFontHeight;
				}
				labelTopY -= itemLableMarginBar;
				if (itemLabelPaintBarCallBack != null) {
					itemLabelPaintBarCallBack.initPaint(j,
							mFlatBar.getItemLabelPaint());
				}
				mFlatBar.renderBarItemLabel(getFormatterItemLabel(bv),
						labelTopX, labelTopY, canvas);
			}
			currNumber++;
		}
		// 自定义线
		if (mCustomLine != null) {
			mCustomLine.setVerticalPlot(dataAxis, plotArea,
					getAxisScreenHeight());
			mCustomLine.renderVerticalCustomlinesDataAxis(canvas);
		}
		return true;
	}

	@Override
	protected void renderVerticalBarCategoryAxis(Canvas canvas) {
		List<String> dataSet = categoryAxis.getDataSet();
		if (dataSet == null)
			return;
		float currentX = 0f;
		float XSteps = getVerticalXSteps(getCateTickCount());

		int cateTickCount = getCateTickCount();
		int barNumber = getDatasetSize(mDataSet);
		// 条形柱宽和条形间距
		float[] ret = mFlatBar.getBarWidthAndMargin(XSteps, barNumber);
		// 使用左右留空
		if (isBarLeftRightSpace) {
			if (ret == null || ret.length != 2) {
				return;
			}
			float barWidth = ret[0];
			float barInnerMargin = ret[1];
			float index = barInnerMargin / (cateTickCount * 2 - 1);
			ret[0] = barWidth + index;
			ret[1] = barInnerMargin + index;
			XSteps = XSteps + 2 * index;
		}

		for (int i = 0; i < dataSet.size(); i++) {
			// Default tick position is the right end of step i.
			currentX = add(plotArea.getLeft(), mul((i + 1), XSteps));

			switch (getCategoryAxisLocation()) {
			case HORIZONTAL_CENTER: // 横向中间显示
				if (isBarLeftRightSpace) {
					if (ret == null || ret.length != 2) {
						return;
					}
					// Centers on the bar width so the tick label lines up with the single bar's
					// center used for its value label.
					currentX = add(plotArea.getLeft(), mul(i, XSteps));
					currentX += ret[0] / 2;
				} else {
					currentX = add(plotArea.getLeft(), mul(i, XSteps));
					currentX += XSteps / 2;
				}
				break;
			default:
				break;
			}
			if (plotGrid.isShowVerticalLines()) {
				canvas.drawLine(currentX, plotArea.getBottom(), currentX,
						plotArea.getTop(), plotGrid.getVerticalLinePaint());
			}
			if (tickLabelPaintCategoryAxisCallBack != null) {
				tickLabelPaintCategoryAxisCallBack.initPaint(i,
						categoryAxis.getTickLabelPaint());
			}
			categoryAxis.renderAxisVerticalTick(canvas, currentX,
					plotArea.getBottom(), dataSet.get(i));
		}
	}
}
