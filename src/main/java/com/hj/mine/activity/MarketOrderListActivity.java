/*
 * Shows order management as two swipeable tabs, with pages built by an inner FragmentPagerAdapter:
 * page 0 holds MineOrderListFragment created with 1 and page 1 the same fragment created with 2.
 * initView wires the pager, the adapter and the tab strip in order, and the strip is bound only
 * once the pager has its adapter. getData and initParams are empty, so the activity fetches
 * nothing itself.
 */
package com.hj.mine.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.base.activity.BaseActivity;
import com.hj.mine.R;
import com.hj.mine.fragment.MineOrderListFragment;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.hj.widget.viewpager.jazzviewpager.jazz.JazzyViewPager;

/**
 * 订单列表页
 */
@Route(path = "/mine/activity/mine/oderlist")
public class MarketOrderListActivity extends BaseActivity {

    private JazzyViewPager jazzPager;
    private PagerSlidingTabStrip tabPageIndicator;
    private int type;

    private MaketBKListViewPageAdapter adapter;

    @Override
    public int getContentLayoutRes() {
        return R.layout.mine_order_activity_tabstrip_viewpager_layout;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().getActionbar_back_layout();
        getActionBarLayout().setBgBackgroundResource(R.color.white_guide_bg, R.color.white_guide_bg);
        getActionBarLayout().iv_back.setImageResource(R.drawable.actionbar_icon_back_grey);
        getActionBarLayout().getActionbar_title().setTextColor(getResources().getColor(R.color.app_textColor_darkgray_26));
        getActionBarLayout().getActionbar_title().setText("订单管理");
    }

    @Override
    public void initLoadingLayout() {
    }

    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void initView() {

        jazzPager = (JazzyViewPager) findViewById(R.id.jazzPager);
        tabPageIndicator = (PagerSlidingTabStrip) findViewById(R.id.tabPageIndicator);

        tabPageIndicator.setIsDrawDivider(false);

        adapter = new MaketBKListViewPageAdapter(getSupportFragmentManager());

        jazzPager.setAdapter(adapter);

        // A limit of 3 exceeds the two pages, so once both fragments are created neither is torn
        // down when switching tabs.
        jazzPager.setOffscreenPageLimit(3);

        // The tab strip is bound after the adapter is set and then refreshed so its tabs match the
        // adapter's pages.
        tabPageIndicator.setViewPager(jazzPager);
        tabPageIndicator.notifyDataSetChanged();
    }

    /**
     * The page count comes from titles, so adding a tab needs both a new title and a matching
     * branch in getItem.
     */
    public class MaketBKListViewPageAdapter extends FragmentPagerAdapter {

        private String[] titles = {"完成订单", "退款订单"};

        /**
         * Holds the page the pager last made primary, updated in setPrimaryItem; it is null until
         * the first call.
         */
        private Fragment mCurrentPrimaryItem = null;

        public MaketBKListViewPageAdapter(FragmentManager fm) {
            super(fm);

        }

        public Fragment getmCurrentPrimaryItem() {
            return mCurrentPrimaryItem;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentPrimaryItem = (Fragment) object;
        }

        /**
         * FragmentPagerAdapter tags and looks up its fragments by this id, so using the position
         * keeps each page bound to the fragment first built for it.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets type 2, so a third title added without a new branch
            // would show a second copy of the type 2 list.
            return position == 0 ? MineOrderListFragment.newInstance(1) : MineOrderListFragment.newInstance(2);
        }

        @Override
        public String getPageTitle(int position) {
            // Out-of-range positions return an empty string instead of throwing; for example,
            // position 2 with two titles gives an empty title.
            return position >= 0 && position <= this.getCount() - 1 ? this.titles[position] : "";
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
}
