/*
 * Checks unread message counts across the main screen and the message center, with ApiStandIn
 * reset and a user logged in before each test. On the main activity's tab 3, two badges show the
 * total. The message center shows a count on each kind's row, which counts() reads. Tapping the
 * center's title clears every count, and after main is paused and resumed its badges are expected
 * to be gone.
 */
package com.hj.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.message.activity.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandIn;

/** The message center: unread counts per kind, clearing them, and the tab badges that follow. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * Row ids in the order counts() returns them, which is the order of the expected lists.
     */
    private static final int[] ROWS = {R.id.frame_system, R.id.frame_subscribe, R.id.frame_service, R.id.frame_reply, R.id.frame_coupon};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets ApiStandIn before logging in, so each test starts from the same unread counts.
        ApiStandIn.reset();
        TestHost.login(app);
    }

    @Test
    public void centerShowsUnreadCountsAndClearingThemRemovesTheTabBadges() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.xrz_tabbar_3).performClick();
        TextView homeBadge = main.findViewById(R.id.tv_message_number);
        // Waits both for the tab's count view to exist and for the home badge to be visible.
        TestHost.until(() -> main.findViewById(R.id.tv_message_count) != null && homeBadge.getVisibility() == View.VISIBLE);
        // 8 is the sum of the row counts asserted below: 2 + 2 + 0 + 2 + 2.
        assertEquals("8", homeBadge.getText().toString());
        assertEquals("8", ((TextView) main.findViewById(R.id.tv_message_count)).getText().toString());

        main.findViewById(R.id.img_message).performClick();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A row whose badge is hidden ends in a space, so this waits until the first row's count
        // is showing.
        TestHost.until(() -> !counts(center).get(0).endsWith(" "));
        assertEquals(List.of("系统通知 2", "订阅更新提醒 2", "服务提醒 ", "回复我的 2", "礼券提醒 2"), counts(center));

        // Tapping the action bar title clears the counts of every row at once.
        center.getActionBarLayout().getActionbar_title().performClick();
        TestHost.until(() -> counts(center).get(0).equals("系统通知 "));
        assertEquals(List.of("系统通知 ", "订阅更新提醒 ", "服务提醒 ", "回复我的 ", "礼券提醒 "), counts(center));

        // The pause and resume are what the badge wait follows; both badges are then expected
        // hidden.
        controller.pause().resume();
        TestHost.until(() -> homeBadge.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_count).getVisibility());
    }

    /** Each row's title and its unread count as the user sees it ("" when the badge is hidden). */
    private static List<String> counts(MessageCenterActivity center) {
        List<String> out = new ArrayList<>();
        for (int id : ROWS) {
            View row = center.findViewById(id);
            TextView num = row.findViewById(R.id.tv_num);
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + (num.getVisibility() == View.VISIBLE ? num.getText() : ""));
        }
        return out;
    }
}
