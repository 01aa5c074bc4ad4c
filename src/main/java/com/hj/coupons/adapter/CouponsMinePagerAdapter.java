/*
 * Lazy pager adapter that supplies the three "my coupons" tabs. Each position builds a
 * CouponsMineFragment whose type equals that position, and registers the fragment with the
 * JazzyViewPager. Titles, page count and the getItem branches all assume exactly three positions.
 */
package com.hj.coupons.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hj.coupons.fragment.CouponsMineFragment;
import com.hj.widget.viewpager.LazyFragmentPagerAdapter;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponsMinePagerAdapter extends LazyFragmentPagerAdapter
{
    /**
     * The index is the tab position and also the type passed to CouponsMineFragment: 0 可使用, 1 已使用,
     * 2 已失效.
     */
    public String[] titles = new String[] { "可使用", "已使用", "已失效"};

    public List<CouponsMineFragment> pagers = new ArrayList<CouponsMineFragment>();
    /**
     * This must equal titles.length and the number of getItem branches. Any position without a
     * branch returns null from getItem.
     */
    private int pageCount = 3;
    private JazzyViewPager viewPager;
    private CouponsMineFragment mineValidFragment,mineUsedFragment,mineInvalidFragment;

    public CouponsMinePagerAdapter(FragmentManager fm, JazzyViewPager viewPager)
    {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position)
    {
        Fragment fragment = null;
        // A new fragment is built on each call, and the matching field is overwritten. The
        // position number doubles as the status value the fragment sends to couponsMineList.
        if (position == 0)
        {
            mineValidFragment = CouponsMineFragment.newInstance(0);
            viewPager.setObjectForPosition(mineValidFragment, 0);
            fragment = mineValidFragment;
        }
        else if (position == 1)
        {
            mineUsedFragment = CouponsMineFragment.newInstance(1);
            viewPager.setObjectForPosition(mineUsedFragment, 1);
            fragment = mineUsedFragment;
        }
        else if (position == 2)
        {
            mineInvalidFragment = CouponsMineFragment.newInstance(2);
            viewPager.setObjectForPosition(mineInvalidFragment, 2);
            fragment = mineInvalidFragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // This throws ArrayIndexOutOfBoundsException for any position outside 0 to 2.
        return titles[position];
    }

    @Override
    public int getCount()
    {
        return pageCount;
    }
}
