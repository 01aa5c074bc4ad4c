/*
 * Opens MainActivity on its market tab and checks the 沪深 page, the sector page and the screens
 * they open, against fixed API data. The checks cover index cards, rise/flat/fall counts, seven
 * ranking pages with their order and colours, pull and timed refresh, fund-flow cards, sector
 * lists and the index detail screen. Every activity goes through open(), which keeps its
 * controller so tearDown can destroy it; tearDown also restores the default time zone that clock()
 * replaces. Loading is asynchronous, so checks wait with TestHost.until for a visible result.
 * Navigation is read either from the next started Intent or from the last route RouteRecorder
 * holds.
 */
package com.hj.market.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.hj.R;
import com.hj.RouteRecorder;
import com.hj.TestHost;
import com.hj.activity.MainActivity;
import com.hj.fragment.home.MarketHSHomeFragment;
import com.hj.market.market.activity.MarketBKListActivity;
import com.hj.market.market.activity.MarketIndexDetailActivity;
import com.hj.market.market.chart.MarketHSHotPercentView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The market tab (沪深 / 版块) and the screens it opens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp", shadows = RouteRecorder.class, instrumentedPackages = "com.alibaba.android.arouter")
public class MarketTabTest {

    /**
     * Captured when the instance is built and restored in tearDown, because clock() changes the
     * zone for the whole process.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Controllers from open(); each is paused, stopped and destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void hsPageShowsIndexCardsBreadthAndRankingsThatOpenTheirScreens() {
        // The first three cards' percent text must fit whole inside the card strip, and the search
        // box must not lie under a view drawn later. An index card then opens
        // MarketIndexDetailActivity with key_id SH000001, and the top row of 涨幅榜 routes to stock
        // detail for SZ300750.
        MainActivity a = openMarketTab();
        View cards = a.findViewById(R.id.viewpager_bk_bar);
        assertEquals(Arrays.asList("上证指数", "深证成指", "创业板指", "沪深300", "上证50", "中小100"), texts(cards, R.id.tv_title));
        for (String name : Arrays.asList("上证指数", "深证成指", "创业板指")) {
            assertInside(cardOf(cards, name).findViewById(R.id.tv_percente), cards);
        }
        assertFalse(covered(a.findViewById(R.id.frame_index3))); // the search box
        MarketHSHotPercentView breadth = a.findViewById(R.id.hotPercentView);
        assertEquals(2505, breadth.getRiseCount());
        assertEquals(286, breadth.getFlatCount());
        assertEquals(1808, breadth.getFallCount());
        assertEquals(Arrays.asList("涨幅榜", "跌幅榜", "换手率榜", "量比榜", "成交额榜", "振幅榜", "5分钟涨跌幅榜"),
                tabTitles(a.findViewById(R.id.tab3_strike)));

        cards.findViewById(R.id.include_1).performClick();
        Intent index = next(a);
        assertEquals(MarketIndexDetailActivity.class.getName(), index.getComponent().getClassName());
        assertEquals("SH000001", index.getStringExtra("key_id"));

        View row = rankingRows(a, 0, R.id.tv_stockName).get(0);
        assertEquals("宁德时代", ((TextView) row).getText().toString());
        tap(row);
        assertStockDetail("SZ300750");
    }

    @Test
    public void pullToRefreshReloadsTheHeadAndTheRankingShown() {
        MainActivity a = openMarketTab();
        // findViewById returns the first title, that of 上证指数. Overwriting it and the first ranking
        // name with x shows whether the pull reloads both.
        TextView card = a.findViewById(R.id.viewpager_bk_bar).findViewById(R.id.tv_title);
        card.setText("x");
        rankingRows(a, 0, R.id.tv_stockName).get(0).setText("x");
        pull(hsPage(a).getRefreshLayout());
        TestHost.until(() -> "上证指数".equals(card.getText().toString())
                && "宁德时代".equals(rankingRows(a, 0, R.id.tv_stockName).get(0).getText().toString()));
        // The refresh layout's first child is read as its header text, which should read 刷新完成 once
        // the refresh ends.
        TestHost.until(() -> "刷新完成".equals(((TextView) hsPage(a).getRefreshLayout().getChildAt(0)).getText().toString()));
    }

    @Test
    public void autoRefreshReloadsTheHeadEveryFewSecondsWhileTrading() {
        // 10:00 falls in trading hours, so the head should reload within 5 seconds of looper time.
        clock(10, 0);
        MainActivity a = openMarketTab();
        TextView card = a.findViewById(R.id.viewpager_bk_bar).findViewById(R.id.tv_title);
        card.setText("x");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestHost.until(() -> "上证指数".equals(card.getText().toString()));
    }

    @Test
    public void autoRefreshWaitsForTheNextSessionOutsideTradingHours() {
        clock(12, 10); // lunch break: the next refresh comes at 12:59:59
        MainActivity a = openMarketTab();
        TextView card = a.findViewById(R.id.viewpager_bk_bar).findViewById(R.id.tv_title);
        card.setText("x");
        // No reload in the first 5 seconds. Fifty more minutes bring 12:10 to 13:00, past
        // 12:59:59, so the title returns.
        assertNoRefreshAfter(card, 5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(50, TimeUnit.MINUTES);
        TestHost.until(() -> "上证指数".equals(card.getText().toString()));

        clock(15, 30); // after the close: the next refresh comes at 09:29:59 the next day
        // Pausing and resuming makes the screen schedule its next refresh afresh, now from 15:30.
        opened.get(0).pause().resume();
        card.setText("x");
        // 15:30 plus 17 hours is 08:30 the next day, still before 09:29:59; one more hour reaches
        // 09:30, which is past it.
        assertNoRefreshAfter(card, 17, TimeUnit.HOURS);
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        TestHost.until(() -> "上证指数".equals(card.getText().toString()));
    }

    @Test
    public void rankingPagesSortByTheirFieldAndOrder() {
        MainActivity a = openMarketTab();
        // Seven pages of 11 rows each. Page 1 must not fall from one row to the next; every other
        // page must not rise.
        for (int page = 0; page < 7; page++) {
            List<Double> values = new ArrayList<>();
            for (TextView v : rankingRows(a, page, R.id.tv_precent)) {
                // number() strips the sign, % and the 万/亿 units, so rates and amounts compare as
                // plain numbers.
                values.add(number(v.getText().toString()));
            }
            assertEquals(11, values.size());
            for (int i = 1; i < values.size(); i++) {
                boolean ascending = page == 1; // 跌幅榜: px_change_rate asc; the others desc
                assertTrue("page " + page + ": " + values, ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
            }
        }
    }

    @Test
    public void riseIsRedFallIsGreenFlatIsGrey() {
        MainActivity a = openMarketTab();
        View cards = a.findViewById(R.id.viewpager_bk_bar);
        assertEquals(color(R.color.app_textColor_red), ((TextView) cardOf(cards, "上证指数").findViewById(R.id.tv_num)).getCurrentTextColor());
        assertEquals(color(R.color.app_textColor_green), ((TextView) cardOf(cards, "创业板指").findViewById(R.id.tv_num)).getCurrentTextColor());
        List<TextView> names = rankingRows(a, 0, R.id.tv_stockName);
        List<TextView> rates = rankingRows(a, 0, R.id.tv_precent);
        // Rows found by name, not position. A rise shows + and is red, zero shows 0.00% and is
        // dark grey, a fall shows - and is green.
        String[][] expected = {{"宁德时代", "+2.52%"}, {"海天味业", "0.00%"}, {"东方财富", "-2.58%"}};
        int[] colors = {R.color.app_textColor_red, R.color.app_textColor_darkgray, R.color.app_textColor_green};
        for (int k = 0; k < expected.length; k++) {
            TextView rate = rates.get(indexOf(names, expected[k][0]));
            assertEquals(expected[k][1], rate.getText().toString());
            assertEquals(color(colors[k]), rate.getCurrentTextColor());
        }
    }

    @Test
    public void sectorPageShowsFundFlowPagerAndCardsWhoseMoreOpensTheirList() {
        MainActivity a = openSectorPage();
        View list = sectorList(a);
        ViewPager bars = list.findViewById(R.id.viewpager_bk_bar);
        bars.setCurrentItem(2);
        // Compared as a set: only which titles appear is checked, not their order in the pager.
        assertEquals(new HashSet<>(Arrays.asList("行业主力净流入（亿）", "概念主力净流入（亿）", "地区主力净流入（亿）")),
                new HashSet<>(texts(bars, R.id.tv_title)));
        ViewGroup rows = (ViewGroup) list;
        String[][] cards = {{"行业板块", "电池", "HY"}, {"概念板块", "新能源车", "GN"}, {"地区板块", "福建板块", "DY"}};
        for (int k = 0; k < 3; k++) {
            // Child 0 of the list is the fund-flow header. Children 1 to 3 are the 行业, 概念 and 地区
            // cards, and each card's more link opens MarketBKListActivity with key_type HY, GN or
            // DY.
            View card = rows.getChildAt(k + 1);
            assertEquals(cards[k][0], ((TextView) card.findViewById(R.id.layout_1).findViewById(R.id.tv_title)).getText().toString());
            assertEquals(cards[k][1], ((TextView) card.findViewById(R.id.include_1).findViewById(R.id.tv_title)).getText().toString());
            card.findViewById(R.id.tv_more).performClick();
            Intent intent = next(a);
            assertEquals(MarketBKListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(cards[k][2], intent.getStringExtra("key_type"));
        }
    }

    @Test
    public void sectorListShowsTheChosenTypeSortedByChange() {
        MarketBKListActivity list = openSectorList("HY");
        assertEquals(Arrays.asList("行业", "概念", "地区"), tabTitles(list.findViewById(R.id.tabPageIndicator)));
        View page = sectorListPage(list);
        // The HY page's net-inflow column is not in order (+18.35亿 follows +11.27亿), which fits
        // ordering by change. Inflow is red, and the first row names its leading stock.
        assertEquals(Arrays.asList("电池", "银行", "电力", "家电", "白酒", "保险", "证券"), texts(page, R.id.tv_title));
        assertEquals(Arrays.asList("+11.27亿", "+18.35亿", "+7.86亿", "+4.12亿", "-6.42亿", "-3.10亿", "-15.68亿"), texts(page, R.id.tv_money));
        assertEquals(color(R.color.app_textColor_red), ((TextView) page.findViewById(R.id.tv_money)).getCurrentTextColor());
        assertEquals("宁德时代", texts(page, R.id.tv_name).get(0));
    }

    @Test
    public void sectorListSortsByNetInflowOrChangeWhenAHeaderIsTapped() {
        MarketBKListActivity list = openSectorList("GN");
        View page = sectorListPage(list);
        View money = page.findViewById(R.id.sort_money).findViewById(R.id.frame_seqCurrent);
        View change = page.findViewById(R.id.sort_percent).findViewById(R.id.frame_seqCurrent);
        // The first tap on the net-inflow header puts the biggest outflow, 互联网金融, first. A second
        // tap reverses the order, with 沪股通 first. A tap on the change header then orders by
        // change, starting again at 互联网金融.
        money.performClick();
        TestHost.until(() -> "互联网金融".equals(texts(page, R.id.tv_title).get(0)));
        assertEquals(Arrays.asList("-12.91亿", "-4.87亿", "+6.33亿", "+9.05亿", "+21.40亿", "+30.12亿"), texts(page, R.id.tv_money));
        money.performClick();
        TestHost.until(() -> "沪股通".equals(texts(page, R.id.tv_title).get(0)));
        change.performClick();
        TestHost.until(() -> "互联网金融".equals(texts(page, R.id.tv_title).get(0)));
        assertEquals(Arrays.asList("-1.86%", "+0.42%", "+0.88%", "+0.96%", "+1.37%", "+1.58%"), texts(page, R.id.tv_percent));
    }

    @Test
    public void indexDetailShowsQuoteBreadthAndTabsWhoseRowsOpenTheirScreens() {
        MainActivity a = openMarketTab();
        a.findViewById(R.id.viewpager_bk_bar).findViewById(R.id.include_1).performClick();
        // Robolectric only records started activities, so the recorded Intent is used to build the
        // detail screen.
        MarketIndexDetailActivity d = open(MarketIndexDetailActivity.class, next(a));
        TestHost.until(() -> "上证指数(000001)".equals(text(d, R.id.tv_title)) && "上涨 1320".equals(text(d, R.id.tv_1)));
        assertEquals("3052.12", text(d, R.id.tv_price));
        assertEquals(View.GONE, d.findViewById(R.id.frame_detail).getVisibility()); // no order book for an index
        assertTrue(text(d, R.id.tv_change).startsWith("振幅"));
        assertEquals(Arrays.asList("观点", "涨幅榜", "跌幅榜", "换手率榜", "振幅榜"), tabTitles(d.findViewById(R.id.tab3_strike)));

        ViewPager tabs = d.findViewById(R.id.viewpager);
        // Waits until rows with tv_num and at least six stock codes have loaded in the tab pager.
        TestHost.until(() -> !texts(tabs, R.id.tv_num).isEmpty() && texts(tabs, R.id.tv_stockCode).size() >= 6);
        for (String code : texts(tabs, R.id.tv_stockCode)) {
            assertTrue(code, code.startsWith("60")); // 上证指数 ranks Shanghai stocks only
        }
        // The first tv_num row routes to info detail with key_id a06. The 招商银行 row routes to stock
        // detail with SH600036.
        tap(views(tabs, R.id.tv_num).get(0));
        assertRoute("/info/activity/info/detail", "key_id", "a06");
        tap(views(tabs, R.id.tv_stockName).get(indexOf(views(tabs, R.id.tv_stockName), "招商银行")));
        assertStockDetail("SH600036");
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity openMarketTab() {
        // key_position 3 selects the market tab; it is ready once the card titles include 上证指数.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_position", 3);
        MainActivity a = open(MainActivity.class, i);
        TestHost.until(() -> texts(a.findViewById(R.id.viewpager_bk_bar), R.id.tv_title).contains("上证指数"));
        return a;
    }

    private MainActivity openSectorPage() {
        MainActivity a = openMarketTab();
        ((ViewPager) a.findViewById(R.id.jazzPager)).setCurrentItem(1);
        // Page 1 of jazzPager is the sector page; it is ready when its list has the header and
        // three cards, four children in all.
        TestHost.until(() -> sectorList(a) != null && ((ViewGroup) sectorList(a)).getChildCount() == 4);
        return a;
    }

    private MarketBKListActivity openSectorList(String type) {
        MainActivity a = openSectorPage();
        // The row for each type: HY 1, GN 2, DY 3, because row 0 is the fund-flow header.
        int row = Arrays.asList("HY", "GN", "DY").indexOf(type) + 1;
        ((ViewGroup) sectorList(a)).getChildAt(row).findViewById(R.id.tv_more).performClick();
        MarketBKListActivity list = open(MarketBKListActivity.class, next(a));
        TestHost.until(() -> sectorListPage(list) != null && !texts(sectorListPage(list), R.id.tv_title).isEmpty());
        return list;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // tearDown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void assertStockDetail(String code) {
        assertRoute("/market/activity/stock/detail", "key_stockCode", code);
    }

    private static void assertRoute(String path, String key, String value) {
        // RouteRecorder, the shadow named in @Config, keeps the last ARouter postcard, so routed
        // screens are checked by path and extras rather than by Intent.
        Postcard last = RouteRecorder.last();
        assertEquals(path, last.getPath());
        assertEquals(value, last.getExtras().getString(key));
    }

    private static Intent next(android.app.Activity a) {
        // Robolectric removes the Intent it returns here, so consecutive calls read started
        // activities in order.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static MarketHSHomeFragment hsPage(MainActivity a) {
        // The 沪深 page is a child fragment of MainActivity's current fragment.
        for (Fragment f : a.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof MarketHSHomeFragment) return (MarketHSHomeFragment) f;
        }
        throw new AssertionError("no 沪深 page");
    }

    /** The rows (the TextViews with this id) of ranking page `page` of the 沪深 page, once loaded. */
    private static List<TextView> rankingRows(MainActivity a, int page, int id) {
        MarketHSHomeFragment hs = hsPage(a);
        ((ViewPager) hs.getView().findViewById(R.id.viewpager)).setCurrentItem(page);
        // Selecting the page does not load its rows at once, so this waits for exactly 11 matching
        // views in the current primary item.
        TestHost.until(() -> hs.getmCurrentPrimaryItem() != null && hs.getmCurrentPrimaryItem().getView() != null
                && views(hs.getmCurrentPrimaryItem().getView(), id).size() == 11);
        return views(hs.getmCurrentPrimaryItem().getView(), id);
    }

