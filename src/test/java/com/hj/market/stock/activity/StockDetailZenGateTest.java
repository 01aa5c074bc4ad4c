/*
 * Checks the paid Zen (缠论) switch on the stock page for four users: a visitor, a first-timer
 * offered a free trial, a lapsed user offered paid plans, and a user with a few days left. setUp
 * turns on the show-zen-buy config flag and logs out, and each test waits until the page's
 * zenQueryResponseData has arrived before tapping. Some tests edit that response's firstPay or day
 * to set up their case. Zen counts as on only when the switch is selected and the chart shows Zen.
 * An offer is whatever has been put into frame_window.
 */
package com.hj.market.stock.activity;

import static com.hj.market.stock.StockPage.draw;
import static com.hj.market.stock.StockPage.find;
import static com.hj.market.stock.StockPage.nextStarted;
import static com.hj.market.stock.StockPage.open;
import static com.hj.market.stock.StockPage.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.zaldavex.kchartlib.chart.KChartView;
import com.hj.TestHost;
import com.hj.common.CheckoutTest;
import com.hj.common.PayActivity;
import com.hj.market.R;
import com.hj.mine.activity.UserLoginActivity;
import com.hj.mine.manager.LoginManager;
import com.hj.utils.ConfigManager;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import standin.api.ApiStandIn;

/** The Zen (缠论) analysis is paid: turning it on goes through StockDetailActivity.onZenBtnClick. Drawn with real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockDetailZenGateTest {

    @Before
    public void setUp() {
        ApiStandIn.reset();
        LoginManager.loginFail(RuntimeEnvironment.getApplication());
        // Turns on the config flag that lets the page show the purchase offers.
        new ConfigManager(RuntimeEnvironment.getApplication()).setBooleanValue("key_config_show_zen_buy", true);
    }

    private static StockDetailActivity openAndQuery() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        // Tapping before the Zen query answers would test a state the page has not settled into,
        // so it waits for both the response and the chart.
        TestHost.until(() -> page.zenQueryResponseData != null && page.findViewById(R.id.kChartView) != null);
        return page;
    }

    private static boolean zenOn(StockDetailActivity page) {
        // Both must hold, so a selected switch with no Zen on the chart still counts as off.
        return page.findViewById(R.id.img_zen_switch).isSelected() && ((KChartView) page.findViewById(R.id.kChartView)).isShowZen();
    }

    private static View offer(StockDetailActivity page) {
        // Idles the looper first so an offer posted by the click has already been added to the
        // window.
        ShadowLooper.idleMainLooper();
        ViewGroup window = page.findViewById(R.id.frame_window);
        return window.getChildCount() == 0 ? null : window;
    }

    @Test
    public void aVisitorIsSentToLogInAndZenStaysOff() {
        StockDetailActivity page = openAndQuery();
        page.findViewById(R.id.img_zen_switch).performClick();

        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(zenOn(page));
        // A visitor gets no offer; only the login screen opens.
        assertNull(offer(page));
    }

    @Test
    public void aFirstTimerIsOfferedTheFreeTrialAndZenComesOnOnceTaken() {
        TestHost.login(RuntimeEnvironment.getApplication());
        StockDetailActivity page = openAndQuery();
        page.findViewById(R.id.img_zen_switch).performClick();
        assertFalse(zenOn(page));
        // The first-timer sees the trial offer with the original price, and Zen stays off until it
        // is taken.
        assertTrue(texts(offer(page)).contains("原价  98.00元/月"));

        offer(page).findViewById(R.id.btn_confirm).performClick();
        TestHost.until(() -> zenOn(page));
        assertNull(offer(page));
        KChartView chart = page.findViewById(R.id.kChartView);
        TestHost.until(() -> chart.getItemCount() > 0);
        // After the trial is taken, the chart's child draw is 1.
        assertEquals(1, chart.getCurrentChildDraw());
        Bitmap withZen = draw(chart);
        page.findViewById(R.id.img_zen_switch).performClick();
        assertFalse(zenOn(page));
        // Drawing with Zen and then without it gives different bitmaps, so turning Zen on changes
        // what is drawn.
        assertFalse(withZen.sameAs(draw(chart)));

        // the server now counts the trial's days: a new page turns Zen on without an offer
        StockDetailActivity next = openAndQuery();
        assertEquals(7, next.zenQueryResponseData.getDay());
        next.findViewById(R.id.img_zen_switch).performClick();
        assertTrue(zenOn(next));
        assertNull(offer(next));
    }

    @Test
    public void aLapsedUserIsOfferedThePlansAndZenStaysOff() {
        TestHost.login(RuntimeEnvironment.getApplication());
        StockDetailActivity page = openAndQuery();
        page.zenQueryResponseData.setFirstPay(false); // as the server answers once a trial has run out

        page.findViewById(R.id.img_zen_switch).performClick();
        assertFalse(zenOn(page));
        // A lapsed user is shown the monthly and yearly plans.
        assertNotNull(find(offer(page), "68.00元/月"));
        assertNotNull(find(offer(page), "588.00元/年"));

        offer(page).findViewById(R.id.btn_confirm).performClick();
        // Confirming only opens the order screen and does not turn Zen on.
        assertFalse(zenOn(page));

        // the product's order screen; the billing stand-in answers unpaid and Zen stays off
        Intent order = nextStarted();
        assertEquals(3, order.getIntExtra("key_type_2", 0)); // the yearly plan
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        // Waits until PayActivity shows the 缠论分析 product title.
        TestHost.until(() -> "缠论分析".equals(((TextView) pay.findViewById(R.id.tv_title)).getText().toString()));
        ShadowActivity.IntentForResult ping = CheckoutTest.submit(pay);
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, ping.intent).setup().get();
        // Submits the order, runs the payment activity, and feeds its result back to PayActivity.
        shadowOf(pay).receiveResult(ping.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertFalse(zenOn(page));
        // After the unpaid result a fresh query still reports 0 days, so nothing was granted.
        assertEquals(0, openAndQuery().zenQueryResponseData.getDay());
    }

    @Test
    public void aFewDaysLeftShowsThePlansOnceAndTurnsZenOn() {
        TestHost.login(RuntimeEnvironment.getApplication());
        StockDetailActivity page = openAndQuery();
        page.zenQueryResponseData.setFirstPay(false);
        // Sets up a user who is not on a first payment and has 2 days left.
        page.zenQueryResponseData.setDay(2);

        page.findViewById(R.id.img_zen_switch).performClick();
        // With days left, Zen turns on at once and the plans are shown alongside it.
        assertTrue(zenOn(page));
        offer(page).findViewById(R.id.iv_close).performClick();
        assertNull(offer(page));

        page.findViewById(R.id.img_zen_switch).performClick();
        // Turning Zen off and on again shows no second offer, since the plans are shown only once
        // per page.
        page.findViewById(R.id.img_zen_switch).performClick();
        assertTrue(zenOn(page));
        assertNull(offer(page));
    }
}
