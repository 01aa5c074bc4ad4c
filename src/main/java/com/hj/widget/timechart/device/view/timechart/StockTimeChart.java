/*
 * Renders a time chart of prices in two areas. timePlotArea gets the price line, a translucent
 * fill beneath it and an average-price point list handed to renderBezierCurve. dealPlotArea gets
 * one vertical bar per point, sized by business amount. postRender redraws everything in
 * CLEAR_BUFFER mode and otherwise only the touch crosshair. Categories and data must be set before
 * rendering, because the render and touch paths read both without setup. dataAxis is shared, since
 * each pass sets its own max and min, so the crosshair recomputes the price range. touchX and
 * touchY, set by actionEvent, hold -1 when there is no touch.
 */
package com.hj.widget.timechart.device.view.timechart;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotDot;
import org.xclcharts.renderer.line.PlotDotRender;
import org.xclcharts.renderer.line.PlotLine;

public class StockTimeChart extends StockChartLnChart {

    private static final String TAG = "FiveDayChart";

    /**
     * Set through setDataSource and read by every render and touch path. Only renderVerticalPlot
     * checks it for null, and it does so after the axis overlay has already received it.
     */
    private StockTimeChartData data;

    /**
     * Fill for the area under the price line. renderLine resets its color and alpha on each draw,
     * so the color chosen in initChart only matters before the first renderLine.
     */
    private Paint mPaintAreaFill;

    private StockChartPlotCustomLine mCustomLine = null;

    /**
     * Screen points of the average price for one draw. Together with mMapPoints it is reused
     * across draws: initLineMap clears these rather than reallocating them.
     */
    private List<PointF> mLstPoints = null;
    private LinkedHashMap<PlotLine, List<PointF>> mMapPoints = null;

    /**
     * When false, renderDealLine skips bars whose amount equals data.getMinAmmount(), which
     * StockTimeChartData always leaves at 0.
     */
    private boolean mLineAxisIntersectVisible = false;

    public StockTimeChart(Context context) {
        super(context);
        initChart();
    }

    /**
     * Widens both axes and their tick marks to 2 pixels. It then picks an initial fill color from
     * drawModeColor, so it relies on drawModeColor already holding its value when the constructor
     * runs.
     */
    private void initChart() {
        mCustomLine = new StockChartPlotCustomLine();
        getDataAxis().getAxisPaint().setStrokeWidth(2);
        getDataAxis().getTickMarksPaint().setStrokeWidth(2);
        getCategoryAxis().getAxisPaint().setStrokeWidth(2);
        getCategoryAxis().getTickMarksPaint().setStrokeWidth(2);

        mPaintAreaFill = new Paint();
        mPaintAreaFill.setStyle(Paint.Style.FILL);
        mPaintAreaFill.setAntiAlias(true);

        if (drawModeColor == 0) {
            mPaintAreaFill.setColor(Color.rgb(73, 172, 72));
        } else {
            mPaintAreaFill.setColor(Color.rgb(0, 0, 0));
        }
    }

    /**
     * A null or empty list is logged and ignored, keeping the previous categories. The label count
     * fixes how many x slots the chart has, and so the pixel step used by every render and touch
     * conversion.
     */
    public void setCategories(List<String> categories) {
        if (categories == null || categories.size() == 0) {
            Log.e(TAG, "分类轴不能为空.");
            return;
        }
        categoryAxis.setDataBuilding(categories);
    }

    public void setDataSource(StockTimeChartData data) {
        this.data = data;
    }

    public void setDesireLines(List<CustomLineData> customLineDataset) {
        mCustomLine.setCustomLines(customLineDataset);
    }

    public void setLineAxisIntersectVisible(boolean visible) {
        this.mLineAxisIntersectVisible = visible;
    }

    public boolean getLineAxisIntersectVisible() {
        return mLineAxisIntersectVisible;
    }

