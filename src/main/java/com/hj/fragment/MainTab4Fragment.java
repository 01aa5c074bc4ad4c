/*
 * Market tab with two pager pages. Page 0 is MarketHSHomeFragment, and page 1 is
 * MarketBKHomeFragment.
 */
package com.hj.fragment;

import androidx.fragment.app.Fragment;

import com.hj.fragment.home.MarketBKHomeFragment;
import com.hj.fragment.home.MarketHSHomeFragment;

/**
 * @function 行情Fragment.
 */

public class MainTab4Fragment extends BaseActionBarViewPagerTabFragment {
    private static final String[] titles = {"沪深", "版块"};

    @Override
    public String getXrzActionBarTitle() {
        return "行情";
    }

    @Override
    public void initParams() {

    }

    @Override
    public void getData(int type) {

    }

    @Override
    public String[] getPageTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Only index 0 gets the first page. Any other index gets the second.
        return i == 0 ? new MarketHSHomeFragment() : new MarketBKHomeFragment();
    }
}
