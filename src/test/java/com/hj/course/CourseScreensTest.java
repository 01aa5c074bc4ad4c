/*
 * Covers the course introduction and lesson screens. Each test logs in against a reset ApiStandIn
 * and starts the screen through ARouterCourseUtil from a blank HostActivity. It builds the
 * activity from the intent that was started, then uses untilDrawn until the loaded data is on
 * screen before reading and tapping views. The tall screen qualifier matters because a
 * RecyclerView only creates child views for rows that fit, and several checks count or index those
 * children.
 */
package com.hj.course;

import static com.hj.fnuser.AdviserScreensTest.host;
import static com.hj.fnuser.AdviserScreensTest.next;
import static com.hj.fnuser.AdviserScreensTest.text;
import static com.hj.TestHost.untilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import org.robolectric.Robolectric;
import com.hj.RouteRecorder;
import com.hj.info.InfoApi;
import com.hj.course.adapter.CourseDetailAdapter;
import com.hj.AppFactory;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hj.TestHost;
import com.hj.arouter.ARouterCourseUtil;
import com.hj.course.activity.CourseDetailActivity;
import com.hj.course.activity.CourseIntroduceActivity;
import com.hj.course.fragment.CourseCatalogFragment;
import com.hj.lib.http.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CourseScreensTest {

    @Before
    public void setUp() {
        ApiStandIn.reset();
        TestHost.login(RuntimeEnvironment.getApplication());
    }

    private static CourseIntroduceActivity introduce(String columnId) {
        // Uses the AdviserScreensTest helpers: a blank host to start from, then the started intent
        // built into a live CourseIntroduceActivity.
        HostActivity host = host();
        ARouterCourseUtil.startCourseIntroduce(host, columnId);
        return next(host, CourseIntroduceActivity.class);
    }

    /** The catalogue tab's list, once its page is made. */
    private static RecyclerView catalogue(CourseIntroduceActivity intro) {
        // Null until the catalogue page has been created and has a view, so callers poll it.
        for (Fragment page : intro.getSupportFragmentManager().getFragments()) {
            if (page instanceof CourseCatalogFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void courseIntroduceShowsHeaderTabsAndBuyBar() {
        CourseIntroduceActivity intro = introduce("crs01");
        View root = intro.getWindow().getDecorView();
        ViewPager pager = intro.findViewById(R.id.viewpager);
        // All four lessons must be laid out before the header is read, which also shows that the
        // course data has loaded.
        untilDrawn(() -> catalogue(intro) != null && catalogue(intro).getChildCount() == 4);
        assertEquals("零基础学K线", text(root, R.id.tv_title));
        assertEquals("预计80分钟", text(root, R.id.tv_time));
        assertEquals("已更新4讲/共4讲", text(root, R.id.tv_update));
        assertEquals("3201人已加入学习", text(root, R.id.tv_number));
        assertEquals("课程目录", pager.getAdapter().getPageTitle(1));
        // The teacher's name is read from the pager's first page.
        assertEquals("李晓峰", text(pager.getChildAt(0), R.id.tv_name));
        assertEquals("¥99.00", text(root, R.id.tv_buy));
        assertEquals(View.VISIBLE, root.findViewById(R.id.coupon_layout).getVisibility());

        // The read row switches the pager to the catalogue tab.
        root.findViewById(R.id.read_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView lessons = catalogue(intro);
        assertEquals("第1讲 认识一根K线", text(lessons.getChildAt(0), R.id.tv_title));
        // Only the first lesson shows tv_look, which matches the one lesson that opens below for a
        // course not bought.
        assertEquals(View.VISIBLE, lessons.getChildAt(0).findViewById(R.id.tv_look).getVisibility());
        assertEquals(View.GONE, lessons.getChildAt(1).findViewById(R.id.tv_look).getVisibility());

        root.findViewById(R.id.tv_buy).performClick();
        // Buying starts the pay screen with the course id and key_type 3. The class is compared by
        // name as a string.
        Intent pay = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals("com.hj.common.PayActivity", pay.getComponent().getClassName());
        assertEquals("crs01", pay.getStringExtra("key_id"));
        assertEquals(3, pay.getIntExtra("key_type", 0));
    }

    @Test
    public void aFreeCourseSubscribesFromItsBarAndItsMenuSaysItUnsubscribes() {
        CourseIntroduceActivity intro = introduce("crs03");
        // getActivityResponse stays null until the course data has arrived.
        untilDrawn(() -> intro.getActivityResponse() != null);
        intro.findViewById(R.id.tv_buy).performClick();
        // Tapping the bar of a free course subscribes to it, which shows as getIsBuy() == 1 once
        // reloaded.
        untilDrawn(() -> intro.getActivityResponse().getIsBuy() == 1);
        intro.findViewById(R.id.actionbar_right_img).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("取消订阅", text(menu, R.id.tv_reBuy));
        // Tapping this menu entry reloads the course as not bought.
        menu.findViewById(R.id.tv_reBuy).performClick();
        untilDrawn(() -> intro.findViewById(R.id.include_1).getVisibility() == View.VISIBLE); // reloaded, not bought
    }

    /** Taps a lesson of the catalogue tab; returns the lesson it opened, or null. */
    private static String tapLesson(CourseIntroduceActivity intro, int row) {
        // Waits until the row exists, then taps its title. getNextStartedActivity removes the
        // intent it returns, so each tap is judged on its own.
        untilDrawn(() -> catalogue(intro) != null && catalogue(intro).getChildCount() > row);
        catalogue(intro).getChildAt(row).findViewById(R.id.tv_title).performClick();
        Intent open = Shadows.shadowOf(intro).getNextStartedActivity();
        // A lesson that may not be opened starts nothing.
        if (open == null) return null;
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        return open.getStringExtra("key_id");
    }

    @Test
    public void aLessonOpensOnlyWhenTheCourseIsBoughtOrTheLessonIsATrial() {
        CourseIntroduceActivity notBought = introduce("crs01");
        assertEquals("l0101", tapLesson(notBought, 0));
        // Row 1 of a course not bought opens nothing.
        assertNull(tapLesson(notBought, 1));

        CourseIntroduceActivity bought = introduce("crs02");
        untilDrawn(() -> bought.getActivityResponse() != null);
        // A bought course hides include_1 and opens on the catalogue tab, and a later lesson such
        // as row 2 opens.
        assertEquals(View.GONE, bought.findViewById(R.id.include_1).getVisibility());
        assertEquals(1, ((ViewPager) bought.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("l0203", tapLesson(bought, 2));
    }

    @Test
    public void aBoughtPaidCourseMenuOffersRenewal() {
        CourseIntroduceActivity bought = introduce("crs02");
        untilDrawn(() -> bought.getActivityResponse() != null);
        bought.findViewById(R.id.actionbar_right_img).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("续费", text(menu, R.id.tv_reBuy));
        // The renewal entry is visible, not only set.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_reBuy).getVisibility());
    }

    private static CourseDetailActivity lesson(String infoId) {
        HostActivity host = host();
        ARouterCourseUtil.startCourseDetail(host, infoId);
        return next(host, CourseDetailActivity.class);
    }

    @Test
    public void lessonPlaysInlineAndFullScreenAndSwitchesLessons() {
        CourseDetailActivity detail = lesson("l0201");
        View root = detail.getWindow().getDecorView();
        // Waits on the subtitle because it is filled only once the lesson data has loaded.
        untilDrawn(() -> text(root, R.id.tv_subTitle).length() > 0);
        assertEquals("财报分析入门", text(root, R.id.tv_title));
        assertEquals("第1讲 利润表怎么读", text(root, R.id.tv_subTitle));
        assertEquals("陈静", text(root, R.id.tv_name));
        assertEquals("营业收入、毛利、营业利润到净利润，一层层往下看。", text(root, R.id.tv_content).trim());

        // The player is the first child of include_2 and stays hidden until play is tapped.
        View player = ((android.view.ViewGroup) detail.findViewById(R.id.include_2)).getChildAt(0);
        assertEquals(View.GONE, player.getVisibility());
        root.findViewById(R.id.img_video_play).performClick();
        assertEquals(View.VISIBLE, player.getVisibility());

        player.findViewById(R.id.img_fullScreentPlay).performClick();
        // Full screen hides the action bar. Back then leaves full screen instead of closing the
        // lesson.
        assertEquals(View.GONE, detail.getActionBarLayout().getVisibility());
        detail.onBackPressed();
        assertEquals(View.VISIBLE, detail.getActionBarLayout().getVisibility());
        assertFalse(detail.isFinishing());

        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The lesson switcher is a RecyclerView nested in the first row of the outer list and
        // holds the course's three lessons.
        RecyclerView switcher = list.getChildAt(0).findViewById(R.id.recyclerView);
        untilDrawn(() -> switcher.getChildCount() == 3);
        assertEquals("第2讲 资产负债表的结构", text(switcher.getChildAt(1), R.id.tv_title));
        switcher.getChildAt(1).performClick();
        // Tapping the second lesson loads it in place, which shows in the subtitle.
        untilDrawn(() -> text(root, R.id.tv_subTitle).equals("第2讲 资产负债表的结构"));
    }

    @Test
    @Config(shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter.core")
    public void lessonCommentsPageAndTheToolbarLikesAndOpensTheCommentSheet() throws Exception {
        InfoApi api = AppFactory.getRetrofitUtls().create(InfoApi.class);
        // Six comments on l0202, so the first page fills and one comment is left for the next.
        for (int i = 1; i <= 6; i++) {
            api.commentCreate("l0202", 1, "", "", "第" + i + "条评论").execute();
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("key_id", "l0202");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        CourseDetailAdapter comments = (CourseDetailAdapter) list.getAdapter();
        // One group besides the comments plus a first page of five comments makes 1 + 5 = 6
        // groups. onLoadMore brings in the sixth comment, for 1 + 6 = 7.
        untilDrawn(() -> comments.getGroupCount() == 1 + 5);
        detail.onLoadMore();
        untilDrawn(() -> comments.getGroupCount() == 1 + 6);

        TextView like = detail.findViewById(R.id.tv_good);
        String before = like.getText().toString();
        like.performClick();
        untilDrawn(() -> !like.getText().toString().equals(before));
        // A like raises the count by exactly one and leaves the button unclickable.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(like.getText().toString()));
        assertFalse(like.isClickable());

        // Clearing first makes last() the route of the comment tap alone.
        RouteRecorder.routes.clear();
        detail.findViewById(R.id.tv_input).performClick();
        assertEquals("/info/activity/info/replay", RouteRecorder.last().getPath());
    }
}