    private static View sectorList(MainActivity a) {
        ViewPager pages = a.findViewById(R.id.jazzPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View rv = pages.getChildAt(i).findViewById(R.id.recyclerview);
            // The sector list is the recyclerview that holds a circleLayout. null means it is not
            // built yet, which callers wait on.
            if (rv != null && rv.findViewById(R.id.circleLayout) != null) return rv;
        }
        return null;
    }

    /** The page of the sector list now shown. */
    private static View sectorListPage(MarketBKListActivity list) {
        ViewPager pages = list.findViewById(R.id.jazzPager);
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // A fragment is the shown page when its key_type argument matches the current tab:
            // index 0 HY, 1 GN, 2 DY.
            if (f.getView() != null && f.getArguments() != null
                    && f.getArguments().getString("key_type").equals(Arrays.asList("HY", "GN", "DY").get(pages.getCurrentItem()))) {
                return f.getView();
            }
        }
        return null;
    }

    private static View cardOf(View cards, String name) {
        for (TextView t : views(cards, R.id.tv_title)) {
            // A card is the parent of its title view, so views found under it belong to the same
            // card.
            if (name.contentEquals(t.getText())) return (View) t.getParent();
        }
        throw new AssertionError(name);
    }

    /** The view is laid out whole (its text's full height) and within the frame. */
    private static void assertInside(View v, View frame) {
        int[] at = new int[2];
        int[] in = new int[2];
        v.getLocationInWindow(at);
        frame.getLocationInWindow(in);
        // First the view must be at least as tall as its text layout, so no line is cut. Then its
        // bottom, in window coordinates, must not pass the frame's bottom.
        assertTrue(v.getHeight() + " < " + ((TextView) v).getLayout().getHeight(), v.getHeight() >= ((TextView) v).getLayout().getHeight());
        assertTrue(at[1] + v.getHeight() + " > " + (in[1] + frame.getHeight()), at[1] + v.getHeight() <= in[1] + frame.getHeight());
    }

    /** Whether a visible view drawn after v (a later sibling of v or of a parent) lies over v's centre. */
    private static boolean covered(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        // Walks up from v. At each level, only the siblings after c are drawn later, so only those
        // can cover v. at is reused once x and y are fixed.
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) {
                View s = p.getChildAt(i);
                s.getLocationInWindow(at);
                if (s.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + s.getWidth() && y >= at[1] && y < at[1] + s.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tap on a row: the click goes to the innermost view under it that handles clicks. */
    private static void tap(View v) {
        // Climbs from v, itself included, to the first view with a click listener and clicks that
        // view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A pull-down gesture over the refresh layout, far enough to start a refresh. */
    private static void pull(View layout) {
        // Every event shares one timestamp. Moves step down from y=25 to y=405 by 20 pixels, 400
        // pixels below the touch-down at y=5, and the finger lifts at 405.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 405; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 405, 0));
    }

    /** Sets the local time of day the app's Calendar sees, by choosing the default time zone. */
    private static void clock(int hour, int minute) {
        long day = TimeUnit.DAYS.toMillis(1);
        // The offset is the wanted time of day minus the UTC time of day now. At 03:00 UTC,
        // clock(10, 0) gives +7 hours, so local time reads 10:00. floorMod keeps the UTC part
        // within one day.
        long offset = hour * 3_600_000L + minute * 60_000L - Math.floorMod(Instant.now().toEpochMilli(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "market-test"));
    }

    private static void assertNoRefreshAfter(TextView card, long time, TimeUnit unit) {
        // Advances the looper by the given time, then runs it 20 more times with short real sleeps
        // so replies from other threads can arrive; the card must still read x.
        ShadowLooper.idleMainLooper(time, unit);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals("x", card.getText().toString());
    }

    /** A shown value as a number: +2.52% -> 2.52, 80.00亿 -> 8.0e9. */
    private static double number(String text) {
        // 万亿 is checked before 亿 because it also ends in 亿. The sign is kept: -2.58% gives -2.58,
        // and 80.00亿 gives 80.00 × 1e8.
        double unit = text.endsWith("万亿") ? 1e12 : text.endsWith("亿") ? 1e8 : text.endsWith("万") ? 1e4 : 1;
        return Double.parseDouble(text.replaceAll("[+%万亿]", "")) * unit;
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    private static int indexOf(List<TextView> views, String text) {
        for (int i = 0; i < views.size(); i++) {
            if (text.contentEquals(views.get(i).getText())) return i;
        }
        throw new AssertionError(text);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> tabTitles(View strip) {
        List<String> out = new ArrayList<>();
        // Tab titles are the TextViews with no id, in layout order.
        for (TextView t : views(strip, View.NO_ID)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, id)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The TextViews with this id under root, in layout order. */
    private static List<TextView> views(View root, int id) {
        List<TextView> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<TextView> out) {
        // Depth-first, each parent before its children, so the list follows the view tree's order.
        if (v instanceof TextView && v.getId() == id) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
