/*
 * Tests the adviser screens and supplies static helpers that CourseScreensTest imports. next turns
 * the last started intent into a set-up activity, text reads a TextView, and host builds a blank
 * HostActivity to start from. Each test opens a screen the way the app does, from a home-feed card
 * bound by hand or from an ARouter path. It waits with untilDrawn for the loaded data, then
 * follows a tap to the next screen. The class has no setup method, so nothing is reset or logged
 * in before these tests.
 */
package com.hj.fnuser;

import static com.hj.TestHost.untilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.fnuser.activity.AdviserBroadcastListActivity;
import com.hj.fnuser.activity.AdviserBroadcastRoomActivity;
import com.hj.fnuser.activity.AdviserDetailActivity;
import com.hj.fnuser.activity.AdviserInfoActivity;
import com.hj.fnuser.activity.FnuserRecommandActivity;
import com.hj.holdview.MainHomeAdviserHoldView;
import com.hj.lib.http.HostActivity;
import com.hj.model.MainHomeAdviserModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** The adviser screens, opened as the home feed and their own rows open them. */
@RunWith(RobolectricTestRunner.class)
public class AdviserScreensTest {

    /** The activity the last tap started, created from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes the intent from the shadow's queue, so two calls see two different starts. If
        // nothing was started, the intent is null and the next line throws.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // The target class is checked before building, so a wrong screen fails on this assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, leaving a visible activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static HostActivity host() {
        // A blank activity whose started intents the helpers can read back.
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static RecyclerView tab(ViewPager pager, int tab) {
        // Null while the pager has not yet made that many page views; the child at the index is
        // taken as that tab's page.
        return pager.getChildCount() > tab ? pager.getChildAt(tab).findViewById(R.id.recyclerview) : null;
    }

    /** A home-feed adviser card; a model without an id is the "more" card. */
    private static HostActivity tapHomeAdviser(String adviserId) {
        HostActivity host = host();
        // The card is built and bound on its own, with no feed list around it.
        MainHomeAdviserHoldView card = new MainHomeAdviserHoldView(host);
        View view = card.initView(host.getLayoutInflater(), null);
        MainHomeAdviserModel model = new MainHomeAdviserModel();
        model.setAdviserId(adviserId);
        // A null id binds the card as the more card and taps tv_more; otherwise the avatar is
        // tapped.
        card.initData(model, 0, adviserId == null);
        view.findViewById(adviserId == null ? R.id.tv_more : R.id.circleImageView).performClick();
        return host;
    }

    @Test
    public void homeFeedAdviserOpensHomePageWithHeaderAndTabs() {
        AdviserDetailActivity page = next(tapHomeAdviser("ad01"), AdviserDetailActivity.class);
        View root = page.getWindow().getDecorView();
        // The name stays empty until the adviser's data has loaded.
        untilDrawn(() -> text(root, R.id.tv_name).length() > 0);
        assertEquals("王远帆", text(root, R.id.tv_name));
        assertEquals("执业编号：A0150619010001", text(root, R.id.tv_desc));
        TagFlowLayout tags = page.findViewById(R.id.flowlayout);
        // Only child 1 of the tag layout is checked.
        assertEquals("价值投资", ((TextView) tags.getChildAt(1)).getText().toString());

        ViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals("观点", pager.getAdapter().getPageTitle(0));
        // Waits for all three tab lists, since each page is made and filled separately.
        untilDrawn(() -> tab(pager, 2) != null && tab(pager, 0).getChildCount() > 0 && tab(pager, 1).getChildCount() > 0 && tab(pager, 2).getChildCount() > 0);
        // The count comes from the adapter, so it includes rows that are not laid out.
        assertEquals(4, tab(pager, 0).getAdapter().getItemCount());
        assertEquals("远帆策略内参", text(tab(pager, 1).getChildAt(0), R.id.tv_title));
        assertEquals("新手开户与交易规则", text(tab(pager, 2).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void avatarOnHomePageOpensProfile() {
        HostActivity host = host();
        // Opens by route path with key_id instead of through a card.
        ARouter.getInstance().build("/fnuser/activity/adviser/detail").withString("key_id", "ad02").navigation(host);
        AdviserDetailActivity page = next(host, AdviserDetailActivity.class);
        page.findViewById(R.id.circleImageView).performClick();

        AdviserInfoActivity info = next(page, AdviserInfoActivity.class);
        View root = info.getWindow().getDecorView();
        untilDrawn(() -> text(root, R.id.tv_introduce).length() > 0);
        assertEquals("李晓峰", text(root, R.id.tv_name));
        assertEquals("执业编号：A0150619010002", text(root, R.id.tv_desc));
        assertTrue(text(root, R.id.tv_introduce).startsWith("技术分析派"));
        // ad02 has two tags.
        assertEquals(2, ((TagFlowLayout) info.findViewById(R.id.flowLayout)).getChildCount());
    }

    @Test
    public void moreCardOpensEliteListWhoseRowsOpenTheAdviser() {
        FnuserRecommandActivity list = next(tapHomeAdviser(null), FnuserRecommandActivity.class);
        untilDrawn(() -> list.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildCount() > 1);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Four advisers are listed, and the checks read the second row.
        assertEquals(4, rows.getAdapter().getItemCount());
        View second = rows.getChildAt(1);
        assertEquals("李晓峰", text(second, R.id.tv_title));
        assertEquals("执业编号：A0150619010002", text(second, R.id.tv_code));
        assertEquals("技术分析", text(second, R.id.tv_label1));
        assertEquals("短线交易", text(second, R.id.tv_label2));

        second.performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AdviserDetailActivity.class.getName(), open.getComponent().getClassName());
        // A row opens the adviser page with that adviser's id.
        assertEquals("ad02", open.getStringExtra("key_id"));
    }

    @Test
    public void liveListRowsOpenTheRoomWithItsTwoTabs() {
        HostActivity host = host();
        ARouter.getInstance().build("/fnuser/activity/adviser/liveList").navigation(host);
        AdviserBroadcastListActivity list = next(host, AdviserBroadcastListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Exactly two live rooms are listed, so both rows are laid out.
        untilDrawn(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("远帆直播间", text(first, R.id.tv_title));
        assertEquals("播主:王远帆", text(first, R.id.tv_name));
        assertEquals("午盘点评：银行股继续走强", text(first, R.id.tv_subTitle));
        assertEquals("12.6万", text(first, R.id.tv_zan));

        first.performClick();
        AdviserBroadcastRoomActivity room = next(list, AdviserBroadcastRoomActivity.class);
        ViewPager pager = room.findViewById(R.id.jazzPager);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("问股", pager.getAdapter().getPageTitle(1));
        // Both tab pages must exist before their lists are read; each list holds ten items.
        untilDrawn(() -> pager.getChildCount() == 2);
        assertEquals(10, ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
