/*
 * Checks the search screen against the seed data, with the login state chosen in each test, since
 * setUp only resets the data. open builds a fresh SearchAllActivity from the intent that
 * ARouterSearchUtil starts on a bare host. type enters a keyword, and row waits for the result
 * with the given name. The first test opens the screen twice, so the second pass sees the earlier
 * result as history and can undo the add.
 */
package com.hj.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.RouteRecorder;
import com.hj.TestHost;
import com.hj.arouter.ARouterSearchUtil;
import com.hj.lib.http.HostActivity;
import com.hj.mine.manager.LoginManager;
import com.hj.search.activity.SearchAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** Stock search: results by keyword, add to / remove from the watch-list, history, login first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")
public class StockSearchTest {

    private Application app;
    private SearchAllActivity search;
    private RecyclerView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
    }

    private void open() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ARouterSearchUtil.startSearch(host);
        search = Robolectric.buildActivity(SearchAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        list = search.findViewById(R.id.listview);
    }

    private View type(String text, String name) {
        ((TextView) search.findViewById(R.id.edit_search)).setText(text);
        return row(name);
    }

    private View row(String name) {
        // A one-slot array is used because the lambda may only capture effectively final locals;
        // the scan keeps the last row that matches the name.
        View[] row = new View[1];
        TestHost.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tv_stockName);
                if (tv != null && name.equals(tv.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            // Finding the row is not enough, because a pending layout could still rebind it.
            return row[0] != null && !list.isLayoutRequested();
        });
        return row[0];
    }

    @Test
    public void resultIsAddedRemovedKeptInHistoryAndOpensTheStockPage() {
        TestHost.login(app);
        open();
        View row = type("ZSYH", "招商银行");
        assertEquals("(600036)", text(row, R.id.tv_stockCode));
        assertEquals("沪A", text(row, R.id.tv_signal));

        row.findViewById(R.id.img_add).performClick();
        // After the add succeeds, the row shows tv_add.
        TestHost.until(() -> row.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        assertEquals("已加入自选", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.frame_content).performClick();
        assertEquals("/market/activity/stock/detail", RouteRecorder.last().getPath());
        // The route carries the code with its market prefix, while the row shows only (600036).
        assertEquals("SH600036", RouteRecorder.last().getExtras().getString("key_stockCode"));

        // A second screen, opened without typing, lists the earlier result as history and shows
        // frame_clear for it.
        open();
        View history = row("招商银行");
        assertEquals(View.VISIBLE, search.findViewById(R.id.frame_clear).getVisibility());

        // On a stock already added, tv_add asks for confirmation before removing it.
        history.findViewById(R.id.tv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestHost.until(() -> "已取消自选".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.img_add).getVisibility());
    }

    @Test
    public void addingNeedsLoginFirst() {
        // While logged out, the add tap must route to the login page and show no toast.
        LoginManager.loginFail(app);
        open();
        type("GZMT", "贵州茅台").findViewById(R.id.img_add).performClick();
        assertEquals("/mine/activity/mine/login", RouteRecorder.last().getPath());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
