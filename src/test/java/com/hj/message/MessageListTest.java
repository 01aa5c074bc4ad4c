/*
 * Tests the message list screens: opening one from its row in the message center, a message's
 * link, paging, and MessageJumpUtil's mapping from jump type to route. The RouteRecorder shadow,
 * together with the instrumented ARouter core package, records each route that is navigated, and
 * RouteRecorder.last() reads the newest one. Before each test ApiStandIn is reset, a user is
 * logged in, and a HostActivity is built as the screen the tests start from.
 */
package com.hj.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.RouteRecorder;
import com.hj.TestHost;
import com.hj.arouter.ARouterMessageUtil;
import com.hj.common.WebViewActivity;
import com.hj.lib.http.HostActivity;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.message.activity.MessageCenterActivity;
import com.hj.message.activity.MessageChildActivity;
import com.hj.message.model.MessageJumpModel;
import com.hj.message.model.MessageSystemModel;
import com.hj.message.utils.MessageJumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** The message lists: opened from the center, a message's jump, paging by the last id, the jump types. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")
public class MessageListTest {

    private Application app;
    /**
     * The starting screen; intents it starts are read back with shadowOf.
     */
    private HostActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        TestHost.login(app);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void aListOpensFromItsCenterRowAndAMessageFollowsItsJump() {
        // Each screen here is built by hand from the intent the previous one started, since
        // starting an activity does not create it.
        ARouterMessageUtil.startMessageCenter(host);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.frame_system).performClick();
        MessageChildActivity child = Robolectric.buildActivity(MessageChildActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        assertEquals("系统通知", child.getActionBarLayout().getActionbar_title().getText().toString());
        RecyclerView list = child.findViewById(R.id.recyclerview);
        // Waits for two rows that are also laid out, not just added, so that getChildAt returns
        // measured rows.
        TestHost.until(() -> list.getChildCount() >= 2 && !list.isLayoutRequested());

        View first = list.getChildAt(0);
        assertEquals("风险提示", text(first, R.id.tv_title));
        // The subtitle joins the time and the sender with two spaces.
        assertEquals("2024-06-13 18:00  合规部", text(first, R.id.tv_subtitle));
        View second = list.getChildAt(1);
        assertEquals("新版本上线", text(second, R.id.tv_title));
        // Clicking the content of the second message starts WebViewActivity with the message's
        // url.
        second.findViewById(R.id.tv_content).performClick();
        Intent web = shadowOf(child).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/edu.html"));
    }

    @Test
    public void moreMessagesLoadAfterTheLastOnesId() {
        ARouterMessageUtil.startMessageChild(host, ARouterMessageUtil.MESSSAGE_TYPE_SYSTEM);
        MessageChildActivity child = Robolectric.buildActivity(MessageChildActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Reads the private listViewDelegate field by reflection from the child's first fragment,
        // so the test can drive paging directly.
        RetrofitListDelegateHelper helper = ReflectionHelpers.getField(
                child.getSupportFragmentManager().getFragments().get(0), "listViewDelegate");
        // The first page holds 10 messages; onLoadMore adds 2 more, for 12.
        TestHost.until(() -> helper.getDataCount() == 10);
        helper.onLoadMore();
        TestHost.until(() -> helper.getDataCount() == 12);
        List<String> ids = new ArrayList<>();
        for (Object m : helper.getDataSource()) {
            ids.add(((MessageSystemModel) m).getId());
        }
        // The ids are kept in descending order. The first page ends at 903, and the next page,
        // asked for after that id, brings 902 and 901.
        assertEquals(List.of("1009", "1005", "1001", "909", "908", "907", "906", "905", "904", "903", "902", "901"), ids);
    }

    @Test
    public void jumpTypesOpenTheirScreens() {
        // The jump types in the order of the expected routes; 99 and 7 sit among the numbered
        // types.
        int[] types = {1, 2, 3, 31, 99, 101, 102, 103, 104, 105, 7};
        List<String> routes = new ArrayList<>();
        for (int type : types) {
            MessageJumpModel jump = new MessageJumpModel();
            jump.setJumpType(type);
            // Each value is "v" plus its type, so the routes below show which value reached which
            // screen.
            jump.setJumpValue("v" + type);
            MessageJumpUtil.messageJump(host, jump);
            Bundle extras = RouteRecorder.last().getExtras();
            // Logs the extra named url if there is one, otherwise key_type, otherwise key_id. A
            // route with none of them logs null, as the center and main routes do.
            routes.add(RouteRecorder.last().getPath() + " " + extras.get(extras.containsKey("url") ? "url" : extras.containsKey("key_type") ? "key_type" : "key_id"));
        }
        // Types 102 to 105 all open the child list, with key_type 0, 3, 2 and 4.
        assertEquals(List.of(
                "/info/activity/info/detail v1",
                "/column/activity/column/intro v2",
                "/course/activity/course/introduce v3",
                "/course/activity/course/detail v31",
                "/common/a/webView v99",
                "/message/activity/message/center null",
                "/message/activity/message/child 0",
                "/message/activity/message/child 3",
                "/message/activity/message/child 2",
                "/message/activity/message/child 4",
                "/main/a/main null"), routes);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
