/*
 * Adapts a StockTimeChart, the single-day intraday chart, to the StockChartViewDelegate contract
 * that AllKchartView drives. After initView and onSizeChanged, setData styles the series, sets
 * padding, axes and grid, applies the stored draw-mode colors, then clears the buffer and redraws
 * the host. Unlike the five-day chart, its category axis is not read from the data but built
 * locally: a fixed per-minute morning and afternoon session with sparse labels. Touches flow to
 * the chart and then to an optional listener, and every touch triggers a buffered redraw.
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
import com.hj.widget.timechart.device.view.timechart.StockTimeChart;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.impl.interfaces.StockChartViewDelegate;
import com.hj.widget.timechart.impl.view.AllKchartView;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;

public class TimeChartDelegate implements StockChartViewDelegate {

    private StockTimeChart chart;
    private StockTimeChartData data;
    private AllKchartView.OnTenStarTouchInterface delegate;
    private AllKchartView viewInstanse;
    private String TAG = "TimeChartView";
    /**
     * Read only inside chartRender, so a change shows up on the next setData.
     */
    private boolean isFullScreen;
    /**
     * 0 selects gray grid and labels with a blue line; any other value selects white labels and a
     * dark grid.
     */
    private int drawModeColor = 0;


    public TimeChartDelegate(AllKchartView instanse) {
        this.viewInstanse = instanse;
    }


    public void setIsFullScreenMode(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }


    @Override
    public void initView() {
        // Must run first; every other method dereferences chart, including setDrawModeColor and
        // setShowDealPlot.
        chart = new StockTimeChart(viewInstanse.getContext());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        chart.setChartRange(w, h);
    }

    /**
     * Configures the chart only when data is set; exceptions are logged and swallowed, and setData
     * still refreshes afterwards.
     */
    private void chartRender() {
        try {
            if (data != null) {

                int[] ltrb;
                // Full screen adds 5dp to the right padding, which is computed from the left value
                // plus this offset.
                int offsetRight = isFullScreen ? DensityUtil.dip2px(viewInstanse.getContext(), 5) : 0;
                if (isFullScreen) {
                    ltrb = viewInstanse.getFullScreenKChartSpadding();

                } else {
                    ltrb = viewInstanse.getBarLnDefaultSpadding();
                }
                chart.isFullScreenMode = isFullScreen;
                chart.setPadding(ltrb[0], ltrb[1], ltrb[0] + offsetRight, ltrb[3]);
                if (isFullScreen) {
                    // These sp sizes replace the pixel sizes that chartDataSet set just before.
                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 10));
                    chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 10));
                } else {

                    chart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 8));
                    chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
                    chart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.sp2px(viewInstanse.getContext(), 8));
                }


                chart.getPlotArea().setIsShowBorder(true);
                // Categories are the generated 241-slot session axis, not times taken from data.
                chart.setCategories(genralTimeString());
                chart.setDataSource(data);
                chart.getDataAxis().setTickMarksVisible(false);
                //隐藏 axis 背景
                chart.getDataAxis().setAxisLineVisible(false);
                chart.getCategoryAxis().setTickMarksVisible(false);
                chart.getCategoryAxis().setAxisLineVisible(false);

                chart.getDataAxis().getTickMarksPaint().setTextSize(28);

                chart.getCategoryAxis().setHorizontalTickAlign(Paint.Align.CENTER);


                // Overrides the earlier call, so the border ends up hidden.
                chart.getPlotArea().setIsShowBorder(false);


                chart.getPlotGrid().showHorizontalLines();
                chart.getPlotGrid().showVerticalLines();

                chart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(1);
                chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.SOLID);
                chart.getPlotGrid().setVerticalLineStyle(XEnum.LineStyle.SOLID);
                chart.getPlotGrid().getVerticalLinePaint().setStrokeWidth(1);

                // Temporary gray; setDrawModeColor below recolors the grid for the stored mode.
                chart.getPlotGrid().getHorizontalLinePaint().setColor(Color.GRAY);
                chart.getPlotGrid().getVerticalLinePaint().setColor(Color.GRAY);

                // Runs last so the mode colors win over the defaults above.
                setDrawModeColor(drawModeColor);

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    //是否显示成交量
    public void setShowDealPlot(boolean isShow) {
        chart.setShowDealPlot(isShow);
    }


    /**
     * Runs before chartRender; on narrower screens the host's context must be an Activity for the
     * DPI cast.
     */
    private void chartDataSet() {
        if (data != null) {
            data.getLinePaint().setColor(Color.rgb(34, 125, 255));
            data.getDotLabelPaint().setColor(Color.BLUE);
            data.setDotStyle(XEnum.DotStyle.DOT);
            data.getDotLabelPaint().setTextAlign(Paint.Align.LEFT);
            data.setLabelVisible(true);
            if (DisplayUtil.getScrentWidth(viewInstanse.getContext()) >= 1080) {

                data.getLinePaint().setStrokeWidth(3);
                data.setDotRadius(4);
                chart.getCategoryAxis().getTickLabelPaint().setTextSize(24);
                chart.getDataAxis().getTickLabelPaint().setTextSize(22);

            } else {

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
        }
    }


    @Override
    public void render(Canvas canvas) {
        try {
            LogUtil.d("debug", "chart render");
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Builds the full-day axis: 121 slots from 09:30 to 11:30, then the afternoon list minus its
     * first "13:00" entry, giving 241 slots. Labeled slots are 09:30, 10:30, 11:30, 14:00 and
     * 15:00; all others are empty strings.
     */
    public List<String> genralTimeString() {
        List<String> timeAxis = genralAlterTimeString(9, 30, 120);
        // Replaces the morning's last slot with the label "11:30", so the morning still ends on a
        // labeled slot.
        timeAxis.remove(timeAxis.size() - 1);
        timeAxis.add("11:30");
        List<String> tempList = genralAlterTimeString(13, 0, 120);
        // Drops the afternoon's first slot so "13:00" does not get its own position on the axis.
        tempList.remove(0);
        timeAxis.addAll(tempList);
        return timeAxis;
    }

    /**
     * Emits mTime+1 slots, one per minute from the start time, each counted down from mTime to 0.
     * A slot keeps its text only when the remaining count is a multiple of 60, so with mTime 120
     * the labels fall at the start, +60 and +120 minutes.
     */
    public List<String> genralAlterTimeString(int startHTime, int startMTime, int mTime) {
        List<String> timeAxis = new ArrayList<>();
        //生成时分刻度，仅整点位置保留文字
        int hTime = startHTime;
        boolean isBreak = false;
        for (; mTime >= 0; startHTime++) {
            int mStartTime = startMTime;
            // Each pass covers the minutes up to the hour rollover: for (9,30,120) the first pass
            // writes 09:30 to 10:00, and isBreak ends it right after the minute reaches 60.
            while (!isBreak && mTime >= 0) {
                if (mStartTime == 60) {
                    hTime += 1;
                    mStartTime = 0;
                    isBreak = true;
                }
                String hTimeStr = "" + hTime;
                hTimeStr = hTime < 10 ? "0" + hTimeStr : hTimeStr;
                String mTimeStr = "" + mStartTime;
                mTimeStr = mStartTime < 10 ? "0" + mTimeStr : mTimeStr;
                String time = hTimeStr + ":" + mTimeStr;
                System.out.println("time:" + time);
                // For start 09:30 with mTime 120, this keeps 09:30 (120), 10:30 (60) and 11:30
                // (0).
                if (mTime % 60 == 0) {
                    timeAxis.add(time);
                } else {
                    timeAxis.add("");
                }
                mTime--;
                mStartTime++;
            }
            // Later hours start at minute 1, because the rollover already wrote the :00 slot.
            startMTime = 1;
            isBreak = false;
        }
        return timeAxis;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE and UP each go to the chart first, so the listener receives touch data for
        // this event; other actions are not forwarded.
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
        // Runs for every action and returns true, so the host receives the whole gesture.
        refresh(StockChartEnum.EnumDrawType.OVER_BUFFER);
        return true;
    }


    public void refresh(StockChartEnum.EnumDrawType drawMode) {
        chart.refresh(drawMode);
        // Schedules a redraw of the host, which calls render with the refreshed chart.
        viewInstanse.postInvalidate();
    }


    @Override
    public void setData(Object data) {
        // Other types are ignored silently, and the previous data stays in place.
        if (data instanceof StockTimeChartData) {
            this.data = (StockTimeChartData) data;
            chartDataSet();
            chartRender();
            refresh(StockChartEnum.EnumDrawType.CLEAR_BUFFER);
        }
    }

    public void setDrawModeColor(int drawModeColor) {
        // Stored first so the next chartRender applies the same mode again.
        this.drawModeColor = drawModeColor;
        //夜间模式，PlotGrid颜色
        if (drawModeColor == 0) {
            this.chart.getDataAxis().getTickLabelPaint().setColor(Color.GRAY);
            this.chart.getPlotGrid().getHorizontalLinePaint().setColor(Color.GRAY);
            this.chart.getPlotGrid().getVerticalLinePaint().setColor(Color.GRAY);
            // The series paint is only changed once data exists; otherwise setData's chartRender
            // colors it later.
            if (data != null) {
                data.getLinePaint().setColor(Color.rgb(34, 125, 255));

            }


        } else {

            this.chart.getDataAxis().getTickLabelPaint().setColor(Color.WHITE);
            this.chart.getPlotGrid().getHorizontalLinePaint().setColor(Color.rgb(51, 51, 51));
            this.chart.getPlotGrid().getVerticalLinePaint().setColor(Color.rgb(51, 51, 51));
            if (data != null) {
                data.getLinePaint().setColor(Color.rgb(94, 164, 246));
            }

        }

        chart.setDrawModeColor(drawModeColor);
    }

    @Override
    public void setOnTenStarTouchDelegate(AllKchartView.OnTenStarTouchInterface touchHander) {
        this.delegate = touchHander;
    }


    @Override
    public StockTimeChartData getData() {
        return data;
    }

    @Override
    public boolean queryStatusBarIsInLeft() {
        // True when the last touch X is at or past half the chart width, e.g. 500 of 1000.
        return this.chart.getTouchX() >= this.chart.getWidth() / 2.0F;
    }

}
