/*
 * Robolectric test that feeds 300 generated bars through the K chart's response parser and
 * adapter, lays the view out at 1080 by 800, then checks the visible index range, the main price
 * range and its mapping to the top edge, a drag to the oldest bar that triggers one load-more
 * call, and a fast reverse drag that keeps scrolling after the finger lifts.
 */
package com.github.zaldavex.kchartlib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.hj.market.stock.delegate.chart.KChartAdapter;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.market.stock.responseData.chart.ChartKlineResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The K chart lays out the newest bars of a response and asks for older ones at its left edge. */
@RunWith(RobolectricTestRunner.class)
public class KChartViewTest {

    @Test
    public void laysOutTheNewestBarsAndLoadsMoreAtTheOldest() {
        StringBuilder kline = new StringBuilder("[");
        // Each row holds an increasing numeric time key, a value on a sine wave around 10, a value
        // 0.2 above it plus i/1000, a value 0.2 below it, the first value again, and two fixed
        // numbers.
        for (int i = 0; i < 300; i++) {
            double close = 10 + Math.sin(i / 10.0);
            kline.append(i == 0 ? "" : ",").append("[\"").append(202301010000L + i).append("\",")
                    .append(close).append(',').append(close + 0.2 + i / 1000.0).append(',').append(close - 0.2)
                    .append(',').append(close).append(",1000,10000]");
        }
        ChartKlineResponseData response = new ChartKlineResponseData();
        response.setKline(kline.append(']').toString());
        List<KLineEntity> bars = response.parserData().getDatas();

        KChartView view = new KChartView(RuntimeEnvironment.getApplication());
        KChartAdapter adapter = new KChartAdapter();
        view.setAdapter(adapter);
        adapter.resetData(EnumDrawMode.oneMChart, bars);
        view.refreshComplete();
        final int[] loadMore = {0};
        view.setRefreshListener(chart -> loadMore[0]++);

        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));

        // 6px per bar at mdpi: the last 180 of 300 bars fill the width, the newest at the right
        assertEquals(120, view.getStartIndex());
        assertEquals(299, view.getStopIndex());
        // 1077 is 3px, half of one 6px bar, left of the 1080px right edge.
        assertEquals(1077, view.translateXtoX(view.getX(299)), 0.01);
        // Expected range over the visible bars 120 to 299, including the three moving averages as
        // well as highs and lows.
        double high = -Double.MAX_VALUE;
        double low = Double.MAX_VALUE;
        for (int i = 120; i < 300; i++) {
            KLineEntity bar = bars.get(i);
            high = Math.max(high, Math.max(bar.high, Math.max(bar.ma5Price, Math.max(bar.ma10Price, bar.ma20Price))));
            low = Math.min(low, Math.min(bar.low, Math.min(bar.ma5Price, Math.min(bar.ma10Price, bar.ma20Price))));
        }
        assertEquals(high, view.mMainMaxValue, 1e-9);
        assertEquals(low, view.mMainMinValue, 1e-9);
        // The highest value maps to the top of the main area.
        assertEquals(view.mMainRect.top, view.getMainY(high), 0.01);

        long t = SystemClock.uptimeMillis();
        // A slow drag of 850px to the right, in 50px steps, moves the chart to its oldest bars.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int x = 150; x <= 950; x += 50) {
            view.onTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 950, 400, 0));
        view.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));

        assertEquals(0, view.getStartIndex());
        // Reaching the oldest bar asks for more data exactly once during that drag.
        assertEquals(1, loadMore[0]);
        assertTrue(view.translateXtoX(view.getX(0)) > 0);

        // a quick drag back towards the newest bars flings on after the finger lifts
        t = SystemClock.uptimeMillis();
        // 400px leftwards in 45ms is fast enough to start a fling.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 400, 0));
        for (int i = 1; i <= 8; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, 900 - i * 50, 400, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 45, MotionEvent.ACTION_UP, 500, 400, 0));
        float lifted = view.mScrollX;
        // Advancing the main looper's clock lets the fling progress, and computeScroll applies it,
        // so the scroll position has moved on past where the finger lifted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view.computeScroll();
        assertTrue(view.mScrollX < lifted);
    }
}
