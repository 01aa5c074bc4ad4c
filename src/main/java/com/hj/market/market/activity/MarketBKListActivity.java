/*
 * Shows sector quotes as three swipeable tabs for industry, concept and region, each a
 * MarketBKListFragment created with the code HY, GN or DY. The optional key_type intent extra
 * picks the opening tab. initParams stores it in type, and initView later maps type to a page
 * index, so the extra only takes effect if initParams has run first.
 */
package com.hj.market.market.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.market.R;
import com.hj.market.market.fragment.MarketBKListFragment;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

@Route(path = "/market/activity/market/bklist")
public class MarketBKListActivity extends BaseActivity {

    /**
     * Default page code. It stays HY when key_type is absent, and any code other than GN or DY
     * also opens the first tab.
     */
    private String type = "HY";

    private JazzyViewPager jazzPager;
    private PagerSlidingTabStrip tabPageIndicator;

    private MaketBKListViewPageAdapter adapter;

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_tabstrip_viewpager_layout;
    }

    @Override
    public void initParams() {
        String keyType = getIntent().getStringExtra("key_type");
        if (keyType != null) {
            type = keyType;
        }
    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().getActionbar_back_layout();
        getActionBarLayout().getActionbar_title().setText("板块行情");
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void getData(int enumLoadingStyle) {

    }

    @Override
    public void initView() {
        jazzPager = (JazzyViewPager) findViewById(R.id.jazzPager);

        tabPageIndicator = (PagerSlidingTabStrip) findViewById(R.id.tabPageIndicator);
        tabPageIndicator.setIsDrawDivider(false);

        adapter = new MaketBKListViewPageAdapter(getSupportFragmentManager());
        jazzPager.setAdapter(adapter);
        // A limit of 3 covers both neighbours of any page, so with three pages every fragment
        // stays attached while swiping.
        jazzPager.setOffscreenPageLimit(3);
        // This reverses getItem's mapping: GN gives 1, DY gives 2, and HY or an unknown code such
        // as XX gives 0.
        jazzPager.setCurrentItem(type.equals("GN") ? 1 : (type.equals("DY") ? 2 : 0));
        tabPageIndicator.setViewPager(jazzPager);
        tabPageIndicator.notifyDataSetChanged();
    }

    /**
     * viewpage adapter
     */
    public class MaketBKListViewPageAdapter extends FragmentPagerAdapter {

        private Fragment mCurrentPrimaryItem = null;

        private String[] titles = {"行业", "概念", "地区"};

        public MaketBKListViewPageAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentPrimaryItem = (Fragment) object;
        }

        public Fragment getmCurrentPrimaryItem() {
            return mCurrentPrimaryItem;
        }

        @Override
        public long getItemId(int position) {
            // Returning the position keeps each page's fragment tag stable, so
            // FragmentPagerAdapter reuses an existing fragment instead of calling getItem again.
            return position;
        }

        /**
         * Page order here must match titles and the index chosen in initView.
         */
        @Override
        public Fragment getItem(int position) {
            //HY	：行业
            //GN	：概念
            //DY 	：地区
            return MarketBKListFragment.newInstance(position == 1 ? "GN" : position == 2 ? "DY" : "HY");
        }

        @Override
        public String getPageTitle(int position) {
            // Out-of-range positions yield an empty title instead of an exception.
            return position >= 0 && position <= getCount() - 1 ? titles[position] : "";
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
