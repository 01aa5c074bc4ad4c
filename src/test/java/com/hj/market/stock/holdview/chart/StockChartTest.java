/*
 * Opens the stock detail page for one symbol and checks its charts: intraday, five-day, every
 * K-line mode, the indicator sub-chart, the average lines, price adjustment, paging to older bars,
 * and the order book, fund and finance panels. Charts are rendered to bitmaps with draw, and
 * pixels counts pixels of a given colour, either in the whole image or inside one of the chart's
 * rects. TestHost.until waits for data that loads asynchronously. reload notes the newest bar,
 * runs an action, and waits until a different bar object sits last, which is how the tests tell
 * that a fresh load has arrived.
 */
package com.hj.market.stock.holdview.chart;

import static com.hj.market.stock.StockPage.draw;
import static com.hj.market.stock.StockPage.find;
import static com.hj.market.stock.StockPage.longPress;
import static com.hj.market.stock.StockPage.open;
import static com.hj.market.stock.StockPage.pick;
import static com.hj.market.stock.StockPage.pixels;
import static com.hj.market.stock.StockPage.tab;
import static com.hj.market.stock.StockPage.tap;
import static com.hj.market.stock.StockPage.text;
import static com.hj.market.stock.StockPage.texts;
import static com.hj.market.stock.StockPage.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.zaldavex.kchartlib.chart.KChartView;
import com.hj.TestHost;
import com.hj.market.R;
import com.hj.market.stock.activity.StockDetailActivity;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.timechart.impl.view.AllKchartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The stock page's charts, drawn with real graphics from the stand-in's series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockChartTest {

    /**
     * The two bar colours the pixel counts look for; a drawing that contains both shows bars of
     * each kind.
     */
    private static final int RED = Color.parseColor("#FB4747");
    private static final int GREEN = Color.parseColor("#43B761");

    private static StockTimeChartData timeData(AllKchartView chart) {
        // Returns null until the chart holds time-chart data, so until() can poll it both before
        // the first load and after a switch of view.
        return chart.getCurrentUseData() instanceof StockTimeChartData ? (StockTimeChartData) chart.getCurrentUseData() : null;
    }

    /** The K chart once new bars have arrived after the choice. */
    private static KChartView reload(StockDetailActivity page, Runnable choice) {
        KChartView chart = page.findViewById(R.id.kChartView);
        // Null when the chart is empty, so the wait below accepts any first bar.
        Object newest = chart.getItemCount() == 0 ? null : chart.getItem(chart.getItemCount() - 1);
        choice.run();
        // Compares by identity, not by value, so a reload that brings equal bars still ends the
        // wait, as long as the objects are new.
        TestHost.until(() -> chart.getItemCount() > 0 && chart.getItem(chart.getItemCount() - 1) != newest);
        return chart;
    }

    private static KChartView kChart(StockDetailActivity page, int tab) {
        // The tab id is looked up on the page and clicked inside reload, so the caller gets the
        // chart only after the new bars have arrived.
        return reload(page, () -> page.findViewById(tab).performClick());
    }

    @Test
    public void intradayCrosshairShowsThePointUnderTheFinger() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        AllKchartView chart = page.findViewById(R.id.timeChartView);
        TestHost.until(() -> timeData(chart) != null);
        assertEquals(241, timeData(chart).getLinePoint().size());
        assertEquals("15:00", text(page, R.id.tv_time));
        Bitmap plain = draw(chart);
        assertTrue(pixels(plain, null, RED) > 0 && pixels(plain, null, GREEN) > 0); // volume bars

        // A long press in the middle of the chart, a third of the way down, shows the crosshair,
        // and tv_time then shows a time well inside the session.
        longPress(chart, chart.getWidth() / 2f, chart.getHeight() / 3f);
        String time = text(page, R.id.tv_time);
        assertTrue(time, time.compareTo("10:30") > 0 && time.compareTo("14:00") < 0);
        // The crosshair must change the picture, not just the label.
        assertFalse(plain.sameAs(draw(chart)));

        // Lifting the finger drops the crosshair, and the label returns to the last point's time.
        touch(chart, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 3f);
        assertEquals("15:00", text(page, R.id.tv_time));
    }

    @Test
    public void fiveDayChartShowsFiveTradingDays() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        AllKchartView chart = page.findViewById(R.id.timeChartView);
        TestHost.until(() -> timeData(chart) != null);
        page.findViewById(R.id.frame_fiveDay).performClick();
        // The first wait only needs some time data; this one also needs a day list, which the
        // five-day load is expected to bring.
        TestHost.until(() -> timeData(chart) != null && timeData(chart).getTimeList() != null);

        List<String> days = timeData(chart).getTimeList();
        assertEquals(5, days.size());
        // The days are compared as strings, so the first must sort before the fifth.
        assertTrue(days.get(0).compareTo(days.get(4)) < 0);
        assertTrue(timeData(chart).getLinePoint().size() > 5 * 60);
        double total = 0;
        double max = 0;
        for (StockTimeChartDataItem point : timeData(chart).getLinePoint()) {
            assertTrue(point.getBusinessAmount() >= 0);
            total += point.getBusinessAmount();
            max = Math.max(max, point.getBusinessAmount());
        }
        // With five days of volume, a bar holding one whole day's volume would be about a fifth of
        // the total, well above the twentieth allowed here.
        assertTrue(max < total / 20); // a bar holds a few minutes' volume, never a whole day's
        Bitmap drawn = draw(chart);
        assertTrue(pixels(drawn, null, RED) > 0 && pixels(drawn, null, GREEN) > 0);
    }

    @Test
    public void eachKModeLoadsItsOwnBarsAndLaysThemOut() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        TestHost.until(() -> text(page, R.id.tv_price).matches(".*\\d.*"));
        // Each row holds a mode's menu label and the smallest and largest allowed shortest gap
        // between bars, in that mode's unit: weekly 5 to 9 days, monthly 28 to 31 days.
        Object[][] modes = {{"日K", 1L, 1L}, {"周K", 5L, 9L}, {"月K", 28L, 31L}, {"1分钟", 1L, 1L}, {"5分钟", 5L, 5L},
            {"15分钟", 15L, 15L}, {"30分钟", 30L, 30L}, {"60分钟", 60L, 60L}};
        // The length of one unit in milliseconds for the same row of modes: a day for the first
        // three, a minute for the rest.
        long[] unit = {86400000L, 86400000L, 86400000L, 60000L, 60000L, 60000L, 60000L, 60000L};
        for (int m = 0; m < modes.length; m++) {
            String mode = (String) modes[m][0];
            // Day, week and month have their own tabs; the other modes are picked by name from the
            // "more" menu.
            KChartView chart = m < 3 ? kChart(page, new int[]{R.id.frame_kDay, R.id.frame_kWeek, R.id.frame_kMonth}[m])
                    : reload(page, () -> {
                        page.findViewById(R.id.frame_more).performClick();
                        pick(mode);
                    });
            int last = chart.getItemCount() - 1;
            long step = Long.MAX_VALUE; // the shortest gap between bars, the last (unfinished) one left out
            // i runs from last-10 to last-2, so nine gaps are measured and the gap into the newest
            // bar is left out; this needs at least eleven bars. Day bars over a weekend give gaps
            // of 1 and 3, and the minimum is 1.
            for (int i = last - 10; i < last - 1; i++) {
                // Integer division rounds down, so a gap just short of a whole unit counts as the
                // unit below.
                step = Math.min(step, (((KLineEntity) chart.getItem(i + 1)).getDateValue() - ((KLineEntity) chart.getItem(i)).getDateValue()) / unit[m]);
            }
            assertTrue(mode + " " + step, step >= (Long) modes[m][1] && step <= (Long) modes[m][2]);

            Bitmap drawn = draw(chart);
            // Once drawn, the view ends on the newest bar and starts before it, and the main rect
            // holds bar colours.
            assertEquals(mode, last, chart.getStopIndex());
            assertTrue(mode, chart.getStartIndex() >= 0 && chart.getStartIndex() < last);
            assertTrue(mode, pixels(drawn, chart.mMainRect, RED) + pixels(drawn, chart.mMainRect, GREEN) > 0);
        }
    }

    /** The values a sub-chart plots for one bar: volume, MACD, KDJ, RSI, BOLL. */
    private static double[] plotted(KLineEntity bar, int child) {
        // child matches getCurrentChildDraw: 0 is volume, and every value from 4 up falls to BOLL.
        switch (child) {
            case 0:
                return new double[]{bar.getAmount()};
            case 1:
                return new double[]{bar.getDif(), bar.getDea(), bar.getMacd()};
            case 2:
                return new double[]{bar.getK(), bar.getD(), bar.getJ()};
            case 3:
                return new double[]{bar.getRsi1(), bar.getRsi2(), bar.getRsi3()};
            default:
                return new double[]{bar.getUp(), bar.getMb(), bar.getDn()};
        }
    }

    @Test
    public void subChartStepsThroughVolumeMacdKdjRsiBollOnEachTap() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        KChartView chart = kChart(page, R.id.frame_kDay);
        // Draws once before the loop, so the start and stop indices it reads come from a chart
        // that has already been drawn.
        draw(chart);
        for (int child = 0; child < 5; child++) {
            assertEquals(child, chart.getCurrentChildDraw());
            Bitmap drawn = draw(chart);
            // Starts at -Double.MAX_VALUE rather than 0, so a sub-chart whose values are all
            // negative still gets a real maximum.
            double max = -Double.MAX_VALUE;
            for (int i = chart.getStartIndex(); i <= chart.getStopIndex(); i++) {
                for (double v : plotted((KLineEntity) chart.getItem(i), child)) {
                    // Zero values never set the maximum; the chart's mChildMaxValue is expected to
                    // skip them the same way.
                    max = v == 0 ? max : Math.max(max, v);
                }
            }
            assertEquals("sub-chart " + child, max, chart.mChildMaxValue, 1e-9);
            // At least one pixel in the sub-chart rect must not be transparent, which means
            // something was drawn there.
            assertTrue(pixels(drawn, chart.mChildRect, Color.TRANSPARENT) < chart.mChildRect.width() * chart.mChildRect.height());
            // A tap in the sub-chart moves to the next indicator; after five taps it is back to
            // volume.
            tap(chart, chart.getWidth() / 2f, chart.mChildRect.centerY());
        }
        assertEquals(0, chart.getCurrentChildDraw());
        // The RSI of the newest visible bar must not go above 100.
        assertTrue(((KLineEntity) chart.getItem(chart.getStopIndex())).getRsi1() <= 100);

        // A tap just above the sub-chart's left edge opens the title menu, and picking RSI selects
        // index 3, the same index plotted uses.
        tap(chart, chart.mChildRect.left + 10, chart.mChildRect.top - 10); // the sub-chart's title tab
        pick("RSI");
        assertEquals(3, chart.getCurrentChildDraw());
    }

    @Test
    public void averageLinesHideAndShowWithTheirButton() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        KChartView chart = kChart(page, R.id.frame_kDay);
        View button = page.findViewById(R.id.tv_showLine);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(text(page, R.id.tv_ma5).startsWith("MA5:"));
        Bitmap withLines = draw(chart);
        // The colour of the MA5 line in the main chart.
        int ma5 = Color.rgb(255, 159, 26);
        assertTrue(pixels(withLines, chart.mMainRect, ma5) > 0);

        button.performClick();
        assertEquals(0, pixels(draw(chart), chart.mMainRect, ma5));
        button.performClick();
        // Showing the lines again must give a bitmap that is pixel for pixel the same as before
        // they were hidden.
        assertTrue(withLines.sameAs(draw(chart)));
    }

    @Test
    public void priceAdjustmentReloadsTheBarsAdjusted() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        KChartView chart = kChart(page, R.id.frame_kDay);
        assertEquals("前复权", text(page, R.id.tv_authority));
        KLineEntity forwardNewest = (KLineEntity) chart.getItem(chart.getItemCount() - 1);
        KLineEntity forwardOldest = (KLineEntity) chart.getItem(0);
        // The newest close is 1702.50 both forward-adjusted and unadjusted (checked again below).
        // Backward adjustment raises the newest close, and the unadjusted oldest close is above
        // the forward one.
        assertEquals(1702.50, forwardNewest.close, 1e-9);

        page.findViewById(R.id.tv_authority).performClick();
        pick("后复权");
        // Waits on item 0 by identity, because the reload replaces the oldest bar object.
        TestHost.until(() -> chart.getItem(0) != forwardOldest);
        assertEquals("后复权", text(page, R.id.tv_authority));
        assertTrue(((KLineEntity) chart.getItem(chart.getItemCount() - 1)).close > forwardNewest.close);

        Object backward = chart.getItem(0);
        page.findViewById(R.id.tv_authority).performClick();
        pick("不复权");
        TestHost.until(() -> chart.getItem(0) != backward);
        assertEquals(1702.50, ((KLineEntity) chart.getItem(chart.getItemCount() - 1)).close, 1e-9);
        assertTrue(((KLineEntity) chart.getItem(0)).close > forwardOldest.close);

        // minute bars are forward-adjusted, and so are the day bars after them: the label agrees
        reload(page, () -> {
            page.findViewById(R.id.frame_more).performClick();
            pick("30分钟");
        });
        kChart(page, R.id.frame_kDay);
        // Back on day bars, the oldest close equals the forward-adjusted one, so the bars were
        // loaded forward-adjusted again.
        assertEquals(forwardOldest.close, ((KLineEntity) chart.getItem(0)).close, 1e-9);
        assertEquals("前复权", text(page, R.id.tv_authority));
    }

    @Test
    public void olderBarsLoadWhenTheChartIsDraggedToItsOldestBar() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        KChartView chart = kChart(page, R.id.frame_kDay);
        int first = chart.getItemCount();
        KLineEntity oldest = (KLineEntity) chart.getItem(0);
        draw(chart);
        // Drags to the right up to twelve times, stopping once the view starts at bar 0. Each drag
        // goes from x 20 to 300 in steps of 20 along the main rect's middle, and a redraw after it
        // updates the start index.
        for (int drag = 0; drag < 12 && chart.getStartIndex() > 0; drag++) {
            touch(chart, MotionEvent.ACTION_DOWN, 20, chart.mMainRect.centerY());
            for (int x = 40; x <= 300; x += 20) {
                touch(chart, MotionEvent.ACTION_MOVE, x, chart.mMainRect.centerY());
            }
            touch(chart, MotionEvent.ACTION_UP, 300, chart.mMainRect.centerY());
            draw(chart);
        }
        // Reaching the oldest bar should start a load; this waits for it.
        TestHost.until(() -> chart.getItemCount() > first);

        // The older page is the same size as the first, so the count doubles. The old oldest bar
        // moves to index first, and the bar just before it is earlier.
        assertEquals(first * 2, chart.getItemCount());
        assertTrue(chart.getItem(first) == oldest);
        assertTrue(((KLineEntity) chart.getItem(first - 1)).getDateValue() < oldest.getDateValue());
    }

    @Test
    public void orderBookAndTicksShowBesideTheIntradayChart() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View panel = page.findViewById(R.id.frame_detail);
        // Waits until the ask price shows among the panel's texts.
        TestHost.until(() -> texts(panel).contains("1702.51"));
        List<String> book = texts(panel);
        // In texts order a level's price follows its label, so indexOf(label) + 1 gives the price.
        assertEquals("1702.51", book.get(book.indexOf("卖1") + 1));
        assertEquals("1702.49", book.get(book.indexOf("买1") + 1));
        assertEquals(page.getResources().getColor(R.color.app_textColor_red), ((TextView) find(panel, "1702.49")).getCurrentTextColor());

        panel.findViewById(R.id.tv_2).performClick();
        RecyclerView ticks = panel.findViewById(R.id.recyclerView);
        // Runs the queued main-thread work so the tick adapter is filled before its count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(20, ticks.getAdapter().getItemCount());
        // Lays the list out by hand so its rows exist as child views when texts reads them.
        ticks.layout(ticks.getLeft(), ticks.getTop(), ticks.getRight(), ticks.getBottom());
        List<String> rows = texts(ticks); // time, price, lots; the last minutes of the day
        // The first row's first text is its time, and the second is a price with two decimals.
        assertEquals("14:41", rows.get(0));
        assertTrue(rows.get(1).matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void fundRingAndFinanceChartsDrawTheirData() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        // tab switches to the named tab and returns its view; each of the four fund-flow colours
        // must appear in the ring.
        View fund = tab(page, "资金");
        TestHost.until(() -> texts(fund).contains("大资金动向"));
        Bitmap ring = draw(fund.findViewById(R.id.fundFlowView));
        for (int color : new int[]{R.color.chart_color_fund_flow_in_main, R.color.chart_color_fund_flow_in_retail,
            R.color.chart_color_fund_flow_out_main, R.color.chart_color_fund_flow_out_retail}) {
            assertTrue(pixels(ring, null, page.getResources().getColor(color)) > 0);
        }

        View finance = tab(page, "财务");
        TestHost.until(() -> texts(finance).contains("主营业务构成（人民币）"));
        Bitmap business = draw(finance.findViewById(R.id.businessView));
        assertTrue(pixels(business, null, page.getResources().getColor(R.color.chart_color_business_1)) > 0);
        assertTrue(pixels(business, null, page.getResources().getColor(R.color.chart_color_business_2)) > 0);
        int red = page.getResources().getColor(R.color.app_textColor_red);
        // The profit table and the profit trend each draw something in the app's red.
        assertTrue(pixels(draw(finance.findViewById(R.id.profitTableView)), null, red) > 0);
        assertTrue(pixels(draw(finance.findViewById(R.id.profitTrendView)), null, red) > 0);
    }
}
