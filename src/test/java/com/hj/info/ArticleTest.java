/*
 * Robolectric checks of FnuserInfoDetailFragmentActivity as it is opened through
 * ARouterInfoUtil.startFnInfoDetail. The router's intent is read back from the application's
 * shadow and built into the activity, and each test then waits until the title has text. Small
 * helpers read texts, the HTML loaded into the WebView and the visibility of views. Tests cover
 * reading, the author link, audio and video playback across pause and resume, the lock, buy and
 * payment flows, moving between articles of a column, text size, likes and sharing.
 */
package com.hj.info;

import static com.hj.TestHost.untilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.hj.TestHost;
import com.hj.arouter.ARouterInfoUtil;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.fnuser.activity.AdviserDetailActivity;
import com.hj.info.activity.FnuserInfoDetailFragmentActivity;
import com.hj.mine.manager.LoginManager;
import com.hj.utils.EventBusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;


import standin.api.ApiStandIn;

/** The article screen as a reader reaches it from an article row. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private Application app;
    /**
     * This is set only by the instance open(String), so tests that pause or resume the screen must
     * open it that way.
     */
    private ActivityController<FnuserInfoDetailFragmentActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        LoginManager.loginFail(app);
    }

    /**
     * This variant is static and leaves controller alone, so ArticleCommentsTest can use it, and
     * so can tests that need a second screen of the same article.
     */
    static FnuserInfoDetailFragmentActivity open(Application app, String infoId) {
        // The router only queues an intent on the application; that intent is read back and built
        // into the activity, and the wait for a non-empty title confirms the article has loaded.
        ARouterInfoUtil.startFnInfoDetail(app, infoId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FnuserInfoDetailFragmentActivity a = Robolectric.buildActivity(FnuserInfoDetailFragmentActivity.class, intent).setup().get();
        untilDrawn(() -> text(a, R.id.tv_title).length() > 0);
        return a;
    }

    private FnuserInfoDetailFragmentActivity open(String infoId) {
        ARouterInfoUtil.startFnInfoDetail(app, infoId);
        controller = Robolectric.buildActivity(FnuserInfoDetailFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        FnuserInfoDetailFragmentActivity a = controller.get();
        untilDrawn(() -> text(a, R.id.tv_title).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returning "" for a missing view lets callers compare texts or test their length without
        // null checks.
        return v == null ? "" : v.getText().toString();
    }

    private static String body(Activity a) {
        WebView web = a.findViewById(R.id.webview);
        // This reads the HTML last handed to the WebView through loadDataWithBaseURL, which shows
        // how much of a locked article was loaded.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        untilDrawn(() -> true);
    }

    @Test
    public void readsAnArticleWithAuthorBodyAndHotComments() {
        FnuserInfoDetailFragmentActivity a = open("a01");
        assertEquals("降准落地，市场流动性迎来宽松窗口", text(a, R.id.tv_title));
        assertEquals("王远帆", text(a, R.id.tv_name));
        assertTrue(body(a).contains("利好银行与高股息板块"));
        // The test waits for the three hot-comment groups before checking the reply under the
        // third.
        untilDrawn(() -> a.getExpandableListView().getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(1, a.getExpandableListView().getExpandableListAdapter().getChildrenCount(2));
        assertEquals("35", text(a, R.id.tv_zan));
        assertEquals("4", text(a, R.id.tv_comment));
        // a01 is free, so no buy block shows.
        assertFalse(shown(a, R.id.frame_buy_info));
    }

    @Test
    public void theAuthorsPhotoOpensTheAdviserPage() {
        FnuserInfoDetailFragmentActivity a = open("a01");
        a.findViewById(R.id.iv_photo).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(AdviserDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ad01", page.getStringExtra("key_id"));
    }

    @Test
    public void playsTheAudioAndPausesWithTheScreen() {
        FnuserInfoDetailFragmentActivity a = open("a02");
        // The audio title is looked up inside the player, because tv_title also names the article
        // title that text() reads.
        assertEquals("一周市场复盘", ((TextView) a.findViewById(R.id.videControllerLayout).findViewById(R.id.tv_title)).getText().toString());
        click(a, R.id.img_play_pause);
        VideoView player = a.findViewById(R.id.myVideoView);
        ShadowVideoView video = shadowOf(player);
        assertTrue(video.getVideoPath().endsWith("/media/a02.mp3"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // VideoView.seekTo takes milliseconds, so playback moves to 30 s before the screen pauses.
        // Pausing must pause the player, and resuming must start it again.
        player.seekTo(30000);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.resume();
        untilDrawn(() -> true);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void playsTheVideoInlineAndFullScreenAndBack() {
        FnuserInfoDetailFragmentActivity a = open("a04");
        View player = a.findViewById(R.id.include_1);
        // The inline player stays hidden until the play button on the cover in the list is tapped.
        assertFalse(player.findViewById(R.id.surface_view).isShown());
        a.getExpandableListView().findViewById(R.id.img_video_play).performClick();
        untilDrawn(() -> true);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
        assertTrue(player.findViewById(R.id.surface_view).isShown());
        assertTrue(video.getVideoPath().endsWith("/media/a04.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Full screen switches to landscape and hides the action bar; back must undo both without
        // finishing the activity.
        player.findViewById(R.id.img_fullScreentPlay).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.getActionBarLayout().getVisibility());
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.getActionBarLayout().getVisibility());
        assertFalse(a.isFinishing());

        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void aLockedArticleShowsItsBuyBlockAndBuyingGoesToPay() {
        FnuserInfoDetailFragmentActivity a = open("a03");
        // a03 is locked: the buy block shows a price and a button, and the loaded body lacks text
        // from past the lock.
        assertTrue(shown(a, R.id.frame_buy_info));
        assertEquals("¥9.90", text(a, R.id.tv_buy_price));
        assertEquals("查看全文", text(a, R.id.btn_buy));
        assertFalse(body(a).contains("结论"));

        click(a, R.id.btn_buy);
        // Buying starts PayActivity for a03, and both type extras are checked as 1.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("com.hj.common.PayActivity", pay.getComponent().getClassName());
        assertEquals("a03", pay.getStringExtra("key_id"));
        assertEquals(1, pay.getIntExtra("key_type", 0));
        assertEquals(1, pay.getIntExtra("key_type_2", 0));

        // back from an unpaid checkout: nothing was bought, the article stays locked
        controller.pause().resume();
        untilDrawn(() -> true);
        assertTrue(shown(a, R.id.frame_buy_info));
    }

    @Test
    public void theLockedAudioAsksToBuyTheArticle() {
        FnuserInfoDetailFragmentActivity a = open("a03");
        // Tapping the lock over the audio shows a dialog, and its confirm button leads to the same
        // payment screen as btn_buy.
        click(a, R.id.view_lock);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该音频需要购买本篇观点才可以收听哦~", ((TextView) dialog.findViewById(R.id.toast)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals("com.hj.common.PayActivity", pay.getComponent().getClassName());
        assertEquals("a03", pay.getStringExtra("key_id"));
    }

    @Test
    public void aLockedColumnArticleLeadsToTheColumnAndOpensAfterPayment() {
        FnuserInfoDetailFragmentActivity a = open("a09");
        // A column article offers the column instead of a price, and buying opens that column's
        // intro page.
        assertEquals("购买专栏", text(a, R.id.btn_buy));
        assertFalse(shown(a, R.id.tv_buy_price));
        click(a, R.id.btn_buy);
        Intent column = shadowOf(a).getNextStartedActivity();
        assertEquals("col02", column.getStringExtra("key_id"));
        assertTrue(column.getComponent().getClassName().endsWith("ColumnIntroActivity"));

        // the seed user owns col02; once the server knows the buyer, the payment event reloads it
        TestHost.login(app);
        EventBusUtils.post(new PaySuccessEvent());
        // The wait ends once the reload after the event has hidden the buy block; the body must
        // then hold the text that was locked.
        untilDrawn(() -> !shown(a, R.id.frame_buy_info));
        assertTrue(body(a).contains("关注回踩不破前低的二买"));
    }

    @Test
    public void aLockedVideoShowsItsLockAndNoPlayButton() {
        FnuserInfoDetailFragmentActivity a = open("a07");
        View cover = a.getExpandableListView();
        // A locked video shows its lock layout in place of the play button, and tapping the lock
        // opens col01.
        assertTrue(cover.findViewById(R.id.lock_layout).isShown());
        assertFalse(cover.findViewById(R.id.img_video_play).isShown());
        assertEquals("付费内容，需购买后观看", ((TextView) cover.findViewById(R.id.tv_lock)).getText().toString());
        cover.findViewById(R.id.lock_layout).performClick();
        assertEquals("col01", shadowOf(a).getNextStartedActivity().getStringExtra("key_id"));
    }

    @Test
    public void goesToTheNextAndPreviousArticleOfItsColumn() {
        FnuserInfoDetailFragmentActivity a = open("a06");
        assertTrue(shown(a, R.id.btn_next));
        assertTrue(shown(a, R.id.btn_previous));
        // a06 has both neighbours. Next reaches an article with no next of its own, and previous
        // then goes back.
        click(a, R.id.btn_next);
        untilDrawn(() -> text(a, R.id.tv_title).equals("内参第26期：出海链的业绩拐点"));
        assertFalse(shown(a, R.id.btn_next));
        click(a, R.id.btn_previous);
        untilDrawn(() -> text(a, R.id.tv_title).equals("内参第25期：红利资产还能拿多久"));
    }

    @Test
    public void togglesLargeTextAndKeepsTheChoice() {
        FnuserInfoDetailFragmentActivity a = open("a01");
        WebView web = a.findViewById(R.id.webview);
        // Text zoom starts at 100, and the right action bar image toggles it to 120.
        assertEquals(100, web.getSettings().getTextZoom());
        click(a, R.id.actionbar_right_img);
        assertEquals(120, web.getSettings().getTextZoom());
        // A second screen opened with the static open starts at 120, so the choice outlives the
        // screen; toggling there returns it to 100.
        FnuserInfoDetailFragmentActivity again = open(app, "a01");
        assertEquals(120, ((WebView) again.findViewById(R.id.webview)).getSettings().getTextZoom());
        click(again, R.id.actionbar_right_img);
        assertEquals(100, ((WebView) again.findViewById(R.id.webview)).getSettings().getTextZoom());
    }

    @Test
    public void likeNeedsLoginAndCountsOnce() {
        FnuserInfoDetailFragmentActivity a = open("a01");
        click(a, R.id.tv_zan);
        // While logged out, the like opens the login screen and leaves the count at 35.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals("35", text(a, R.id.tv_zan));

        TestHost.login(app);
        click(a, R.id.tv_zan);
        // After login the like adds one, and the button becomes unclickable, so a second tap
        // changes nothing.
        untilDrawn(() -> text(a, R.id.tv_zan).equals("36"));
        assertFalse(a.findViewById(R.id.tv_zan).isClickable());
        click(a, R.id.tv_zan);
        assertEquals("36", text(a, R.id.tv_zan));

        // A new screen shows 36 and an unclickable button, so the like is kept beyond this screen.
        FnuserInfoDetailFragmentActivity again = open(app, "a01");
        assertEquals("36", text(again, R.id.tv_zan));
        assertFalse(again.findViewById(R.id.tv_zan).isClickable());
    }

    @Test
    public void shareOpensTheShareSheet() {
        FnuserInfoDetailFragmentActivity a = open("a01");
        click(a, R.id.tv_share);
        Intent share = shadowOf(a).getNextStartedActivity();
        // The share screen must get the title as both the title and the content, and a URL ending
        // in the page of a01.
        assertEquals("com.hj.common.ShareActivity", share.getComponent().getClassName());
        assertEquals("降准落地，市场流动性迎来宽松窗口", share.getStringExtra("shareTitle"));
        assertEquals("降准落地，市场流动性迎来宽松窗口", share.getStringExtra("shareContent"));
        assertTrue(share.getStringExtra("shareUrl").endsWith("/page/a01.html"));
    }
}
