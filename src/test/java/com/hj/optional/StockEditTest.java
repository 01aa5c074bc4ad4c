/*
 * Drives the watch-list editor end to end on the data restored by ApiStandIn.reset. It opens the
 * second tab of MainActivity, taps its edit button and builds the edit activity from the intent
 * that tap fired. It then marks one row and deletes it through the confirm dialog, moves a row
 * with drop, and taps the action bar's left text. The result is checked on the toasts and finally
 * on the server through WatchListTest.serverList.
 */
package com.hj.optional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.optional.activity.OptionalStockEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.ApiStandIn;

/** Editing the watch-list: multi-delete, drag to sort, saved to the server on 完成. */
@RunWith(RobolectricTestRunner.class)
public class StockEditTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        TestHost.login(app);
    }

    @Test
    public void deleteAndDragAreSavedOnDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xrz_tabbar_2).performClick();
        TestHost.until(() -> main.findViewById(R.id.tv_edit) != null);
        main.findViewById(R.id.tv_edit).performClick();
        // Robolectric records the started intent without launching anything, so the edit screen is
        // built here from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        OptionalStockEditActivity edit = Robolectric.buildActivity(OptionalStockEditActivity.class, intent).setup().get();
        ListView list = edit.findViewById(R.id.listView);
        TestHost.until(() -> list.getChildCount() == 4);

        list.getChildAt(2).findViewById(R.id.img_delete).performClick();
        assertEquals("删除(1)", edit.tv_5.getText().toString());
        edit.tv_5.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestHost.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 3);

        // With the rows in WatchListTest.USER_ORDER, index 2 was 上证指数, leaving 贵州茅台, 宁德时代, 海天味业;
        // drop(2, 0) then moves 海天味业 to the top, which is the order the last line expects from the
        // server.
        edit.drop(2, 0);
        edit.getActionBarLayout().getActionbar_left_tv().performClick();
        TestHost.until(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("海天味业", "贵州茅台", "宁德时代"), WatchListTest.serverList());
    }
}
