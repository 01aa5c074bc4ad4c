/*
 * Opens the stock page through StockPage.open against the ApiStandIn, waits with TestHost.until
 * for its data to arrive, and checks what the header, the bottom index bar, the watch-list button
 * and each tab show. Tab contents are read with texts(), which returns the visible texts in layout
 * order, so most checks find a label and read the text a fixed number of places after it. A test
 * that moves such a label or adds a text between cells shifts these offsets. Every test starts
 * logged out, and only the watch-list test logs in.
 */
package com.hj.market.stock.activity;

import static com.hj.market.stock.StockPage.find;
import static com.hj.market.stock.StockPage.nextStarted;
import static com.hj.market.stock.StockPage.open;
import static com.hj.market.stock.StockPage.pick;
import static com.hj.market.stock.StockPage.tab;
import static com.hj.market.stock.StockPage.text;
import static com.hj.market.stock.StockPage.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hj.TestHost;
import com.hj.common.WebViewActivity;
import com.hj.market.R;
import com.hj.market.stock.StockPage;
import com.hj.mine.manager.LoginManager;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.impl.view.AllKchartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.api.ApiStandIn;

/** The stock page: its header and bottom bar, the index board, the watch-list button and the six tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class StockDetailActivityTest {

    @Before
    public void setUp() {
        ApiStandIn.reset();
        LoginManager.loginFail(RuntimeEnvironment.getApplication());
    }

    @Test
    public void headerShowsTheNameItWasSentThenTheQuote() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        // The title joins the name passed to open with the code minus its market prefix:
        // "SH600519" becomes 600519.
        assertEquals("贵州茅台(600519)", text(page, R.id.tv_title));

        // The price only counts as loaded once it contains a digit, so the wait passes when the
        // quote has arrived.
        TestHost.until(() -> text(page, R.id.tv_price).matches(".*\\d.*"));
        assertEquals("1702.50", text(page, R.id.tv_price));
        // Change and percent are separated by two spaces: 1683.00 + 19.50 = 1702.50, and 19.50 /
        // 1683.00 ≈ 1.16%.
        assertEquals("+19.50  +1.16%", text(page, R.id.tv_index));
        assertEquals("已收盘", text(page, R.id.tv_subtitle1));
        assertEquals("添加自选", text(page, R.id.tv_add));
    }

    @Test
    public void indexBoardShowsTheChosenIndexAndItsIntradayChart() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        // Waits until the bottom index value has left its "--" placeholder.
        TestHost.until(() -> !text(page, R.id.tv_external_index).equals("--"));
        assertEquals("沪", text(page, R.id.tv_index_label));

        // Tapping the bottom index bar shows the chart board, and picking the second index
        // switches the label from 沪 to 创.
        page.findViewById(R.id.frame_bottom_index).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_chartboard).getVisibility());
        page.findViewById(R.id.tv_index2).performClick();
        TestHost.until(() -> text(page, R.id.tv_index_label).equals("创"));

        View board = page.findViewById(R.id.frame_chartboard);
        assertEquals("创业板指", ((TextView) board.findViewById(R.id.tv_desc)).getText().toString());
        // The board's index value must match the value shown in the bottom bar.
        assertEquals(((TextView) board.findViewById(R.id.tv_index)).getText().toString(), text(page, R.id.tv_external_index));
        AllKchartView chart = board.findViewById(R.id.frame_timechart1);
        // Checks that the board's intraday chart has received its data: 241 line points.
        assertEquals(241, ((StockTimeChartData) chart.getCurrentUseData()).getLinePoint().size());
    }

    @Test
    public void watchListButtonAddsAndRemovesAfterAConfirm() {
        // Logs in before opening, so the button toggles the watch list instead of sending the user
        // to log in.
        TestHost.login(RuntimeEnvironment.getApplication());
        StockDetailActivity page = open("SZ000001", "平安银行");
        TestHost.until(() -> text(page, R.id.tv_price).matches(".*\\d.*"));
        assertEquals("添加自选", text(page, R.id.tv_add));

        // Adding needs no confirmation; the label flips and a toast reports the add.
        page.findViewById(R.id.frame_add).performClick();
        TestHost.until(() -> text(page, R.id.tv_add).equals("取消自选"));
        assertEquals("已加入自选", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.frame_add).performClick();
        // Removing asks for confirmation first, and choosing 取消 leaves the stock on the list.
        pick("取消");
        assertEquals("取消自选", text(page, R.id.tv_add));

        page.findViewById(R.id.frame_add).performClick();
        pick("确认");
        TestHost.until(() -> text(page, R.id.tv_add).equals("添加自选"));
        assertEquals("已取消自选", ShadowToast.getTextOfLatestToast());
        StockDetailActivity again = open("SZ000001", "平安银行");
        TestHost.until(() -> text(again, R.id.tv_price).matches(".*\\d.*"));
        assertEquals("添加自选", text(again, R.id.tv_add));
    }

    @Test
    public void watchListButtonSendsAVisitorToLogIn() {
        StockDetailActivity page = open("SZ000001", "平安银行");
        TestHost.until(() -> text(page, R.id.tv_price).matches(".*\\d.*"));
        page.findViewById(R.id.frame_add).performClick();
        // setUp left the user logged out, so the tap opens the login screen.
        assertEquals("com.hj.mine.activity.UserLoginActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void headlinesTabListsNewsPageByPageAndATapOpensIt() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View news = tab(page, "头条");
        TestHost.until(() -> texts(news).contains("证券时报"));
        List<String> rows = texts(news);
        // Each news row shows its title as the text just before the source 证券时报.
        String title = rows.get(rows.indexOf("证券时报") - 1);
        assertTrue(title.startsWith("贵州茅台"));

        // Pulling past the end loads a second page, so the row count grows.
        StockPage.pullUp(news.findViewById(R.id.appContentLayout));
        TestHost.until(() -> texts(news).size() > rows.size());

        StockPage.tapRow(news, title);
        // Tapping a row opens WebViewActivity, titled with the stock name and "-新闻".
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("贵州茅台-新闻", web.getStringExtra("title"));
    }

    @Test
    public void announcementsTabShowsEventsThenNoticesAndAnEventOpensItsNotice() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View notices = tab(page, "公告");
        TestHost.until(() -> texts(notices).contains("公司公告"));
        List<String> rows = texts(notices);
        int events = rows.indexOf("大事提醒");
        // The 大事提醒 section comes before 公司公告 and has at least one row between them.
        assertTrue(events >= 0 && rows.indexOf("公司公告") > events + 1);
        assertTrue(rows.get(rows.indexOf("公司公告") + 1).startsWith("贵州茅台："));

        // Tapping the first event row opens a page titled with the stock name and "-事件提醒".
        StockPage.tapRow(notices, rows.get(events + 1));
        assertEquals("贵州茅台-事件提醒", nextStarted().getStringExtra("title"));
    }

    @Test
    public void fundTabShowsTodaysFlowAndTheBigTrades() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View fund = tab(page, "资金");
        TestHost.until(() -> texts(fund).contains("大资金动向"));
        List<String> rows = texts(fund);
        assertTrue(rows.get(rows.indexOf("今日资金流向") + 1).startsWith("流入："));
        // ten big trades under the column titles: time, amount, lots, price
        int trades = rows.indexOf("价格") + 1;
        // Ten trades of four cells each end the list, so there are exactly 40 texts after the 价格
        // column title.
        assertEquals(trades + 40, rows.size());
        // The second cell of the first trade is the amount, which ends in 万.
        assertTrue(rows.get(trades + 1).endsWith("万"));
    }

    @Test
    public void handicapTabShowsTheSectorsAndTheQuoteTable() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View cap = tab(page, "盘口");
        TestHost.until(() -> texts(cap).contains("所属行业"));
        List<String> rows = texts(cap);
        assertEquals("白酒", rows.get(rows.indexOf("所属行业") + 1));
        // Each value in the quote table is the text right after its label.
        assertEquals("1683.00", rows.get(rows.indexOf("昨收") + 1));
        assertEquals("2.14万亿", rows.get(rows.indexOf("总市值") + 1));
        // rows as wide as the list, the 昨收 value readable on the table's white
        View table = (View) find(cap, "盘口").getParent();
        int width = ((View) table.getParent()).getWidth();
        assertEquals(width, table.getWidth());
        // The parent of 白酒 is the sector tile, which must be wider than a third of the list.
        assertTrue(((View) find(cap, "白酒").getParent()).getWidth() > width / 3); // a sector tile
        assertEquals(page.getResources().getColor(R.color.app_textColor_dark), ((TextView) find(cap, "1683.00")).getCurrentTextColor());
    }

    @Test
    public void financeTabShowsIndicatorsProfitsAndBusinessMix() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View finance = tab(page, "财务");
        TestHost.until(() -> texts(finance).contains("主营业务构成（人民币）"));
        List<String> rows = texts(finance);
        assertEquals("59.49元", rows.get(rows.indexOf("每股收益") + 1));
        assertTrue(rows.contains("净利润（亿元）"));
        // In the business-mix table, the first row after the 毛利率 heading names 白酒, and its margin
        // is two texts further on.
        assertEquals("白酒", rows.get(rows.indexOf("毛利率") + 1));
        assertEquals("80.60%", rows.get(rows.indexOf("毛利率") + 3));
    }

    @Test
    public void profileTabShowsCompanyDividendsAndShareholders() {
        StockDetailActivity page = open("SH600519", "贵州茅台");
        View profile = tab(page, "简况");
        TestHost.until(() -> texts(profile).contains("股东股本"));
        List<String> rows = texts(profile);
        assertEquals("贵州茅台酒股份有限公司", rows.get(rows.indexOf("公司名称") + 1));
        assertTrue(rows.get(rows.indexOf("除权除息日") + 2).startsWith("10派"));
        // The 较上期变化 heading is 13th from the end, so exactly 12 texts follow it in the table shown
        // by default.
        assertEquals("较上期变化", rows.get(rows.size() - 13));

        // Tapping 十大股东 switches the table; after the looper idles, the first holder follows the 增减
        // heading.
        find(profile, "十大股东").performClick();
        ShadowLooper.idleMainLooper();
        rows = texts(profile);
        assertEquals("贵州茅台酒集团有限公司", rows.get(rows.indexOf("增减") + 1));
    }
}
