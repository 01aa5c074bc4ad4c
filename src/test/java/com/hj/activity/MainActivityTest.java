package com.hj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hj.AppFactory;
import com.hj.R;
import com.hj.TestHost;
import com.hj.fragment.MainTab1Fragment;
import com.hj.fragment.MainTab2Fragment;
import com.hj.fragment.MainTab4Fragment;
import com.hj.fragment.MainTab5Fragment;
import com.hj.fragment.MainTabSubscribeFragment;
import com.hj.message.MessageApi;
import com.hj.mine.activity.UserLoginActivity;
import com.hj.mine.manager.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiStandIn;

/** MainActivity: the five tabs, the subscribe tab's login gate, the unread badge, double back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void reset() {
        ApiStandIn.reset();
        LoginManager.loginFail(RuntimeEnvironment.getApplication());
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Idles the main looper after the click so that whatever the click posts runs before the
     * current fragment is read back.
     */
    private Fragment tap(int tabId) {
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getCurrentFragment();
    }

    @Test
    public void tabsOpenTheirFragments() {
        TestHost.login(RuntimeEnvironment.getApplication());
        open();
        assertTrue(main.getCurrentFragment() instanceof MainTab1Fragment);
        assertNoBackArrow(main.getCurrentFragment().getView());
        assertTrue(tap(R.id.xrz_tabbar_2) instanceof MainTab2Fragment);
        assertNoBackArrow(main.getCurrentFragment().getView());
        assertTrue(tap(R.id.xrz_tabbar_3) instanceof MainTabSubscribeFragment);
        assertTrue(tap(R.id.xrz_tabbar_4) instanceof MainTab4Fragment);
        assertNoBackArrow(main.getCurrentFragment().getView());
        Fragment mine = tap(R.id.xrz_tabbar_5);
        assertTrue(mine instanceof MainTab5Fragment);
        assertTrue(mine.isVisible());
        // Index 0 is the home tab's fragment; after switching tabs it still exists but is hidden,
        // not removed.
        assertTrue(main.getCurrentFragment(0).isHidden());
        assertTrue(main.findViewById(R.id.xrz_tabbar_5).isSelected());
        assertFalse(main.findViewById(R.id.xrz_tabbar_1).isSelected());
        assertTrue(tap(R.id.xrz_tabbar_1).isVisible());
    }

    /** A main tab asks for no back arrow: none shows in its action bars. */
    private static void assertNoBackArrow(View v) {
        // Walks the view tree depth first; a back layout may exist in the tree as long as it is
        // not shown. The loop condition ends the recursion at views that are not ViewGroups.
        assertFalse(v.getId() == R.id.actionbar_back_layout && v.isShown());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            assertNoBackArrow(((ViewGroup) v).getChildAt(i));
        }
    }

    @Test
    public void subscribeTabSendsALoggedOutUserToLogin() {
        open();
        tap(R.id.xrz_tabbar_3);
        // For a logged-out user the tap starts the login screen instead of switching: the holder
        // stays on tab 0 and no fragment is created at index 2.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, main.mainHoldView.getCurrentTab());
        assertNull(main.getCurrentFragment(2));
    }

    @Test
    public void unreadBadgeFollowsTheCount() throws Exception {
        TestHost.login(RuntimeEnvironment.getApplication());
        open();
        TextView home = main.getCurrentFragment(0).getView().findViewById(R.id.tv_message_number);
        TestHost.until(() -> home.getVisibility() == View.VISIBLE);
        assertEquals("8", home.getText().toString());
        TextView subscribe = tap(R.id.xrz_tabbar_3).getView().findViewById(R.id.tv_message_count);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        assertEquals("8", subscribe.getText().toString());

        AppFactory.getRetrofitUtls().create(MessageApi.class).clearMessageCount().execute();
        controller.pause().resume();
        TestHost.until(() -> home.getVisibility() == View.GONE && subscribe.getVisibility() == View.GONE);
    }

    @Test
    public void doubleBackExits() {
        open();
        // The looper clock is not moved between the presses, so the second press falls inside the
        // activity's window for a double back.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
