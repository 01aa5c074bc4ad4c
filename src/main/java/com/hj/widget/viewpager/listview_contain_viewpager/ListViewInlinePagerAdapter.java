/*
 * Fragment pager adapter that records the page the pager makes primary and answers
 * getListViewScrollY by asking that fragment for its offset.
 */
package com.hj.widget.viewpager.listview_contain_viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hj.widget.viewpager.LazyFragmentPagerAdapter;

/**
 * 针对ListView和ViewPager同时存在，ViewPager的adapter
 */
public abstract class ListViewInlinePagerAdapter extends LazyFragmentPagerAdapter implements
		ListViewContainInLineJazzyViewPager.ListViewContainInLineJazzyViewPagerDelegate {

	private Fragment currentFragment;

    public interface ListViewInlineDelegate {
        int getScrollY();
    }

	public ListViewInlinePagerAdapter(FragmentManager fm) {
		super(fm);
	}

    @Override
    public int getListViewScrollY() {
        int scrollY;
        // Returns -1 when no page is primary yet or the fragment does not implement
        // ListViewInlineDelegate, since instanceof is false for null.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ListViewInlineDelegate) {
            ListViewInlineDelegate delegate = (ListViewInlineDelegate) currentFragment;
            scrollY = delegate.getScrollY();
        } else {
            scrollY = -1;
        }
        return scrollY;
    }

    @Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Objects that are not Fragments leave the earlier page recorded.
		if(object instanceof Fragment) {
			Fragment fragment = (Fragment) object;
			currentFragment = fragment;
		}
		super.setPrimaryItem(container, position, object);
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}
}
