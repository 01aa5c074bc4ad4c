/*
 * Adapts a FiveDayChart to the StockChartViewDelegate contract that AllKchartView drives. The host
 * calls initView to build the chart, onSizeChanged to size it, setData to hand over a
 * StockTimeChartData, render to draw and onTouchEvent to forward gestures. setData styles the
 * series, lays out padding, axes and grid, then clears the chart buffer and asks the host to
 * redraw. Touches update the chart and are passed, with the chart's touch data, to an optional
 * listener. The full-screen flag and draw-mode color live in fields so each new data set picks
 * them up again.
 */
package com.hj.widget.timechart.impl.delegate;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import com.hj.utils.DisplayUtil;
import com.hj.utils.LogUtil;
import com.hj.widget.timechart.device.StockChartEnum;
import com.hj.widget.timechart.device.view.fivechart.FiveDayChart;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.impl.interfaces.StockChartViewDelegate;
import com.hj.widget.timechart.impl.view.AllKchartView;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;

public class FiveDayChartDelegate implements StockChartViewDelegate {

    private FiveDayChart chart;
    private StockTimeChartData data;
    private AllKchartView.OnTenStarTouchInterface delegate;
    private AllKchartView viewInstanse;
    private String TAG = "FiveDayChartView";
    /**
     * Read only inside chartRender, so a change shows up on the next setData.
     */
    private boolean isFullScreen;
    /**
     * Kept so chartDataSet can push it to the chart again on every new data set.
     */
    private int drawModeColor = 0;


    public FiveDayChartDelegate(AllKchartView instanse) {
        this.viewInstanse = instanse;
    }


    public void setIsFullScreenMode(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }


    @Override
    public void initView() {
        // Must run before any other method, because every other method dereferences chart without
        // a null check.
        chart = new FiveDayChart(viewInstanse.getContext());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        chart.setChartRange(w, h);
    }

