/*
 * Supplies the four tabs of the home screen to a ViewPager, pairing each title with the fragment
 * getItem creates for the same index.
 */
package com.hj.adpater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hj.fragment.home.MainHomeCourseFragment;
import com.hj.fragment.home.MainHomeInfoFragment;
import com.hj.fragment.home.MainHomeRecommendFragment;
import com.hj.fragment.home.MainHomeSpecialFragment;

public class MainHomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match the branches of getItem, and the array length is the tab count.
     */
    private static final String[] titles = {"推荐", "观点", "专栏", "课程"};

    public MainHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int po) {
        if (po == 0) {
            return new MainHomeRecommendFragment();
        } else if (po == 1) {
            return new MainHomeInfoFragment();
        } else if (po == 2) {
            return new MainHomeSpecialFragment();
        } else{
            return new MainHomeCourseFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
