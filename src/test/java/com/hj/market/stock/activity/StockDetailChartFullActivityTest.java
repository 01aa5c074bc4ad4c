/*
 * Sets the stock page to weekly bars and opens the full-screen chart with the intent the page
 * starts. It then checks that the full-screen chart opens weekly with the same bars and stock
 * name. The test changes period, indicator and price adjustment there, closes the screen, and
 * hands its result back to the page by hand. The page must then reload in the returned state, with
 * Zen still off.
 */
package com.hj.market.stock.activity;

import static com.hj.market.stock.StockPage.nextStarted;
import static com.hj.market.stock.StockPage.open;
import static com.hj.market.stock.StockPage.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.github.zaldavex.kchartlib.chart.KChartView;
import com.hj.TestHost;
import com.hj.market.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The full-screen chart opens in the stock page's mode and hands its own state back. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailChartFullActivityTest {

    private static boolean selected(Activity activity, int tab) {
        // Each period tab is a frame whose tv child carries the selected state.
        return activity.findViewById(tab).findViewById(R.id.tv).isSelected();
    }

    @Test
    public void opensInTheAskedModeAndHandsItsStateBack() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        KChartView pageChart = page.findViewById(R.id.kChartView);
        TestHost.until(() -> text(page, R.id.tv_price).matches(".*\\d.*"));
        // Weekly bars are chosen on the page first, so the full screen can only show weekly if it
        // reads the mode from the intent.
        page.findViewById(R.id.frame_kWeek).performClick();
        TestHost.until(() -> pageChart.getItemCount() > 0);

        page.findViewById(R.id.btn_fullScreen).performClick();
        Intent ask = nextStarted();
        // The activity is built from the exact intent the page started, so it sees the same
        // extras.
        StockDetailChartFullActivity full = Robolectric.buildActivity(StockDetailChartFullActivity.class, ask).setup().get();
        KChartView chart = full.findViewById(R.id.kChartView);
        TestHost.until(() -> chart.getItemCount() > 0 && text(full, R.id.tv_stockName).length() > 0);
        assertTrue(selected(full, R.id.frame_kWeek));
        assertEquals(pageChart.getItemCount(), chart.getItemCount());
        assertEquals("贵州茅台", text(full, R.id.tv_stockName));

        full.findViewById(R.id.frame_kMonth).performClick();
        full.findViewById(R.id.tv_mode_kdj).performClick();
        full.findViewById(R.id.tv_authority_after).performClick();
        full.findViewById(R.id.img_zen_switch).performClick(); // no purchase check here, so it stays off
        assertFalse(chart.isShowZen());
        // Closing finishes the activity with result code 200.
        full.findViewById(R.id.iv_close).performClick();

        ShadowActivity shadow = Shadows.shadowOf(full);
        assertTrue(full.isFinishing());
        assertEquals(200, shadow.getResultCode());
        // Robolectric does not pass results between activities by itself, so the result is
        // delivered to the page explicitly.
        Shadows.shadowOf(page).receiveResult(ask, shadow.getResultCode(), shadow.getResultIntent());
        int weekBars = pageChart.getItemCount();
        // The monthly bars load after the result arrives, so the test waits for the bar count to
        // differ from the weekly count.
        TestHost.until(() -> pageChart.getItemCount() != weekBars);
        assertTrue(selected(page, R.id.frame_kMonth));
        // Picking KDJ on the full screen leaves the page's chart on child draw 2.
        assertEquals(2, pageChart.getCurrentChildDraw());
        assertEquals("后复权", text(page, R.id.tv_authority));
        assertFalse(pageChart.isShowZen());
    }
}