    /**
     * Configures the chart only when data is set; any exception is logged and swallowed, leaving
     * the chart partly configured while setData still goes on to refresh.
     */
    private void chartRender() {
        try {
            if (data != null) {

                int[] ltrb = viewInstanse.getBarLnDefaultSpadding();
                // In full screen the right padding gets 12dp extra, e.g. 36px at density 3.
                int offsetRight = isFullScreen ? DensityUtil.dip2px(viewInstanse.getContext(), 12) : 0;
                if (isFullScreen) {
                    ltrb = viewInstanse.getFullScreenKChartSpadding();

                } else {
                    ltrb = viewInstanse.getBarLnDefaultSpadding();
                }
                chart.isFullScreenMode = isFullScreen;
                // Right padding is built from the left value plus the offset: left 40px with that
                // 36px offset gives 76px.
                chart.setPadding(ltrb[0], ltrb[1], ltrb[0] + offsetRight, ltrb[3]);
                if (isFullScreen) {
                    // These sp sizes overwrite the pixel sizes that chartDataSet set just before,
                    // so they are the sizes drawn.
                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 10));
                    chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 10));
                } else {

                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 8));
                    chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 8));
                }


                chart.getPlotArea().setIsShowBorder(true);
                // Category labels come from the data's own time list, so their count follows the
                // data.
                chart.setCategories(data.getTimeList());
                chart.setDataSource(data);
                chart.getDataAxis().setTickMarksVisible(false);
                //隐藏 axis 背景
                chart.getDataAxis().setAxisLineVisible(false);
                chart.getCategoryAxis().setTickMarksVisible(false);
                chart.getCategoryAxis().setAxisLineVisible(false);

                chart.getDataAxis().getTickMarksPaint().setTextSize(28);

                chart.getCategoryAxis().setHorizontalTickAlign(Paint.Align.CENTER);


                // This overrides the earlier call, so the plot border ends up hidden.
                chart.getPlotArea().setIsShowBorder(false);


                chart.getPlotGrid().showHorizontalLines();
                chart.getPlotGrid().showVerticalLines();

                chart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(1);
                chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.SOLID);
                chart.getPlotGrid().setVerticalLineStyle(XEnum.LineStyle.SOLID);
                chart.getPlotGrid().getVerticalLinePaint().setStrokeWidth(1);

                // Grid color is read from the chart after chartDataSet has already applied the
                // draw-mode color.
                chart.getPlotGrid().getHorizontalLinePaint().setColor(chart.getDividerBgColor());
                chart.getPlotGrid().getVerticalLinePaint().setColor(chart.getDividerBgColor());

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    /**
     * Runs before chartRender; sizes stroke, dot radius and tick text by screen width, then by
     * density.
     */
    private void chartDataSet() {
        if (data != null) {
            data.getLinePaint().setColor(Color.rgb(34, 125, 255));
            data.getDotLabelPaint().setColor(Color.BLUE);
            data.setDotStyle(XEnum.DotStyle.DOT);
            data.getDotLabelPaint().setTextAlign(Paint.Align.LEFT);
            data.setLabelVisible(true);
            if (DisplayUtil.getScrentWidth(viewInstanse.getContext()) >= 1080) {

                data.getLinePaint().setStrokeWidth(2);
                data.setDotRadius(4);
                chart.getCategoryAxis().getTickLabelPaint().setTextSize(24);
                chart.getDataAxis().getTickLabelPaint().setTextSize(22);

            } else {

                // On screens narrower than 1080px the host's context must be an Activity, or this
                // cast throws outside any catch.
                if (DisplayUtil.getDPI((Activity) viewInstanse.getContext()) <= 240) {

                    data.getLinePaint().setStrokeWidth(2);
                    data.setDotRadius(2);
                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(16);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(18);
                } else {
                    data.getLinePaint().setStrokeWidth(2);
                    data.setDotRadius(3);
                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(24);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(22);
                }
            }
            // Reapplies the stored mode so new data keeps the current color scheme.
            setDrawModeColor(drawModeColor);
        }
    }


    @Override
    public void render(Canvas canvas) {
        try {
            // Failures while drawing are logged so one bad frame does not crash the view.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE and UP each go to the chart first, so getTouchData returns state already
        // updated for this event; other actions skip both steps.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chart.actionEvent(StockChartEnum.EnumActionType.DOWN, event.getX(), event.getY());
            if (delegate != null) {
                delegate.onTenStarTouchEvent(StockChartEnum.EnumActionType.DOWN, chart.getTouchData());
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            chart.actionEvent(StockChartEnum.EnumActionType.MOVE, event.getX(), event.getY());
            if (delegate != null) {
                delegate.onTenStarTouchEvent(StockChartEnum.EnumActionType.MOVE, chart.getTouchData());
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            chart.actionEvent(StockChartEnum.EnumActionType.UP, event.getX(), event.getY());
            if (delegate != null) {
                delegate.onTenStarTouchEvent(StockChartEnum.EnumActionType.UP, chart.getTouchData());
            }
        }
        // Runs for every action, including ones not handled above.
        refresh(StockChartEnum.EnumDrawType.OVER_BUFFER);
        // Always consumes the event, so the host keeps receiving the rest of the gesture.
        return true;
    }


    public void refresh(StockChartEnum.EnumDrawType drawMode) {
        chart.refresh(drawMode);
        // postInvalidate schedules a redraw of the host, which then calls render with the
        // refreshed chart.
        viewInstanse.postInvalidate();
    }


    @Override
    public void setData(Object data) {
        // Any other type is logged and ignored, and the previous data stays in place.
        if (data instanceof StockTimeChartData) {
            this.data = (StockTimeChartData) data;
            chartDataSet();
            chartRender();
            refresh(StockChartEnum.EnumDrawType.CLEAR_BUFFER);
            LogUtil.d("debug", "update map");
        } else {
            LogUtil.e("debug", "unknown data");
        }
    }

    @Override
    public StockTimeChartData getData() {
        return data;
    }

    @Override
    public boolean queryStatusBarIsInLeft() {
        // True when the last touch X is at or past the midpoint, e.g. width 1000 with touch at
        // 500.
        return this.chart.getTouchX() >= this.chart.getWidth() / 2.0F;
    }

    @Override
    public void setOnTenStarTouchDelegate(AllKchartView.OnTenStarTouchInterface touchHander) {
        this.delegate = touchHander;
    }


    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
        // Only the chart receives the mode here; the series paints are styled again only by the
        // next setData.
        chart.setDrawModeColor(drawModeColor);
    }


}
