/*
 * Robolectric checks of MainActivity's subscribe tab for a logged-in user, run on a 4000dp-tall
 * screen so that Screens.list can wait until every adapter item has a laid-out row. Setup switches
 * tabs in a fixed order and waits for the tab fragment's view. page() then finds the shown child
 * fragment of a given class, and Screens turns its RecyclerView rows into bracketed text strings,
 * which the tests compare directly or cut down with titles(). One test reads the recent-update
 * list and then filters the purchase list by kind; the other empties the purchase list and follows
 * its button back to the home tab.
 */
package com.hj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hj.R;
import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.fragment.subscribe.RecentlyBuyListFragment;
import com.hj.fragment.subscribe.RecentlyUpdateListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.api.ApiStandIn;

/** The subscribe tab of a logged-in user, after 行情: recent updates, and purchases with their filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MainTabSubscribeFragmentTest {

    private MainActivity main;

    @Before
    public void openSubscribeTab() {
        // The reset runs before login and activity creation, so the screens load the ApiStandIn
        // data that these assertions expect.
        ApiStandIn.reset();
        TestHost.login(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.xrz_tabbar_4).performClick(); // 行情 first: its pager is the activity's first jazzPager
        // This wait keeps the second tab click from running before the first tab's pager exists.
        TestHost.until(() -> main.findViewById(R.id.jazzPager) != null);
        main.findViewById(R.id.xrz_tabbar_3).performClick();
        // Both checks are needed: the tag lookup can find the fragment while its view is still
        // null.
        TestHost.until(() -> tab() != null && tab().getView() != null);
    }

    private Fragment tab() {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab__2");
    }

    @Test
    public void recentUpdatesAndPurchasesByKind() {
        // Screens.list with 2 waits for more than two items, so all three expected rows must be
        // present and laid out before the comparison.
        assertEquals(Arrays.asList(
                "[专栏][缠论实战日记][已更新2期][最新 | 缠论日记：宁德时代周线一买确认]",
                "[专栏][每日盘前早知道][已更新2期][最新 | 盘前早知道：美股三大指数收涨]",
                "[课程][财报分析入门][已更新3期/共4期][在学 | 第3讲 现金流量表]"),
                Screens.rows(Screens.list(page(RecentlyUpdateListFragment.class), 2)));

        // Screens.tap climbs from the matched text to the nearest parent that has a click
        // listener, so the tab label itself need not be clickable.
        Screens.tap(tab().getView().findViewById(R.id.pagerSlidingTabStrip), "最近购买");
        View bought = page(RecentlyBuyListFragment.class);
        // The wait asks for more than one row, and the count then pins the unfiltered purchase
        // list at exactly two entries, one for each filter tapped below.
        assertEquals(2, titles(Screens.list(bought, 1)).size());
        Screens.tap(bought, "专栏");
        // titles() waits through Screens.list for at least one row, and this outer wait repeats
        // until the filter has replaced the list's content.
        TestHost.until(() -> titles(bought).equals(Arrays.asList("[缠论实战日记]")));
        Screens.tap(bought, "课程");
        TestHost.until(() -> titles(bought).equals(Arrays.asList("[财报分析入门]")));
    }

    @Test
    public void emptyPurchasesLeadBackToTheHomeTab() {
        Screens.tap(tab().getView().findViewById(R.id.pagerSlidingTabStrip), "最近购买");
        View bought = page(RecentlyBuyListFragment.class);
        // This call is made only for its wait: the purchase list must have loaded before the
        // filter is tapped, so the empty state seen next follows the filter tap.
        Screens.list(bought, 1);
        Screens.tap(bought, "观点");
        TestHost.until(() -> Screens.text(bought, "去逛逛") != null);

        Screens.tap(bought, "去逛逛");
        TestHost.until(() -> main.findViewById(R.id.xrz_tabbar_1).isSelected());
        assertFalse(main.findViewById(R.id.xrz_tabbar_3).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab__0").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main_tab__2").isVisible());
    }

    private View page(Class<? extends Fragment> kind) {
        // A one-slot array lets the lambda store the match, because locals captured by a lambda
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        TestHost.until(() -> {
            for (Fragment f : tab().getChildFragmentManager().getFragments()) {
                // A fragment counts only when its view exists and is shown; if several match, the
                // last one in the manager's list wins.
                if (kind.isInstance(f) && f.getView() != null && f.getView().isShown()) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The titles of the shown purchase rows. */
    private static List<String> titles(View page) {
        List<String> out = new java.util.ArrayList<>();
        for (String row : Screens.rows(Screens.list(page, 0))) {
            // This keeps the second bracketed text together with its brackets. For
            // "[专栏][缠论实战日记][已更新2期]", the first "]" is at index 3, so the substring runs from 4
            // through the next "]" and gives "[缠论实战日记]". Each row must hold at least two bracketed
            // texts, or substring throws.
            out.add(row.substring(row.indexOf("]") + 1, row.indexOf("]", row.indexOf("]") + 1) + 1));
        }
        return out;
    }
}
