/*
 * Robolectric checks of the home feed as a logged-out user sees it when MainActivity opens. Setup
 * marks login as failed, builds the activity and keeps the first shown RecyclerView under the
 * window, waiting until it holds more than ten items, all laid out on the tall screen. Tests read
 * rows through Screens and tap them. assertStarted checks the intent each tap queues and removes
 * it, so a later getNextStartedActivity sees only screens started after that.
 */
package com.hj.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hj.R;
import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.column.ColumnApi;
import com.hj.column.activity.ColumnIntroActivity;
import com.hj.course.activity.CourseIntroduceActivity;
import com.hj.fragment.Screens;
import com.hj.AppFactory;
import com.hj.mine.manager.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.api.ApiStandIn;

/** The home tab's feed (推荐) as a user opens the app on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainHomeRecommendFragmentTest {

    private MainActivity main;
    private RecyclerView feed;

    @Before
    public void openHome() {
        ApiStandIn.reset();
        LoginManager.loginFail(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search starts from the decor view and takes the first shown RecyclerView with an
        // adapter in depth-first order, which these tests treat as the feed.
        feed = Screens.list(main.getWindow().getDecorView(), 10);
    }

    @Test
    public void sectionsFollowTheServersOrder() {
        List<String> heads = new ArrayList<>();
        for (String row : Screens.rows(feed)) {
            // This keeps each row's first bracketed text without its brackets, so "[精品专栏]..."
            // gives "精品专栏". A row with no visible text comes out of Screens.rows as "" and stays
            // "", which is the second expected entry.
            heads.add(row.isEmpty() ? "" : row.substring(1, row.indexOf(']')));
        }
        assertEquals(Arrays.asList("策略内参", "", "明星投顾",
                "精选观点", "降准落地，市场流动性迎来宽松窗口", "深度：白酒龙头的估值修复还有多少空间",
                "【音频】一周市场复盘：指数震荡上行", "【视频】三分钟看懂量比与换手率",
                "精品专栏", "远帆策略内参", "缠论实战日记", "每日盘前早知道",
                "精品课程", "零基础学K线", "新手开户与交易规则",
                "如需帮助，请点此「联系客服」"), heads);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.point_layout)).getChildCount());
    }

    @Test
    public void pullToRefreshShowsWhatChangedOnTheServer() throws Exception {
        // Logging in first makes the unsubscribe below a signed-in request; it goes through the
        // app's own Retrofit client rather than through the screen.
        TestHost.login(main);
        AppFactory.getRetrofitUtls().create(ColumnApi.class).unSubscribe("col03").execute();
        // The feed still shows the count it loaded before the unsubscribe; only the refresh below
        // may change it.
        assertNotNull(Screens.text(feed, "20563人订阅"));

        // This pulls the feed's parent, taken here as the pull-to-refresh layout, 600 pixels down
        // in ten moves and then releases.
        Screens.pull((View) feed.getParent(), 600);
        TestHost.until(() -> Screens.text(feed, "20562人订阅") != null);
    }

    @Test
    public void eachRowKindOpensItsScreen() {
        Screens.tap(feed, "远帆策略内参");
        assertStarted(ColumnIntroActivity.class, "col01");
        Screens.tap(feed, "财报分析入门");
        assertStarted(CourseIntroduceActivity.class, "crs02");
        // a VIP column stays closed to a non-VIP user
        Screens.tap(feed, "缠论实战日记");
        // Null means the tap started no screen, because the earlier assertStarted calls already
        // removed their intents.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shortcutAndBannerOpenTheirTargets() {
        Screens.tap(feed, "策略内参");
        assertStarted(ColumnIntroActivity.class, "col01");

        ViewPager banner = main.findViewById(R.id.pager_banner);
        // The pager moves one page without animation so the change applies at once; the view
        // tapped next is the first child of the pager's first child.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertStarted(CourseIntroduceActivity.class, "crs01");
    }

    @Test
    public void vipShortcutAsksANonVipUserToUpgrade() {
        Screens.tap(feed, "VIP专区");
        // getLatestDialog returns the last dialog shown, which here is the upgrade prompt from the
        // VIP shortcut.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(Screens.text(dialog.getWindow().getDecorView(), "该内容为VIP特供，开通后即可查看"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void assertStarted(Class<?> screen, String id) {
        // getNextStartedActivity removes the intent it returns; if no screen was started it
        // returns null, and next.getComponent() then fails the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("key_id"));
    }
}
