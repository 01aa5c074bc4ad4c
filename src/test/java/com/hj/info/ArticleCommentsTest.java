/*
 * Robolectric checks of the comment list reached from an article's comment button, and of the
 * sheet used to write comments. comments() opens the article with ArticleTest.open, taps its
 * comment button, builds the list activity from the captured intent and waits for loading to end.
 * sheet() does the same from a tapped view to the reply activity, and send() types into it, sends
 * and waits for it to finish. shown() and emoji() read the Spanned text of drawn rows to count
 * ImageSpans. Tests start logged out, and every test that writes logs in first.
 */
package com.hj.info;

import static com.hj.info.ArticleTest.open;
import static com.hj.TestHost.untilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.TestHost;
import com.hj.info.activity.FnInfoReplyActivity;
import com.hj.info.activity.FnuserInfoCommentFragmentActivity;
import com.hj.info.activity.FnuserInfoDetailFragmentActivity;
import com.hj.mine.manager.LoginManager;
import com.hj.model.HttpCombDisscussBeanVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** The article's comment list and the comment sheet, reached from the article's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApiStandIn.reset();
        LoginManager.loginFail(app);
    }

    private FnuserInfoCommentFragmentActivity comments(String infoId) {
        // This reuses ArticleTest.open, which already waits until the article title has text.
        FnuserInfoDetailFragmentActivity article = open(app, infoId);
        article.findViewById(R.id.tv_comment).performClick();
        Intent intent = shadowOf(article).getNextStartedActivity();
        // The comment button must pass the article id as "key_id". Robolectric only records
        // started activities, so the list activity is built from that intent here.
        assertEquals(infoId, intent.getStringExtra("key_id"));
        FnuserInfoCommentFragmentActivity list = Robolectric.buildActivity(FnuserInfoCommentFragmentActivity.class, intent).setup().get();
        // Group counts mean something only after the loading layout has gone.
        untilDrawn(() -> !list.getLoadingLayout().isShown());
        return list;
    }

    private static ExpandableListAdapter rows(FnuserInfoCommentFragmentActivity list) {
        return list.getExpandableListView().getExpandableListAdapter();
    }

    /** The text of the shown comment row that holds this part, or null. */
    private static Spanned shown(FnuserInfoCommentFragmentActivity list, String part) {
        // Only rows currently laid out in the ExpandableListView are searched, so a row out of
        // view reads as absent.
        for (int i = 0; i < list.getExpandableListView().getChildCount(); i++) {
            TextView t = list.getExpandableListView().getChildAt(i).findViewById(R.id.tv_content);
            // The cast assumes tv_content holds styled text; ImageSpans can be read only from a
            // Spanned.
            if (t != null && t.getText().toString().contains(part)) return (Spanned) t.getText();
        }
        return null;
    }

    /** The emoji pictures over this code in the shown comment row that holds it. */
    private static int emoji(FnuserInfoCommentFragmentActivity list, String code) {
        Spanned t = shown(list, code);
        // -1 tells callers the row is not drawn yet, so they wait for a value of 0 or more before
        // counting. 0 means the row is shown but its code stayed text.
        if (t == null) return -1;
        int at = t.toString().indexOf(code);
        // This counts the ImageSpans that overlap the code's own range. In "好[#&99]" the code
        // starts at 1, so the range is 1 to 7.
        return t.getSpans(at, at + code.length(), ImageSpan.class).length;
    }

    private FnInfoReplyActivity sheet(FnuserInfoCommentFragmentActivity list, View tapped) {
        tapped.performClick();
        // The tap only records an intent; the sheet is built from that intent here.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(FnInfoReplyActivity.class, intent).setup().get();
    }

    private static void send(FnInfoReplyActivity sheet, String text) {
        ((EditText) sheet.findViewById(R.id.et_content)).setText(text);
        sheet.findViewById(R.id.tv_send).performClick();
        // Callers read the toast and the refreshed list next, so send waits until the sheet is
        // finishing.
        untilDrawn(sheet::isFinishing);
    }

    @Test
    public void listsCommentsWithRepliesAndAnEmptyState() {
        FnuserInfoCommentFragmentActivity list = comments("a01");
        assertEquals("评论", ArticleTest.text(list, R.id.actionbar_title));
        // a01 starts with three top-level comments; the third one carries the single reply counted
        // below.
        assertEquals(3, rows(list).getGroupCount());
        assertEquals("收藏了，下半年就看高股息。", ((HttpCombDisscussBeanVo) rows(list).getGroup(0)).getContent());
        assertEquals(1, rows(list).getChildrenCount(2));
        assertEquals(View.GONE, list.findViewById(R.id.img_nocomment).getVisibility());
        // The picture is set on the drawn row, so the count is taken only after that row exists.
        untilDrawn(() -> emoji(list, "[#&3]") >= 0);
        assertEquals(1, emoji(list, "[#&3]"));

        FnuserInfoCommentFragmentActivity none = comments("a12");
        // a12 has no comments, so the list is empty and the no-comment image shows instead.
        assertEquals(0, rows(none).getGroupCount());
        assertTrue(none.findViewById(R.id.img_nocomment).isShown());
    }

    @Test
    public void pagesCommentsByFifteen() throws Exception {
        TestHost.login(app);
        InfoApi api = AppFactory.getRetrofitUtls().create(InfoApi.class);
        // Seventeen comments are added to a12, which starts empty. The first page shows 15,
        // loading more adds the last 2 for a total of 17, and refreshing goes back to the first
        // 15.
        for (int i = 1; i <= 17; i++) {
            api.commentCreate("a12", 1, "", "", "第" + i + "条").execute();
        }
        FnuserInfoCommentFragmentActivity list = comments("a12");
        assertEquals(15, rows(list).getGroupCount());
        list.onLoadMore();
        untilDrawn(() -> rows(list).getGroupCount() == 17);
        list.onRefresh();
        untilDrawn(() -> rows(list).getGroupCount() == 15);
    }

    @Test
    public void writesACommentThatShowsAtTheTop() {
        TestHost.login(app);
        FnuserInfoCommentFragmentActivity list = comments("a01");
        // frame_speak opens the sheet for a new top-level comment, unlike tapping a row as in
        // repliesToACommentUnderIt.
        FnInfoReplyActivity sheet = sheet(list, list.findViewById(R.id.frame_speak));
        send(sheet, "降准利好券商");
        assertEquals("成功评论", ShadowToast.getTextOfLatestToast());
        // The three comments plus the new one make four, and the new comment must be group 0.
        untilDrawn(() -> rows(list).getGroupCount() == 4);
        assertEquals("降准利好券商", ((HttpCombDisscussBeanVo) rows(list).getGroup(0)).getContent());

        // the server kept it
        assertEquals("降准利好券商", ((HttpCombDisscussBeanVo) rows(comments("a01")).getGroup(0)).getContent());
    }

    @Test
    public void aCodeWithNoEmojiStaysText() {
        TestHost.login(app);
        FnuserInfoCommentFragmentActivity list = comments("a01");
        send(sheet(list, list.findViewById(R.id.frame_speak)), "好[#&99]");
        untilDrawn(() -> emoji(list, "[#&99]") >= 0);
        assertEquals(0, emoji(list, "[#&99]"));
    }

    @Test
    public void repliesToACommentUnderIt() {
        TestHost.login(app);
        FnuserInfoCommentFragmentActivity list = comments("a01");
        untilDrawn(() -> list.getExpandableListView().getChildCount() > 0);
        // Tapping a comment row opens the sheet as a reply, and the intent must carry
        // communityType 1.
        list.getExpandableListView().getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("communityType", 0));
        FnInfoReplyActivity sheet = Robolectric.buildActivity(FnInfoReplyActivity.class, intent).setup().get();
        send(sheet, "同意[#&6]");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply must show as the only child of the first comment, with its emoji code already
        // drawn as a picture, before the count is taken.
        untilDrawn(() -> rows(list).getChildrenCount(0) == 1 && emoji(list, "[#&6]") >= 0);
        assertEquals(1, emoji(list, "[#&6]"));
        // A fresh list loaded from the server must still hold the reply.
        assertEquals(1, rows(comments("a01")).getChildrenCount(0));
    }

    @Test
    public void aReplyToTheAuthorCarriesTheIconAfterTheName() throws Exception {
        TestHost.login(app);
        // The reply is created through InfoApi before the list opens, so it arrives with the first
        // load.
        AppFactory.getRetrofitUtls().create(InfoApi.class).commentCreate("a01", 1, "cm001", "u20001", "谢谢指点").execute();
        FnuserInfoCommentFragmentActivity list = comments("a01");
        list.getExpandableListView().setSelection(list.getExpandableListView().getCount() - 1); // the thread is the last
        untilDrawn(() -> shown(list, "谢谢指点") != null);
        Spanned row = shown(list, "谢谢指点");
        ImageSpan[] icons = row.getSpans(0, row.length(), ImageSpan.class);
        assertEquals(1, icons.length);
        // The single icon must start at the character just before the full-width colon "：", that
        // is, directly after the name.
        assertEquals(row.toString().indexOf("：") - 1, row.getSpanStart(icons[0]));
    }

    @Test
    public void theSheetInsertsEmojiKeepsADraftAndLimitsLength() {
        TestHost.login(app);
        FnuserInfoCommentFragmentActivity list = comments("a01");
        FnInfoReplyActivity sheet = sheet(list, list.findViewById(R.id.frame_speak));
        EditText input = sheet.findViewById(R.id.et_content);
        input.requestFocus();
        shadowOf(sheet).setCurrentFocus(input); // the host keeps its own record of the focused view
        sheet.findViewById(R.id.btn_keyboard).performClick();
        GridView grid = sheet.findViewById(R.id.grid);
        assertEquals(21, grid.getAdapter().getCount());
        untilDrawn(() -> grid.getChildCount() > 0);
        // Grid position 2 must put "[#&3]" into the focused input, drawn as one ImageSpan over its
        // five characters.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("[#&3]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, 5, ImageSpan.class).length);

        StringBuilder tooLong = new StringBuilder();
        // The text has 141 characters, one more than the 140 named in the toast, so the send is
        // refused and the sheet stays open.
        for (int i = 0; i < 141; i++) {
            tooLong.append('字');
        }
        input.setText(tooLong);
        sheet.findViewById(R.id.tv_send).performClick();
        assertEquals("内容不能多于140个字", ShadowToast.getTextOfLatestToast());

        input.setText("先存个草稿");
        // Tapping convertView closes the sheet. The typed text is kept and shown again in the next
        // sheet opened from the same list.
        sheet.findViewById(R.id.convertView).performClick();
        assertTrue(sheet.isFinishing());
        FnInfoReplyActivity again = sheet(list, list.findViewById(R.id.frame_speak));
        assertEquals("先存个草稿", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void writingNeedsLogin() {
        FnuserInfoCommentFragmentActivity list = comments("a01");
        FnInfoReplyActivity sheet = sheet(list, list.findViewById(R.id.frame_speak));
        // While logged out, opening the sheet at once starts the login screen.
        assertTrue(shadowOf(sheet).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