    /**
     * Creates the lists on first use and clears them afterwards, so points from an earlier draw
     * never accumulate into the next one.
     */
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
     * Maps each point j to x = initX + j * XSteps and y = initY - axisScreenHeight * (price -
     * axisMin) / axisRange. It draws the segment from the previous point to the current one and
     * extends the fill outline, and it gathers average-price points the same way. Example: with
     * axisScreenHeight 300, initY 400, an axis of 9..11 and price 10, the ratio is (10 - 9) / 2 =
     * 0.5, giving 150 px and y = 400 - 150 = 250. Returns false when the category data set is
     * null.
     */
    private boolean renderLine(Canvas canvas) {

        float initX = timePlotArea.getLeft() + lineOffsetX / 2;
        float initY = timePlotArea.getBottom();
        float lineEndX = initX;
        float lineEndY = initY;
        float lineStartX = initX + lineOffsetX / 2;
        float lineStartY = initY;

        float lineEndYAvg = initY;
        float lineStartYAvg = initY;
        float lastEndYAvg = 0;

        List<String> lineLables = categoryAxis.getDataSet();
        if (null == lineLables) {
            Log.e("debug", "分类轴数据为空.");
            return false;
        }

        float axisScreenHeight = getAxisScreenHeight(timePlotArea);

        //以lastPrice为中心，按最大偏离比例上下对称设置坐标轴
        if (Math.abs(data.getMinIndex()) > Math.abs(data.getMaxIndex())) {
            // Example: lastPrice 10, maxPrice 10.5 (index 0.05) and minPrice 9.2 (index -0.08).
            // The minimum deviates more, so the axis becomes 10 * 1.08 = 10.8 down to 10 * 0.92 =
            // 9.2.
            dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMinIndex())));
            dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMinIndex())));
        } else {
            dataAxis.setAxisMax(data.getLastPrice() * (1 + Math.abs(data.getMaxIndex())));
            dataAxis.setAxisMin(data.getLastPrice() * (1 - Math.abs(data.getMaxIndex())));
        }

        // Value span of the axis just set; price offsets are divided by it to get a 0..1 share of
        // the area height.
        float axisDataHeight = (float) dataAxis.getAxisRange();

        float XSteps = 0;

        int lineLablesSize = lineLables.size();
        int dataLineSize = data.getLinePoint().size();

        // n labels give n - 1 gaps, and a single label divides by 1 to avoid a zero divisor.
        // Example: a width of 600 with 241 labels gives 2.5 px per step. With fewer points than
        // labels, the line stops partway across.
        if (lineLablesSize == 1) {
            XSteps = div(getAxisScreenWidth(lineOffsetX, timePlotArea), lineLablesSize);
        } else {
            XSteps = div(getAxisScreenWidth(lineOffsetX, timePlotArea),
                    lineLablesSize - 1);
        }

        initLineMap();

        PlotLine pLine = data.getPlotLine();

        int endJ = 0;

        Path pathArea = new Path();
        // The outline starts at the bottom-left corner so that closing it later encloses the
        // region under the line.
        pathArea.moveTo(initX, initY);

        if (drawModeColor == 0) {
            mPaintAreaFill.setColor(getBlueColor());
        } else {
            mPaintAreaFill.setColor(Color.rgb(189, 227, 255));
        }

        // Paint.setColor replaces the alpha as well, so the low alpha must be applied after the
        // color is chosen.
        mPaintAreaFill.setAlpha(15);

        for (StockTimeChartDataItem bv : data.getLinePoint()) {

            float vaxlen = (float) MathHelper.getInstance().sub(
                    bv.getPrice(),
                    dataAxis.getAxisMin());// value-mAxisMin;
            float vaxlenAvg = (float) MathHelper.getInstance().sub(
                    bv.getAvgPrice(),
                    dataAxis.getAxisMin());// value-mAxisMin;

            float fvper = div(vaxlen, axisDataHeight);
            float fvperAvg = div(vaxlenAvg, axisDataHeight);

            float valuePostion = mul(axisScreenHeight, fvper);
            float valuePostionAvg = mul(axisScreenHeight, fvperAvg);

            //第一个点
            if (endJ == 0) {
                // For the first point, start and end coincide, so the drawLine below draws nothing
                // visible. This seeds the start of the first real segment and of the average
                // curve.
                lineEndX = lineStartX = initX;
                lineEndY = lineStartY = sub(initY, valuePostion);

                lineEndYAvg = lineStartYAvg = sub(initY, valuePostionAvg);

            } else {
                //下一个点
                lineEndX = initX + endJ * XSteps;
                lineEndY = sub(initY, valuePostion);

                lineEndYAvg = sub(initY, valuePostionAvg);

            }

            // The shared line paint is blue only for this drawLine and is switched to yellow right
            // after. It is still yellow when the loop ends and the map is passed to
            // renderBezierCurve.
            pLine.getLinePaint().setColor(getBlueColor());

            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, pLine.getLinePaint());

            pLine.getLinePaint().setColor(getYellowColor());

            pathArea.lineTo(lineEndX, lineEndY);

            if (endJ == 0) {
                // The first average point is anchored at initX. The dedupe check below compares
                // against lastEndYAvg, which starts at 0, so that check can add it a second time.
                mLstPoints.add(new PointF(lineStartX, lineStartYAvg));
            }

            // 去重
            if (lastEndYAvg != lineEndYAvg) {
                // An average point is added only when its y differs from the last one added, so a
                // run of equal averages collapses to its first x. The else branch still adds the
                // final data point, so the last point is always present and the curve reaches the
                // end of the data.
                mLstPoints.add(new PointF(lineEndX, lineEndYAvg));
                lastEndYAvg = lineEndYAvg;
                if (endJ == dataLineSize - 1) {
                    Log.d("debug", "add lastPoint");
                }
            } else {
                //时间轴末尾
                if (endJ == dataLineSize - 1) {
                    Log.d("debug", "add lastPoint");
                    mLstPoints.add(new PointF(lineEndX, lineEndYAvg));
                }
            }

            // Every pass puts the same key and the same list, so the map ends up with a single
            // entry pointing at the grown list.
            mMapPoints.put(pLine, mLstPoints);

            //画线节点,时间轴末尾没有节点
            if (endJ == dataLineSize - 1 && endJ < lineLablesSize - 2) {
                PlotDot pDot = pLine.getPlotDot();

                // This shifted x also becomes lineStartX below, so the closing edge of the fill
                // area moves right by the dot radius.
                lineEndX += pDot.getDotRadius(); //偏移一个节点半径

                PlotDotRender.getInstance().renderDot(canvas, pDot, lineStartX,
                        lineStartY,
                        lineEndX,
                        lineEndY,
                        pLine.getDotPaint());

                plotGrid.getHorizontalLinePaint().setColor(getDividerYellowColor());
                plotGrid.setHorizontalLineStyle(XEnum.LineStyle.DASH);
                //绘制由轴点出发的线
                plotGrid.renderGridLinesHorizontal(canvas,
                        plotArea.getLeft(), lineStartY,
                        plotArea.getRight(), lineStartY);
            }

            // The current end becomes the next segment's start, for the price line and the average
            // alike.
            lineStartX = lineEndX;
            lineStartY = lineEndY;
            lineStartYAvg = lineEndYAvg;

            endJ++;
        }

        Log.d("debug", "endJ = " + endJ + "\t\t dataLineSize = " + dataLineSize);

        // Drops from the last point to the bottom, and close() returns along the bottom edge. With
        // no points, the outline stays on the bottom edge and fills nothing visible.
        pathArea.lineTo(lineStartX, lineStartY);
        pathArea.lineTo(lineStartX, initY);
        pathArea.close();

        canvas.drawPath(pathArea, mPaintAreaFill);

        this.renderBezierCurve(canvas, mMapPoints);

        // Only the map is cleared here; the point list is emptied by initLineMap at the next draw.
        mMapPoints.clear();

        return true;

    }

    /**
     * Draws one bar per point from the deal area's bottom up to axisScreenHeight * amount /
     * maxAmount, in the point's x slot. It then writes the maximum amount, with a unit, as a tick
     * label near the area's top. Example: amount 500, maxAmount 2000 and a height of 120 give a
     * bar 30 px tall. Returns false when the category data set is null.
     */
    private boolean renderDealLine(Canvas canvas) {

        float initX = dealPlotArea.getLeft() + lineOffsetX / 2;
        float initY = dealPlotArea.getBottom();
        float lineStartX = initX;
        float lineStartY = initY;
        float lineEndY = initY;

        List<String> lineLables = categoryAxis.getDataSet();
        if (null == lineLables) {
            Log.e("debug", "分类轴数据为空.");
            return false;
        }

        float axisScreenHeight = getAxisScreenHeight(dealPlotArea);

        dataAxis.setDrawModeColor(drawModeColor);
        // This overwrites the price range that renderLine set on the shared dataAxis. Any later
        // price conversion must therefore rebuild it, as renderTenStarLine does.
        dataAxis.setAxisMax(data.getMaxAmount());
        dataAxis.setAxisMin(0);

        float axisDataHeight = (float) dataAxis.getAxisRange();

        float XSteps = 0;

        int lineLablesSize = lineLables.size();
        int endJ = 0;
        // The step is computed from dealPlotArea, with the same single-label guard as renderLine,
        // so bars line up with the price points only when both areas have equal widths.
        XSteps = div(getAxisScreenWidth(lineOffsetX, dealPlotArea),
                lineLablesSize == 1 ? lineLablesSize : lineLablesSize - 1);

        StockTimeChartDataItem persentBv;
        PlotLine pLine;

        for (StockTimeChartDataItem bv : data.getLinePoint()) {

            float vaxlen = (float) MathHelper.getInstance().sub(bv.getBusinessAmount(), 0);
            float fvper = div(vaxlen, axisDataHeight);
            float valuePostion = mul(axisScreenHeight, fvper);

            lineStartX = endJ * XSteps + initX;
            float lineEndX = (endJ + 1) * XSteps - 2 + initX;
            lineStartY = initY;
            lineEndY = sub(initY, valuePostion);

            // Skipped bars still advance endJ, so later bars keep their own x slots instead of
            // shifting left.
            if (getLineAxisIntersectVisible() == false
                    && Double.compare(bv.getBusinessAmount(), data.getMinAmmount()) == 0) {
                endJ++;
                continue;
            }

            pLine = data.getPlotLine();

            // Compares against the previous item in the list, including one skipped above. A drop
            // from it gives green, while a rise, an equal price or the first point gives red.
            if (endJ != 0) {
                persentBv = data.getLinePoint().get(endJ - 1);
                if (persentBv.getPrice() > bv.getPrice()) {
                    pLine.getLinePaint().setColor(getGreenColor());
                } else {
                    pLine.getLinePaint().setColor(getRedColor());
                }
            } else {
                pLine.getLinePaint().setColor(getRedColor());
            }

            canvas.drawLine(lineStartX, lineStartY, lineStartX, lineEndY, pLine.getLinePaint());

            endJ++;
        }

        float archLeftPointX = 0.0f;
        // In full-screen mode the label is right-aligned and placed left of the area by 2 *
        // fixValue. Otherwise it is left-aligned and sits fixValue inside the left edge.
        if (isFullScreenMode) {
            dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
            dataAxis.setHorizontalTickAlign(Paint.Align.RIGHT);
            archLeftPointX = (dealPlotArea.getLeft() - fixValue * 2);
        } else {
            dataAxis.setHorizontalTickAlign(Paint.Align.LEFT);
            dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
            archLeftPointX = (dealPlotArea.getLeft() + fixValue);
        }

        // The amount is divided by 100 before the unit is chosen. Above 10000 it is scaled to the
        // 万 unit, and above 100000000 to the 亿 unit. Example: 5,000,000 becomes 50,000 and then 5
        // with the 万手 suffix. The ternary detects an unchanged suffix by its length: a plain 手
        // value is shown as an int, and a scaled one through StringUtil.doubleTo2Count.
        String count1 = " 手";
        int textCountlength = count1.length();
        double maxAmount = data.getMaxAmount();
        maxAmount = maxAmount / 100;
        if (maxAmount > 100000000) {
            count1 = " 亿手";
            maxAmount /= 100000000;
        } else if (maxAmount > 10000) {
            count1 = " 万手";
            maxAmount /= 10000;
        }

        dataAxis.renderAxisHorizontalTick(this,
                canvas,
                archLeftPointX,
                MathHelper.getInstance().add(dealPlotArea.getTop(), dataAxis.getTickLabelPaint().getTextSize()) + fixValue,
                textCountlength == count1.length() ?
                        (int) maxAmount + count1 : StringUtil.doubleTo2Count(maxAmount) + count1);

        return true;
    }

    /**
     * Order matters here. The axes are drawn first, and the price pass runs before the deal pass,
     * because each sets dataAxis for its own area. The final step draws either the latest bar's
     * amount or the touch crosshair.
     */
    private boolean renderVerticalPlot(Canvas canvas) {

        renderVerticalDataAxisOverLay(canvas, data);

        renderVerticalCategoryAxis(canvas);

        if (data == null) {
            Log.e(TAG, "数据轴数据为空.");
            return false;
        }

        // On screens at least 1080 wide, the price line is thickened to 3 before drawing. It is
        // set back to 2 before the bars, so the next draw starts from 2.
        if (DisplayUtil.getScrentWidth(context) >= 1080) {
            data.getLinePaint().setStrokeWidth(3);
        }

        // The clip keeps the line, fill, dot and dashed line inside timePlotArea, since the dashed
        // line spans plotArea's full width. Restoring before the deal pass leaves the bars
        // unclipped.
        canvas.save();

        canvas.clipRect(timePlotArea.getLeft(), timePlotArea.getTop(),
                timePlotArea.getRight(), timePlotArea.getBottom());
        renderLine(canvas);

        canvas.restore();

        renderDealCategoryAxis(canvas);

        data.getLinePaint().setStrokeWidth(2);
        renderDealLine(canvas);

        // With no touch, the label shows the latest item's amount. With a touch, renderTenStarLine
        // draws the amount label for the touched item instead.
        if (touchX == -1 || touchY == -1) {
            if (null != data.getLinePoint() && data.getLinePoint().size() > 0) {
                StockTimeChartDataItem lastData = data.getLinePoint().get(data.getLinePoint().size() - 1);
                String dealValue = calcAmountUnit(lastData.getBusinessAmount());
                renderDealCategory(canvas, dealValue);
            }
        } else {
            renderTenStarLine(canvas);
        }

        return true;
    }

    @Override
    protected boolean postRender(Canvas canvas) throws Exception {
        try {
            super.postRender(canvas);

            boolean ret = true;
            if (this.drawMode == StockChartEnum.EnumDrawType.CLEAR_BUFFER) {
                ret = this.renderVerticalPlot(canvas);
            } else {
                this.renderTenStarLine(canvas);
            }

            return ret;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns null when no touch is active or there are no points. A touch left of the first
     * point maps to index 0, and one past the data maps to the last item.
     */
    public StockTimeChartDataItem getTouchData() {

        StockTimeChartDataItem bv = null;

        if (touchX == -1 || touchY == -1) {
            return null;
        }

        float initX = getInitX();

        // This changes the shared touchX. plotArea's left edge is still lineOffsetX / 2 left of
        // initX, so the offset below becomes slightly negative, and the int cast truncates it
        // toward zero.
        if (touchX < initX) {
            touchX = plotArea.getLeft();
        }

        float calcTouchX = touchX - initX;

        float XSteps = div(getAxisScreenWidth(lineOffsetX, plotArea),
                categoryAxis.getDataSet().size() == 1 ? 1 : categoryAxis.getDataSet().size() - 1);

        // Example: with initX 20, XSteps 2.5 and touchX 57, the offset 37 / 2.5 = 14.8 truncates
        // to index 14.
        int bvPos = (int) div(calcTouchX, XSteps);

        // Clamping comes before the empty check, so an empty list would yield -1 here, but the
        // check below returns before that index is used.
        if (bvPos >= data.getLinePoint().size()) {
            bvPos = data.getLinePoint().size() - 1;
        }
        if (data.getLinePoint().isEmpty()) {
            return null;
        }

        bv = data.getLinePoint().get(bvPos);

        return bv;
    }

    private float getInitX() {
        return plotArea.getLeft() + lineOffsetX / 2;
    }

    /**
     * Draws the crosshair readout for the current touch. It rebuilds the price range, because
     * renderDealLine left dataAxis at 0..maxAmount, and maps touchX to an item as getTouchData
     * does. It then shows that item's amount along with a value and an HH:mm time for the touched
     * area. A touch between the two areas shows only the amount.
     */
    private void renderTenStarLine(Canvas canvas) {

        if (touchX == -1 || touchY == -1) {
            return;
        }

        float initX = plotArea.getLeft() + lineOffsetX / 2;
        float initY = plotArea.getTop();
        LogUtil.d("debug", "touchY = " + touchY);
        List<String> lineLables = categoryAxis.getDataSet();
        if (null == lineLables) {
            Log.e("debug", "线的数据序列为空.");
            return;
        }

        float axisTimeScreenHeight = getAxisScreenHeight(timePlotArea);
        float axisDealScreenHeight = getAxisScreenHeight(dealPlotArea);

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

        float axisRange = (float) dataAxis.getAxisRange();

        float XSteps = div(getAxisScreenWidth(lineOffsetX, plotArea),
                lineLables.size() == 1 ? 1 : lineLables.size() - 1);

        if (touchX < initX) {
            touchX = plotArea.getLeft();
        }

        // Like touchX, this mutates the shared touch state, so the clamped value persists until
        // the next actionEvent.
        if (touchY < initY) {
            touchY = plotArea.getTop();
        }

        float calcTouchX = touchX - initX;

        int bvPos = (int) div(calcTouchX, XSteps);
        if (bvPos >= data.getLinePoint().size()) {
            bvPos = data.getLinePoint().size() - 1;
        }
        if (data.getLinePoint().isEmpty()) {
            return;
        }

        StockTimeChartDataItem bv = data.getLinePoint().get(bvPos);
        renderDealCategory(canvas, calcAmountUnit(bv.getBusinessAmount()));

        if (drawModeColor == 0) {
            plotGrid.getVerticalLinePaint().setColor(getDividerRedColor());
        } else {
            plotGrid.getVerticalLinePaint().setColor(Color.WHITE);
        }

        if (touchY >= timePlotArea.getTop() && touchY <= timePlotArea.getBottom()) {//移动在走势图区域
            float calcTouchY = touchY - timePlotArea.getTop();
            // The y share is inverted because screen y grows downward. Example: top 100, height
            // 300 and touchY 175 give 75 / 300 = 0.25, so calcY = 0.75. On an axis of 9.2..10.8,
            // the price is 9.2 + 0.75 * 1.6 = 10.4.
            float calcY = 1 - div(calcTouchY, axisTimeScreenHeight);

            double price = dataAxis.getAxisMin() + calcY * dataAxis.getAxisRange();
            String priceValue = StringUtil.doubleTo2Count(price);
            String showTime = DateUtil.changeFormat(bv.getTime(), "HHmm", "HH:mm");

            drawTenstarRectValue(canvas, priceValue, showTime);

        } else if (touchY >= dealPlotArea.getTop()) {//移动在成交额区域

            // Touches below the deal area are pinned to its bottom, giving calcY 0 and an amount
            // of 0 rather than a negative value.
            if (touchY >= dealPlotArea.getBottom()) {
                touchY = dealPlotArea.getBottom();
            }

            float calcTouchY = touchY - dealPlotArea.getTop();
            float calcY = 1 - div(calcTouchY, axisDealScreenHeight);

            // The deal area always starts at zero, so the amount is simply maxAmount scaled by the
            // share of height above the touch.
            double deal = (data.getMaxAmount()) * calcY;
            String dealValue = calcAmountUnit(deal);
            String showTime = DateUtil.changeFormat(bv.getTime(), "HHmm", "HH:mm");

            drawTenstarRectValue(canvas, dealValue, showTime);
        }

    }

    /**
     * DOWN and MOVE store the raw coordinates. UP resets both to -1, the no-touch value every
     * touch path checks first. Other event types leave the state unchanged.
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

    /**
     * Returns -1 when no touch is active. After a render it may hold the clamped value rather than
     * the raw coordinate.
     */
    public float getTouchX() {
        return touchX;
    }

}
