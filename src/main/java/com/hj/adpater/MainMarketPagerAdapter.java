/*
 * Supplies the two market tabs to a ViewPager, pairing titles and getItem fragments by index.
 */
package com.hj.adpater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hj.fragment.home.MarketBKHomeFragment;
import com.hj.fragment.home.MarketHSHomeFragment;

public class MainMarketPagerAdapter extends FragmentPagerAdapter {

    private static final String[] titles = {"沪深", "板块"};

    public MainMarketPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int po) {
        if (po == 0) {
            return new MarketHSHomeFragment();
        } else if (po == 1) {
            return new MarketBKHomeFragment();
        } else {
            // Not reached by the pager, since getCount limits indexes to 0 and 1.
            return null;
        }
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 or 1, or the array access throws.
        return titles[position];
    }
}
