/*
 * Drives the pay screen end to end under Robolectric. Each test routes to PayActivity the way the
 * app does and waits for the summary text in its bottom bar. It then taps options, the coupon row
 * and submit. Replies from the coupon chooser and from Ping++'s PaymentActivity are fed back with
 * receiveResult, so the test plays the part of those screens. Every test starts from a reset
 * ApiStandIn and a fresh login. Helpers such as startedForResult remove what they read from the
 * shadow's queue of started intents, so a later call will not see it again.
 */
package com.hj.common;

import static com.hj.Screens.next;
import static com.hj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.Screens;
import com.hj.TestHost;
import com.hj.arouter.ARouterUtil;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.activity.CouponsChooseActivity;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.mine.manager.LoginManager;
import com.pingplusplus.android.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.api.ApiStandIn;

/** Checkout of a column against the stand-in: options, summary, coupon row, order and Ping++'s answer. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Logging out before logging in makes each test begin in the same logged-in state,
        // whatever an earlier test left behind.
        ApiStandIn.reset();
        LoginManager.loginFail(app);
        TestHost.login(app);
    }

    /** Opens checkout as the column screens do, and waits for its summary. */
    private PayActivity checkout(String columnId, String total) {
        // Returns only once the bottom bar shows the expected total, so callers can rely on the
        // summary having loaded. For "189.00" the awaited text is the summary prefix followed by
        // 189.00.
        ARouterUtil.startPay(app, columnId, 2, 1);
        PayActivity pay = open(PayActivity.class);
        TestHost.until(() -> ("合计：¥ " + total).equals(bottom(pay, R.id.tv_2)));
        return pay;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text of the bottom bar (the price options use the same ids). */
    private static String bottom(Activity a, int id) {
        // The lookup is limited to bottom_layout because a search of the whole activity could find
        // the price option's view with the same id first.
        return text(a.findViewById(R.id.bottom_layout), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String desc(Activity a, int includeId) {
        return ((TextView) a.findViewById(includeId).findViewById(R.id.desc)).getText().toString();
    }

    /** The next screen the app started for a result, passing over those started plainly. */
    private static ShadowActivity.IntentForResult startedForResult(Activity a) {
        // Robolectric records plain startActivity calls in the same queue with a negative request
        // code. The empty loop throws those away and stops at the first real for-result start, or
        // at null once the queue is empty. Each call removes what it reads.
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(a).getNextStartedActivityForResult()) != null && next.requestCode < 0) ;
        return next;
    }

    /** Submits the order and returns the Ping++ request the app made with the charge. */
    public static ShadowActivity.IntentForResult submit(PayActivity pay) {
        pay.findViewById(R.id.tv_submit).performClick();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign to a local variable.
        ShadowActivity.IntentForResult[] ping = new ShadowActivity.IntentForResult[1];
        TestHost.until(() -> (ping[0] = startedForResult(pay)) != null);
        return ping[0];
    }

    @Test
    public void optionsSummaryCouponRowAndAnUnpaidPayment() {
        // By default the total is 189.00, with 10.00 saved through the preselected coupon shown in
        // include_3.
        PayActivity pay = checkout("col01", "189.00");
        RecyclerView options = pay.findViewById(R.id.recyclerView);
        assertEquals(2, options.getChildCount());
        assertEquals("远帆策略内参", text(pay, R.id.tv_title));
        assertEquals("专栏", desc(pay, R.id.include_1));
        assertEquals("10元无门槛券", desc(pay, R.id.include_3));
        assertEquals("已节省 ¥ 10.00", bottom(pay, R.id.tv_1));

        // the quarter option, then no coupon from the coupon chooser
        options.getChildAt(1).performClick();
        // Picking the second option gives 59.00 with the coupon still applied. Dropping the coupon
        // below adds its 10.00 back: 59.00 + 10.00 = 69.00.
        TestHost.until(() -> "合计：¥ 59.00".equals(bottom(pay, R.id.tv_2)));
        pay.findViewById(R.id.include_3).performClick();
        ShadowActivity.IntentForResult choose = startedForResult(pay);
        assertEquals(CouponsChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The pay screen starts the chooser for a result and passes key_type_2 as 2 for this
        // checkout.
        assertEquals(2, choose.intent.getIntExtra("key_type_2", 0));
        // The test answers with result code 0 and the yes extra set, which stands for choosing no
        // coupon. The pay screen reprices in reply.
        shadowOf(pay).receiveResult(choose.intent, 0, new Intent().putExtra("yes", true));
        TestHost.until(() -> "合计：¥ 69.00".equals(bottom(pay, R.id.tv_2)));
        assertEquals("不使用优惠券", desc(pay, R.id.include_3));

        ShadowActivity.IntentForResult ping = submit(pay);
        assertEquals(PaymentActivity.class.getName(), ping.intent.getComponent().getClassName());
        // The charge JSON carries the amount in the smallest currency unit, so 69.00 becomes 6900.
        assertTrue(ping.intent.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":6900"));
        // the billing stand-in ends the payment unpaid; the app shows its failure dialog
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, ping.intent).setup().get();
        // The SDK screen is really started from the app's intent, and its result code and data are
        // forwarded unchanged. The app therefore sees exactly what PaymentActivity answered.
        shadowOf(pay).receiveResult(ping.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.toast);
        assertTrue(message.getText().toString().startsWith("支付失败"));
        // A failed payment leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaidChargeGoesOnToTheSuccessScreen() {
        PayActivity pay = checkout("col01", "189.00");
        ShadowActivity.IntentForResult ping = submit(pay);
        // Ping++'s answer for a payment made (the stand-in never gives it)
        shadowOf(pay).receiveResult(ping.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A RESULT_OK whose pay_result extra is success makes the app start PaySuccessActivity and
        // finish itself.
        assertEquals(PaySuccessActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void submitBeforeTheSummaryDoesNothing() {
        LoginManager.loginFail(app); // logged out, the summary is not asked for
        ARouterUtil.startPay(app, "col01", 2, 1);
        PayActivity pay = open(PayActivity.class);
        // With no summary loaded, the tap must start nothing. startedForResult is read once
        // without waiting, so this checks the state right after the click.
        pay.findViewById(R.id.tv_submit).performClick();
        assertEquals(null, startedForResult(pay));
    }

    @Test
    public void aFreeOrderSkipsPingpp() throws Exception {
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponReceivedOperate("cp03").execute(); // a 7-day trial of col02
        PayActivity pay = checkout("col02", "0.00");
        // A total of 0.00 hides the payment-method frame.
        assertEquals(View.GONE, pay.findViewById(R.id.frame_pay_choose).getVisibility());
        pay.findViewById(R.id.tv_submit).performClick();
        // The screen finishes on its own. No for-result start afterwards shows that Ping++ was
        // never asked.
        TestHost.until(pay::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(null, startedForResult(pay));
    }

    /**
     * Counts the PaySuccessEvent posts delivered while registered. EventBus only calls public
     * subscriber methods, which is why on is public.
     */
    public static class Events {
        int paid;

        @Subscribe
        public void on(PaySuccessEvent event) {
            paid++;
        }
    }

    @Test
    public void successScreenCountsDownThenAnnouncesThePayment() {
        ARouterUtil.startPaySuccess(app);
        PaySuccessActivity done = open(PaySuccessActivity.class);
        Events events = new Events();
        // Registering after the screen is set up means only events posted from here on are
        // counted.
        EventBus.getDefault().register(events);
        try {
            assertEquals("等待...3s", text(done, R.id.tv_1));
            assertFalse(done.findViewById(R.id.tv_submit).isClickable());
            // Idling the main looper for five simulated seconds runs the three-second countdown to
            // its end. tv_1 then switches to its final text, and submit becomes usable.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals("支付成功", text(done, R.id.tv_1));
            done.findViewById(R.id.tv_submit).performClick();
            // One tap posts exactly one event.
            assertEquals(1, events.paid);
            assertTrue(done.isFinishing());
        } finally {
            // The default EventBus outlives the test. Unregistering in finally stops it from
            // delivering to this counter in later tests.
            EventBus.getDefault().unregister(events);
        }
    }
}
