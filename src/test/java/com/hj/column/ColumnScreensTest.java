package com.hj.column;

import static com.hj.fnuser.AdviserScreensTest.host;
import static com.hj.fnuser.AdviserScreensTest.next;
import static com.hj.fnuser.AdviserScreensTest.text;
import static com.hj.TestHost.untilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import com.hj.RouteRecorder;
import com.hj.info.InfoApi;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ImageView;

import com.hj.AppFactory;
import com.hj.TestHost;
import com.hj.arouter.ARouteColumnUtil;
import com.hj.column.activity.ColumnCataguelogActivity;
import com.hj.column.activity.ColumnIntroActivity;
import com.hj.lib.http.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ColumnScreensTest {

    @Before
    public void setUp() {
        ApiStandIn.reset();
        TestHost.login(RuntimeEnvironment.getApplication());
    }

    private static ColumnIntroActivity intro(String columnId) {
        HostActivity host = host();
        ARouteColumnUtil.startColunmnIntro(host, columnId);
        return next(host, ColumnIntroActivity.class);
    }

    @Test
    public void paidColumnIntroShowsHeaderAndGoesToPay() {
        ColumnIntroActivity intro = intro("col01");
        View root = intro.getWindow().getDecorView();
        // The header is filled from an HTTP answer, so the test waits until the title has text
        // before reading any field.
        untilDrawn(() -> text(root, R.id.tv_title).length() > 0);
        assertEquals("远帆策略内参", text(root, R.id.tv_title));
        assertEquals("王远帆", text(root, R.id.tv_creater));
        assertEquals("已更新3期", text(root, R.id.tv_history));
        assertEquals("1286人已订阅", text(root, R.id.tv_subscribe_num));
        assertEquals("每周三更新", text(root, R.id.tv_label));
        assertTrue(text(root, R.id.tv_web).startsWith("专栏由王远帆主笔，每周一篇深度策略"));
        // col01 is a paid column: the buy button shows the yearly price, and the read and coupon
        // areas are shown.
        assertEquals("¥199.00/年", text(root, R.id.btn_buy));
        assertEquals(View.VISIBLE, root.findViewById(R.id.read_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.coupon_layout).getVisibility());

        // Buying a column starts PayActivity with the column id and key_type 2.
        root.findViewById(R.id.btn_buy).performClick();
        Intent pay = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals("com.hj.common.PayActivity", pay.getComponent().getClassName());
        assertEquals("col01", pay.getStringExtra("key_id"));
        assertEquals(2, pay.getIntExtra("key_type", 0));
    }

    /** The catalogue of a bought column, with its "more" menu open. */
    private static ColumnCataguelogActivity moreMenu(String columnId) {
        // Clicking iv_column_share opens the menu dialog that dialog() then reads.
        HostActivity host = host();
        ARouteColumnUtil.startColunmnCatalogue(host, columnId);
        ColumnCataguelogActivity catalogue = next(host, ColumnCataguelogActivity.class);
        View root = catalogue.getWindow().getDecorView();
        untilDrawn(() -> text(root, R.id.tv_title).length() > 0);
        catalogue.findViewById(R.id.iv_column_share).performClick();
        return catalogue;
    }

    /**
     * Reads the latest dialog each time, so the lookup follows whichever dialog is now on top.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void freeColumnUnsubscribesFromTheMenuAndSubscribesFromTheIntro() {
        // col03 is free and already subscribed, so the menu offers 取消订阅. Unsubscribing finishes
        // the catalogue and starts the intro, which then offers 免费订阅; subscribing there finishes
        // the intro and reopens the catalogue, where isBuy becomes 1.
        ColumnCataguelogActivity catalogue = moreMenu("col03");
        assertEquals("取消订阅", text(dialog(), R.id.tv_reBuy));
        dialog().findViewById(R.id.tv_reBuy).performClick();
        untilDrawn(catalogue::isFinishing);

        ColumnIntroActivity intro = next(catalogue, ColumnIntroActivity.class);
        View root = intro.getWindow().getDecorView();
        untilDrawn(() -> text(root, R.id.tv_title).length() > 0);
        assertEquals("免费订阅", text(root, R.id.btn_buy));
        assertEquals("20562人已订阅", text(root, R.id.tv_subscribe_num));
        root.findViewById(R.id.btn_buy).performClick();
        untilDrawn(intro::isFinishing);
        ColumnCataguelogActivity again = next(intro, ColumnCataguelogActivity.class);
        untilDrawn(() -> again.isBuy() == 1);
    }

    @Test
    public void buyerMenuSwitchesRemindersAndRenews() {
        ColumnCataguelogActivity catalogue = moreMenu("col02");
        // col02 is bought with reminders on, so the switch starts from the switch_on drawable and
        // the menu offers 续费.
        ImageView remind = dialog().findViewById(R.id.img_switch);
        assertEquals(R.drawable.switch_on, Shadows.shadowOf(remind.getDrawable()).getCreatedFromResId());
        assertEquals("续费", text(dialog(), R.id.tv_reBuy));
        remind.performClick();
        untilDrawn(() -> Shadows.shadowOf(remind.getDrawable()).getCreatedFromResId() == R.drawable.switch_off);
        assertEquals(0, remindOf("col02"));

        dialog().findViewById(R.id.tv_reBuy).performClick();
        Intent pay = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals("com.hj.common.PayActivity", pay.getComponent().getClassName());
        assertEquals("col02", pay.getStringExtra("key_id"));
    }

    private static int remindOf(String columnId) {
        try {
            return AppFactory.getRetrofitUtls().create(ColumnApi.class).getColumnIntroduce(columnId).execute().body().getData().getIsRemind();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins the first five characters of each laid-out row's title with commas; for example
     * 内参第26期：出海链的业绩拐点 gives 内参第26. Only attached children count, so the result depends on the
     * screen height set by the Config qualifier.
     */
    private static String titles(RecyclerView rows) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            b.append(i == 0 ? "" : ",").append(text(rows.getChildAt(i), R.id.tv_title).substring(0, 5));
        }
        return b.toString();
    }

    @Test
    @Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")
    public void catalogueSortsItsArticlesAndOpensThem() throws Exception {
        // The read mark on the last row and the 1/2 read count checked below rest on this read.
        AppFactory.getRetrofitUtls().create(InfoApi.class).getInfoDetail("a05").execute(); // a trial article read
        // The catalogue is built from an explicit intent, not through routing, so the
        // RouteRecorder log holds only what the screen itself routes.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ColumnCataguelogActivity.class).putExtra("key_id", "col01");
        ColumnCataguelogActivity catalogue = Robolectric.buildActivity(ColumnCataguelogActivity.class, open).setup().get();
        View root = catalogue.getWindow().getDecorView();
        RecyclerView rows = catalogue.findViewById(R.id.recyclerview);
        // Waits for both the three rows and the header, since they may arrive from separate
        // answers.
        untilDrawn(() -> rows.getChildCount() == 3 && text(root, R.id.tv_history).length() > 0);
        assertEquals("远帆策略内参", text(root, R.id.tv_title));
        assertEquals("已更新3期", text(root, R.id.tv_history));
        assertEquals("内参第26,内参第25,内参第24", titles(rows));
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.iv_readed).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.frame_subscribe).getVisibility());
        assertEquals("1/2", text(root, R.id.tv_readCount));
        assertEquals(View.GONE, root.findViewById(R.id.frame_rebuy).getVisibility());

        // Each click moves the label through 默认, 正序, 倒序 and back to 默认. The label changes at once,
        // while the rows change only after the list reloads, which is why each order is awaited.
        TextView sort = catalogue.findViewById(R.id.tv_sort);
        sort.performClick();
        assertEquals("正序", sort.getText().toString());
        untilDrawn(() -> titles(rows).startsWith("内参第24"));
        assertEquals("内参第24,内参第25,内参第26", titles(rows));
        sort.performClick();
        assertEquals("倒序", sort.getText().toString());
        untilDrawn(() -> titles(rows).startsWith("内参第26"));
        sort.performClick();
        assertEquals("默认", sort.getText().toString());

        // Clearing the recorder makes last() the route of the row tap: the first row opens the
        // article detail path.
        RouteRecorder.routes.clear();
        rows.getChildAt(0).performClick();
        assertEquals("/info/activity/info/detail", RouteRecorder.last().getPath());
    }
}
