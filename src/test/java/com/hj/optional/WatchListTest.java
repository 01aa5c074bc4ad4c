/*
 * Checks the watch-list tab against the seed data. setUp logs in, opens MainActivity, switches to
 * the second tab and waits for its four rows, so each test begins on the same visible list. Tests
 * read rows through names and text, act on them by clicks or through menu, and check routing
 * through RouteRecorder and messages through toasts. serverList asks the API directly for the
 * stored list and is shared with StockEditTest, so both tests can compare the screen with what the
 * server kept.
 */
package com.hj.optional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.RouteRecorder;
import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.optional.model.OptionalStockModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** The watch-list tab: the user's stocks, sorting by change, the long-press menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")
public class WatchListTest {

    /**
     * The seed order after reset, as the tab shows it while unsorted.
     */
    static final List<String> USER_ORDER = List.of("贵州茅台", "宁德时代", "上证指数", "海天味业");

    private Application app;
    private ListView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        TestHost.login(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xrz_tabbar_2).performClick();
        TestHost.until(() -> main.findViewById(R.id.listView) != null);
        list = main.findViewById(R.id.listView);
        TestHost.until(() -> list.getChildCount() == 4);
    }

    @Test
    public void tabShowsTheUsersStocksAndARowOpensTheStockPage() {
        assertEquals(USER_ORDER, names());
        View row = list.getChildAt(0);
        assertEquals("SH600519", text(row, R.id.tv_code));
        assertEquals("1702.50", text(row, R.id.tv_price));
        assertEquals("+1.16%", text(row, R.id.tv_percent));
        // Row 3 (海天味业) shows 停牌 in place of a change.
        assertEquals("停牌", text(list.getChildAt(3), R.id.tv_percent));

        list.performItemClick(row, 0, 0);
        // RouteRecorder is a shadow from the @Config that records the navigation;
        // instrumentedPackages lets Robolectric apply shadows inside the ARouter core package.
        assertEquals("/market/activity/stock/detail", RouteRecorder.last().getPath());
        assertEquals("SH600519", RouteRecorder.last().getExtras().getString("key_stockCode"));
    }

    @Test
    public void changeHeaderSortsDownThenUpThenBackAndPinIsRefusedWhileSorted() {
        View header = list.getRootView().findViewById(R.id.frame_seqCurrent);
        header.performClick();
        // The first tap sorts by change, largest first, and the second tap reverses that order;
        // the third tap, below, returns to the user's order.
        assertEquals(List.of("宁德时代", "贵州茅台", "上证指数", "海天味业"), names());
        header.performClick();
        assertEquals(List.of("海天味业", "上证指数", "贵州茅台", "宁德时代"), names());

        // While sorted upward, row 3 is 宁德时代; pinning it is refused and the top row stays put.
        menu(3, R.id.tv_2);
        assertEquals("排序状态下不支持置顶", ShadowToast.getTextOfLatestToast());
        assertEquals("海天味业", names().get(0));

        header.performClick();
        assertEquals(USER_ORDER, names());
    }

    @Test
    public void menuPinsToTopAndDeletesAndTheServerKeepsIt() throws Exception {
        // Pinning row 2 (上证指数) gives 上证指数, 贵州茅台, 宁德时代, 海天味业, so the next call's row 3 is 海天味业,
        // which is deleted.
        menu(2, R.id.tv_2);
        assertEquals("上证指数", names().get(0));
        menu(3, R.id.tv_1);
        List<String> expected = List.of("上证指数", "贵州茅台", "宁德时代");
        assertEquals(expected, names());
        // The server may lag the screen, so this waits on the server list rather than asserting
        // once.
        TestHost.until(() -> expected.equals(serverList()));
    }

    private void menu(int position, int item) {
        // Calls the long-press listener directly, passing the position as the id too; getChildAt
        // needs the row on screen, as all four are after setUp.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        TestHost.until(() -> !list.isLayoutRequested());
    }

    /**
     * Package-private and static so that StockEditTest can reuse it. execute() runs the call on
     * the calling thread, and an IOException is rethrown unchecked so that callers inside lambdas
     * need no throws clause.
     */
    static List<String> serverList() {
        try {
            List<String> out = new ArrayList<>();
            for (OptionalStockModel m : AppFactory.getRetrofitUtls().create(IOptionalApi.class)
                    .getOptionalStockList("desc", "sort").execute().body().getData().getLists()) {
                out.add(m.getName());
            }
            return out;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<String> names() {
        // Waits out a pending layout so the row views show the adapter's current order; only the
        // attached children are read.
        TestHost.until(() -> !list.isLayoutRequested());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
