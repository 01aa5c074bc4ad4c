/*
 * Provides five fixed pager pages. Page 0 is an info fragment, and pages 1 to 4 are list
 * fragments, all created for the typeCode given at construction. Each newly created fragment is
 * also registered with the JazzyViewPager under its position.
 */
package com.hj.market.market.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hj.market.market.fragment.MarketIndexDetailFninfoFragment;
import com.hj.market.market.fragment.MarketListFragment;
import com.hj.market.stock.model.StockDetailPagerModel;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;
import com.hj.widget.viewpager.listview_contain_viewpager.ListViewInlinePagerAdapter;

/**
 * - describe  大盘指数详情页面pageradapter
 */
public class MarketIndexDetailFragmentPagerAdapter extends ListViewInlinePagerAdapter {

    /**
     * Its length fixes getCount, and entry i is the tab title of page i.
     */
    private final String[] TITLES = {"观点", "涨幅榜", "跌幅榜", "换手率榜", "振幅榜"};
    private JazzyViewPager viewPager;
    private String typeCode="";
    private StockDetailPagerModel data;
    public MarketIndexDetailFragmentPagerAdapter(FragmentManager fm, JazzyViewPager viewPager, String typeCode) {
        super(fm);
        this.viewPager=viewPager;
        this.typeCode=typeCode;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        Fragment f ;
        if (position==0){
            f=MarketIndexDetailFninfoFragment.newInstance(typeCode);
            viewPager.setObjectForPosition(f, position);
        }else {
            // Positions map to list types out of order (1 to 0, 2 to 1, 3 to 3, 4 to 2), so pages
            // 3 and 4 swap the type values 2 and 3.
            int type=0;
            if (position==1){
                type=0;
            }else if (position==2){
                type=1;
            }else if (position==3){
                type=3;
            }else if (position==4){
                type=2;
            }
            f= MarketListFragment.newInstance(typeCode,type);
            viewPager.setObjectForPosition(f, position);
        }
        return f;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TITLES is indexed directly, so valid positions are 0 to 4, matching getCount.
        return TITLES[position];
    }
}
