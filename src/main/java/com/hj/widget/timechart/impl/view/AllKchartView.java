/*
 * Hosts a stock chart view that holds two drawing delegates, one for the time chart and one for
 * the five-day chart, and passes size changes, color mode, the full-screen flag and the touch
 * callback to both of them. Only the current delegate renders, receives data and handles
 * long-press touches. When it has no data, a centered loading or empty message is drawn instead.
 * Each touch goes through a gesture detector first. A long press sets a flag that sends later
 * events to the delegate and stops the parent from intercepting until the finger lifts.
 */
package com.hj.widget.timechart.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.ScrollAndScaleView;
import com.hj.widget.chart.GraphicalView;
import com.hj.widget.timechart.device.StockChartEnum;
import com.hj.widget.timechart.impl.delegate.FiveDayChartDelegate;
import com.hj.widget.timechart.impl.delegate.TimeChartDelegate;
import com.hj.widget.timechart.impl.interfaces.StockChartViewDelegate;

import org.xclcharts.common.DensityUtil;

/**
 * Chart 控制类
 */
public class AllKchartView extends GraphicalView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Built in initView with this view as the listener; since the view also implements the
     * double-tap interface, the detector reports double taps here too.
     */
    protected GestureDetectorCompat mDetector;

    public FiveDayChartDelegate fiveDayChartDelegate;
    public TimeChartDelegate stockTimeChartDelegate;

    private EnumDrawMode drawMode;//时间图 还是k图呀

    /**
     * Points at one of the two delegates above; render, setData, getMaOrginIsLeft and long-press
     * touches all go through it.
     */
    public StockChartViewDelegate currentDelegate;
    private boolean isFullScreenMode;

    /**
     * Only stored and returned here; changing it neither repaints nor reaches a delegate.
     */
    private EnumComplexMode complexMode = EnumComplexMode.none;//是否复权
    /**
     * Starts true, so before any data arrives the placeholder shows the loading text rather than
     * the no-data text.
     */
    private boolean isLoading = true;
    /**
     * Set by onLongPress and cleared on ACTION_UP or ACTION_CANCEL in onTouchEvent; while true,
     * touches go to the delegate and the parent may not intercept.
     */
    public boolean isLongPress = false;
    public boolean isDoubleTap = false;
    private float xMove, yMove, xDown, yDown;
    private Handler handler = new Handler();

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // The flag must be set before forwarding, so that onTouchEvent keeps sending the following
        // moves to the delegate.
        isLongPress = true;
        currentDelegate.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    //点击事件
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    public enum EnumComplexMode {
        none, front, before
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Cleared again only in onTouchEvent's long-press branch, on release or cancel.
        isDoubleTap = true;
        if (event != null) {
            event.onDoubleClick();
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    public AllKchartView(Context context) {
        super(context);
        initView();
    }

    public AllKchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AllKchartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setOnTenStarTouchDelegate(final OnTenStarTouchInterface delegate) {

        // Both delegates get the same callback, so it still fires after the draw mode switches.
        fiveDayChartDelegate.setOnTenStarTouchDelegate(delegate);
        stockTimeChartDelegate.setOnTenStarTouchDelegate(delegate);
    }

    public boolean setComplexMode(final EnumComplexMode mode) {
        boolean isSet = false;
        // Returns true only when the mode actually changes; setting the same mode twice returns
        // false the second time.
        if (complexMode != mode) {
            complexMode = mode;
            isSet = true;
        }
        return isSet;
    }

    public EnumComplexMode getComplexMode() {
        return complexMode;
    }


    public void setIsLoading(final boolean loading) {
        isLoading = loading;
        // The loading flag only affects the placeholder text, so a repaint is needed only while no
        // data is shown.
        if (currentDelegate.getData() == null) {
            this.postInvalidate();
        }
    }

    public void setShowDealPlot(boolean showDealPlot) {
        stockTimeChartDelegate.setShowDealPlot(showDealPlot);
    }

    public void setIsFullScreenMode(final boolean isFullScreenMode) {
        this.isFullScreenMode = isFullScreenMode;
        this.fiveDayChartDelegate.setIsFullScreenMode(this.isFullScreenMode);
        this.stockTimeChartDelegate.setIsFullScreenMode(this.isFullScreenMode);
    }

    private void initView() {

        // Both delegates are created up front; switching modes later only swaps the reference and
        // never rebuilds them.
        fiveDayChartDelegate = new FiveDayChartDelegate(this);
        stockTimeChartDelegate = new TimeChartDelegate(this);
        // Always null during construction, so every new view starts on the time chart delegate and
        // the time chart mode.
        if (this.currentDelegate == null) {
            this.currentDelegate = stockTimeChartDelegate;
            this.drawMode = EnumDrawMode.timeChart;
        }

        mDetector = new GestureDetectorCompat(this.getContext(), this);

        fiveDayChartDelegate.initView();
        stockTimeChartDelegate.initView();

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both delegates are resized, not just the current one, so the inactive one already has
        // the right size when it becomes current.
        fiveDayChartDelegate.onSizeChanged(w, h, oldw, oldh);
        stockTimeChartDelegate.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public void render(Canvas canvas) {


        // Without data, the loading or no-data text is drawn at the view's center in 12sp dark
        // gray.
        if (currentDelegate.getData() != null) {
            Log.d("debug", "render data != null");
            this.currentDelegate.render(canvas);

        } else {
            Log.d("debug", "render data -= null");
            Paint p = new Paint();
            p.setColor(Color.DKGRAY);
            p.setTextSize(DensityUtil.sp2px(this.getContext(), 12));
            p.setTextAlign(Paint.Align.CENTER);
            if (isLoading)
                canvas.drawText("数据加载中...", getWidth() / 2, getHeight() / 2, p);
            else
                canvas.drawText("暂无数据", getWidth() / 2, getHeight() / 2, p);
        }
    }

    /**
     * 设置 是否日间模式
     */
    public void setDrawModeColor(final int drawModeColor) {

        // Zero selects a white background; any other value selects black. The same value is passed
        // on to both delegates.
        if (drawModeColor == 0) {
            this.setBackgroundColor(0xffffffff);
        } else {
            this.setBackgroundColor(0xff000000);
        }
        this.stockTimeChartDelegate.setDrawModeColor(drawModeColor);
        this.fiveDayChartDelegate.setDrawModeColor(drawModeColor);
        this.postInvalidate();
    }


    /**
     * 获取MA均线 是否在左边
     */
    public boolean getMaOrginIsLeft() {


        return this.currentDelegate.queryStatusBarIsInLeft();
    }

    /**
     * 获取当前使用的data 哪一个数据
     */
    public Object getCurrentUseData() {
        if (this.currentDelegate != null) {
            return this.currentDelegate.getData();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so onLongPress can set isLongPress before the check
        // below runs.
        this.mDetector.onTouchEvent(event); //手势识别 利于长按 双击等

        // The release event still reaches the delegate after the flags are cleared, so the
        // delegate sees the end of the long press.
        if (currentDelegate.getData() != null && isLongPress) {


            switch (event.getAction()) {

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.isLongPress = false;
                    this.isDoubleTap = false;
                    break;

                default:
                    break;
            }

            return this.currentDelegate.onTouchEvent(event);
        } else {
            // Returning true claims ACTION_DOWN, so the view keeps receiving the rest of the
            // gesture and the detector can recognize long presses and double taps.
            super.onTouchEvent(event);
            return true;
        }
    }


    /**
     * 设置 当前绘制模式
     */
    public void setDrawMode(final EnumDrawMode drawMode) {
        if (this.drawMode != drawMode) {
            this.drawMode = drawMode;
            // Only the time chart and the five-day chart have delegates here; any other mode
            // updates drawMode but leaves the previous delegate current.
            if (this.drawMode == EnumDrawMode.timeChart) {
                this.currentDelegate = this.stockTimeChartDelegate;
            } else if (this.drawMode == EnumDrawMode.fivedayTimeChart) {
                this.currentDelegate = this.fiveDayChartDelegate;
            }

            this.postInvalidate();
        }
    }

    public EnumDrawMode getDrawMode() {
        return drawMode;
    }

    public int getIntDrawMode() {
        // Maps the mode to a code, for example weekChart gives 3; a mode not listed keeps the
        // starting 0.
        int drawMode = 0;
        if (this.drawMode == EnumDrawMode.timeChart) {
            drawMode = 0;
        } else if (this.drawMode == EnumDrawMode.fivedayTimeChart) {
            drawMode = 1;
        } else if (this.drawMode == EnumDrawMode.dayKChart) {
            drawMode = 2;
        } else if (this.drawMode == EnumDrawMode.weekChart) {
            drawMode = 3;
        } else if (this.drawMode == EnumDrawMode.monthChart) {
            drawMode = 4;
        }

        return drawMode;
    }

    public void setIntDrawMode(final int drawMode) {
        // Inverse of getIntDrawMode; codes outside 0 to 4 are ignored and leave the mode
        // unchanged.
        switch (drawMode) {
            case 0:
                this.setDrawMode(EnumDrawMode.timeChart);
                break;
            case 1:
                this.setDrawMode(EnumDrawMode.fivedayTimeChart);
                break;
            case 2:
                this.setDrawMode(EnumDrawMode.dayKChart);
                break;
            case 3:
                this.setDrawMode(EnumDrawMode.weekChart);
                break;
            case 4:
                this.setDrawMode(EnumDrawMode.monthChart);
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据接口
     */
    public void setData(final Object data) {
        // Null is ignored, so the data cannot be cleared this way. The data goes only to the
        // current delegate; the other delegate keeps its own data.
        if (data != null) {

            currentDelegate.setData(data);
        }
    }

    /**
     * 红色
     */
    public int getRedColor() {
        return Color.rgb(0xE4, 0x4D, 0x42);
    }

    /**
     * 粉
     */
    public int getPinkColor() {
        return Color.argb(0xCC, 0xFF, 0x4C, 0x94);
    }

    /**
     * 黄色
     */
    public int getYellowColor() {
        return Color.argb(0xCC, 0xFF, 0xB4, 0);
    }

    /**
     * 蓝色
     */
    public int getBlueColor() {
        return Color.argb(0xCC, 0x5A, 0x80, 0xD7);

    }

    /**
     * 绿色
     */
    public int getGreenColor() {
        return Color.rgb(0x20, 0xB0, 0x6D);

    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isLongPress) {
            // While a long press is active, the parent may not intercept moves, so a scrolling
            // container cannot take the gesture away from the crosshair.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Called from onDoubleTap when set; a null value means double taps only set isDoubleTap.
     */
    private ScrollAndScaleView.DoubleClickEvent event;

    public void setOnDoubleClickListener(ScrollAndScaleView.DoubleClickEvent event) {
        this.event = event;
    }


    /**
     * Passed to both delegates through setOnTenStarTouchDelegate; they receive an action type and
     * the related data object.
     */
    public interface OnTenStarTouchInterface {
        void onTenStarTouchEvent(final StockChartEnum.EnumActionType actionType, final Object data);
    }
}
