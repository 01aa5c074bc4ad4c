/*
 * Shows a PagerSlidingTabStrip over a JazzyViewPager of fragments, with the page count taken from
 * the length of the subclass's title array and each fragment taken from getItem. initView wires
 * the tab strip, attaches the inner adapter, selects the starting page and only then binds the
 * strip to the pager so the strip reads the final adapter and selection. The adapter records the
 * page currently shown, which getmCurrentPrimaryItem returns.
 */
package com.hj.base.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hj.common.R;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

/**
 * 功能描述：ViewPager+PagerSlidingTabStrip
 */

public abstract class BaseViewPagerActivity extends BaseActivity {
    protected PagerSlidingTabStrip tabPageIndicator;
    protected JazzyViewPager jazzPager;
    protected MyFragmentPagerAdapter adapter;

    /**
     * 默认加载自己界面的第几页
     */
    protected int currentItemPosition = 0;
    /**
     * Set by the adapter on each setPrimaryItem call; no menu or visibility hints are toggled
     * here.
     */
    private Fragment mCurrentPrimaryItem = null;

    public abstract Fragment getItem(int position);

    public abstract String[] getPageTitles();


    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_viewpager_layout;
    }

    @Override
    public void initView() {
        tabPageIndicator = (PagerSlidingTabStrip) findViewById(R.id.tabPageIndicator);
        tabPageIndicator.setIsDrawDivider(false);
        tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        jazzPager = (JazzyViewPager) findViewById(R.id.jazzPager);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        jazzPager.setAdapter(adapter);
        // The limit equals the page count so every fragment stays alive; for example four titles
        // keep four pages on each side of the current one.
        jazzPager.setOffscreenPageLimit(adapter.getCount());
        // An out-of-range start falls back to page 0; for example currentItemPosition 5 with three
        // titles shows page 0, so the field must be set before initView runs.
        if (currentItemPosition >= 0 && currentItemPosition <= adapter.getCount() - 1) {
            jazzPager.setCurrentItem(currentItemPosition);
        } else {
            jazzPager.setCurrentItem(0);
        }
        tabPageIndicator.setViewPager(jazzPager);
        tabPageIndicator.notifyDataSetChanged();
    }

    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            return object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Overwritten on every call, even when the same fragment stays shown.
            mCurrentPrimaryItem = (Fragment) object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Fragment getItem(int position) {
            return BaseViewPagerActivity.this.getItem(position);
        }

        @Override
        public String getPageTitle(int position) {
            String[] array = BaseViewPagerActivity.this.getPageTitles();
            // A null title array or a position outside it yields an empty title instead of an
            // exception.
            return array != null && position >= 0 && position <= array.length - 1 ? array[position] : "";
        }

        @Override
        public int getCount() {
            // getPageTitles is called on every count query, so it should return the same array
            // each time for the count to stay stable.
            String[] array = BaseViewPagerActivity.this.getPageTitles();
            return array == null ? 0 : array.length;
        }
    }
}
