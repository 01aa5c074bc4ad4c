/*
 * Supplies the stock detail pager's pages from a list of category models: the page count and
 * titles come from that list, and each page's fragment is created on demand in getItem. Positions
 * 0 to 2 always get the introduction, finance and fund fragments for stockCode. Later positions
 * get a web fragment when their category has a URL, and otherwise a fragment chosen by the
 * category type. Web and typed fragments are registered with the JazzyViewPager under their
 * position when they are created.
 */
package com.hj.market.stock.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hj.base.fragment.BaseFragment;
import com.hj.market.stock.fragment.StockDetailFinanceFragment;
import com.hj.market.stock.fragment.StockDetailFninfoFragment;
import com.hj.market.stock.fragment.StockDetailFundFragment;
import com.hj.market.stock.fragment.StockDetailIntroductionFragment;
import com.hj.market.stock.fragment.StockDetailNoticeFragment;
import com.hj.market.stock.fragment.StockDetailReportFragment;
import com.hj.market.stock.fragment.WebViewInlineFrament;
import com.hj.market.stock.model.StockDetailCategroyModel;
import com.hj.market.stock.model.StockDetailPagerModel;
import com.hj.utils.StringUtil;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;
import com.hj.widget.viewpager.listview_contain_viewpager.ListViewInlinePagerAdapter;

import java.util.List;

public class StockDetailFragmentPagerAdapter extends ListViewInlinePagerAdapter {
    /**
     * Null until setCategroyModels is called. getCount treats null as no pages, and getItem
     * indexes this list for positions from 3 up.
     */
    private List<StockDetailCategroyModel> categroyModels;

    private String stockCode;
    private String stockName;

    private JazzyViewPager viewPager;

    private WebViewInlineFrament webFragment;
    //fninfo
    private StockDetailFninfoFragment fninfoFragment;
    //研报
    private StockDetailReportFragment reportFragment;
    //公告
    private StockDetailNoticeFragment noticeFragment;
    //市场
    private WebViewInlineFrament marketWebFragment;
    //研究
    private WebViewInlineFrament surveyWebFragment;
    //股东
    private WebViewInlineFrament stockHolderWebFragment;
    //评级
    private WebViewInlineFrament gradeWebFragment;
    //财经
    private WebViewInlineFrament financeWebFragment;


    private StockDetailPagerModel data;


    public StockDetailFragmentPagerAdapter(FragmentManager fm,
                                           JazzyViewPager viewPager,
                                           String stockCode,
                                           String stockName) {
        super(fm);
        this.viewPager = viewPager;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        BaseFragment fragment = null;

        // The first three positions ignore their category entry; only its title is used, through
        // getPageTitle.
        if (position == 0) {
            fragment = StockDetailIntroductionFragment.newInstance(stockCode);
        } else if (position == 1) {
            fragment = StockDetailFinanceFragment.newInstance(stockCode);
        } else if (position == 2) {
            fragment = StockDetailFundFragment.newInstance(stockCode);
        } else if (!StringUtil.isNullOrEmpty(categroyModels.get(position).getUrl())) {
            fragment = WebViewInlineFrament.newInsatance(categroyModels.get(position).getUrl());
            // Unlike the three fixed pages, each fragment created from position 3 on is passed to
            // the pager's setObjectForPosition with its position.
            viewPager.setObjectForPosition(fragment, position);
        } else {
            String type = categroyModels.get(position).getType();
            // Type strings are matched exactly. The info fragment gets the stock code and name,
            // while notices and report also get the type string.
            switch (type) {
                case "info":
                    // Each typed fragment is also kept in its field, replacing any earlier
                    // instance of that type.
                    fninfoFragment = StockDetailFninfoFragment.newInstance(stockCode,stockName);
                    viewPager.setObjectForPosition(fninfoFragment, position);
                    fragment = fninfoFragment;
                    break;
                case "notices":
                    noticeFragment = StockDetailNoticeFragment.newInstance(stockCode,stockName,type);
                    viewPager.setObjectForPosition(noticeFragment, position);
                    fragment = noticeFragment;
                    break;
                case "report":
                    reportFragment = StockDetailReportFragment.newInstance(stockCode,stockName,type);
                    viewPager.setObjectForPosition(reportFragment, position);
                    fragment = reportFragment;
                    break;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return categroyModels == null ? 0 : categroyModels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from each category's typeName, including those of the three fixed pages.
        return categroyModels != null ? categroyModels.get(position).getTypeName() : "";
    }

    public void setCategroyModels(List<StockDetailCategroyModel> categroyModels) {
        // Compares references only, so passing the same list after changing it in place does not
        // refresh the pager.
        if (this.categroyModels != categroyModels) {
            this.categroyModels = categroyModels;
            notifyDataSetChanged();
        }
    }

    public void updateWebUrl(StockDetailPagerModel data) {
        this.data = data;
    }
}
