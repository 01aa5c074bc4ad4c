/*
 * Exercises the coupon screens against ApiStandIn after a reset and a fresh login. It covers the
 * three-status list of my coupons, the claim list for a course, and the chooser the pay screen
 * opens. Helpers find the right fragment's RecyclerView by its key_type argument and poll until
 * the adapter holds enough rows. Claims made straight through CouponsApi change the data that the
 * screens load later. settle runs the app for a fixed time where a test expects nothing to change.
 */
package com.hj.coupons;

import static com.hj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.Screens;
import com.hj.TestHost;
import com.hj.arouter.ARouterCouponUtil;
import com.hj.coupons.activity.CouponsChooseActivity;
import com.hj.coupons.activity.CouponsMineFragmentActivity;
import com.hj.coupons.activity.CouponsReceivedActivity;
import com.hj.exception.AppDeprecatedException;
import com.hj.mine.manager.LoginManager;
import com.hj.widget.view.AppRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** My coupons, claiming coupons for a course, and the paging of the claim and choose lists. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        LoginManager.loginFail(app);
        TestHost.login(app);
    }

    /** The list of the activity's fragment that holds the coupons with this status (0 for a single list). */
    private static RecyclerView rows(FragmentActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment with a view wins. One without arguments always matches, and so
            // does one whose arguments lack key_type, because getInt then returns the status asked
            // for. Returns null until such a fragment has a view.
            if (f.getView() != null && (f.getArguments() == null || f.getArguments().getInt("key_type", status) == status)) {
                return Screens.list(f.getView());
            }
        }
        return null;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this id are skipped, so the result can be shorter than the child count.
            // Only laid-out children are read.
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private static void untilRows(RecyclerView[] list, FragmentActivity a, int status, int count) {
        // At least count items is enough, so extra rows still pass; exact counts are asserted
        // separately.
        TestHost.until(() -> (list[0] = rows(a, status)) != null && list[0].getAdapter().getItemCount() >= count);
    }

    @Test
    public void myCouponsByStatus() {
        ARouterCouponUtil.startCouponsMine(app);
        CouponsMineFragmentActivity mine = open(CouponsMineFragmentActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        // Status 0, 1 and 2 each hold one coupon, worth 10, 20 and 5.
        untilRows(list, mine, 0, 1);
        assertEquals("[10]", texts(list[0], R.id.tv_value).toString());
        assertEquals("[无使用门槛]", texts(list[0], R.id.tv_desc).toString());
        assertEquals("[立即使用]", texts(list[0], R.id.btn_get).toString());
        untilRows(list, mine, 1, 1);
        assertEquals("[20]", texts(list[0], R.id.tv_value).toString());
        untilRows(list, mine, 2, 1);
        assertEquals("[5]", texts(list[0], R.id.tv_value).toString());
    }

    /** Runs the app for a while in which nothing is awaited. */
    private static void settle() throws InterruptedException {
        // About half a second in all: 25 rounds of running queued main-thread work, each followed
        // by a 20 ms sleep so replies from other threads can arrive. The tests call it only to
        // show that something does not happen.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void claimACouponForACourse() throws Exception {
        ARouterCouponUtil.startCouponsReceviced(app, "crs01", 3);
        // The controller is kept so the same screen can be paused and resumed later.
        ActivityController<CouponsReceivedActivity> screen = Robolectric.buildActivity(CouponsReceivedActivity.class, Screens.next()).setup();
        RecyclerView[] list = new RecyclerView[1];
        untilRows(list, screen.get(), 3, 4);
        // Row 0 is already claimed in the reset data.
        assertEquals("[已领取, 领取, 领取, 领取]", texts(list[0], R.id.btn_get).toString());
        TextView get = list[0].getChildAt(1).findViewById(R.id.btn_get);
        get.performClick();
        TestHost.until(() -> "已领取".contentEquals(get.getText()));
        // After the claim, the row's button shows the claimed text and is disabled.
        assertFalse(get.isEnabled());
        // The later wait shows that the claim is kept in the row data, not only in the old view.
        list[0].getAdapter().notifyDataSetChanged(); // a rebound row keeps the claim
        TestHost.until(() -> "[已领取, 已领取, 领取, 领取]".equals(texts(list[0], R.id.btn_get).toString()));

        // claimed elsewhere meanwhile; the list reloads on coming back, without repeating rows
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponReceivedOperate("cp07").execute();
        // Pausing and resuming is the coming-back that triggers the reload.
        screen.pause().resume();
        TestHost.until(() -> "[已领取, 已领取, 已领取, 领取]".equals(texts(list[0], R.id.btn_get).toString()));
        // The reload replaced the rows rather than appending them: there are still 4.
        assertEquals(4, list[0].getAdapter().getItemCount());
    }

    @Test
    public void pullingUpTheClaimAndChooseListsRepeatsNoPage() throws Exception {
        ARouterCouponUtil.startCouponsReceviced(app, "crs01", 3);
        CouponsReceivedActivity claim = open(CouponsReceivedActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        untilRows(list, claim, 3, 4);
        // All 4 rows arrive on the first page, so pulling up must add nothing.
        Screens.pullUp(list[0]);
        settle();
        assertEquals(4, list[0].getAdapter().getItemCount());
        AppRefreshLayout refresh = (AppRefreshLayout) Screens.refreshLayout(list[0]); // a listener set the old way is refused
        assertThrows(AppDeprecatedException.class, () -> refresh.setOnLoadMoreListener(r -> { }));

        // Claiming these three gives the chooser three usable coupons.
        for (String uuid : new String[]{"cp06", "cp07", "cp08"}) {
            AppFactory.getRetrofitUtls().create(CouponsApi.class).couponReceivedOperate(uuid).execute();
        }
        // Built by hand with the course id and type the claim screen uses above; key_type_2 is 1
        // here.
        Intent intent = new Intent(app, CouponsChooseActivity.class)
                .putExtra("key_id", "crs01").putExtra("key_type_1", 3).putExtra("key_type_2", 1);
        CouponsChooseActivity choose = Robolectric.buildActivity(CouponsChooseActivity.class, intent).setup().get();
        untilRows(list, choose, 3, 4); // the "none" row and three coupons
        TestHost.until(() -> list[0].getChildCount() == 4);
        // There are four children but three descriptions, because the none row has no tv_desc and
        // texts skips it.
        assertEquals("[满99可用, 满50可用, 无使用门槛]", texts(list[0], R.id.tv_desc).toString());
        Screens.pullUp(list[0]);
        settle();
        // Pulling up the chooser adds no repeated page either.
        assertEquals(4, list[0].getAdapter().getItemCount());
    }
}
