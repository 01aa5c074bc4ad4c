/*
 * Subscription tab with a four-tab pager under an action bar that has a search icon and a message
 * icon with a badge. Unlike its parent, it takes the tab strip from its own content layout, styles
 * it, and only then lets the base initView bind it to the pager.
 */
package com.hj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hj.R;
import com.hj.fragment.home.MarketBKHomeFragment;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.viewpager.PagerSlidingTabStrip;

public class MainTab3Fragment extends BaseActionBarViewPagerTabFragment {
    /**
     * Four titles, so the pager has four pages.
     */
    private static final String[] titles = {"策略","专栏", "课程", "达人"};
    private ImageView img_search;
    @Override
    public String getXrzActionBarTitle() {
        return "";
    }

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.main_home_root_subscribe;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_tabstrip_viewpager_layout;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initActionBarLayout() {
        ActionBarLayout actionBarLayout = getActionBarLayout();
        if (null != actionBarLayout){
            actionBarLayout.getFractionBg(0f);
            actionBarLayout.getActionbar_left_tv().setText("我的订阅");
            View actionbarRightView = getLayoutInflater().inflate(R.layout.actionbar_two_icon_layout, null);
            // The two-icon layout is added without clearing the right area first.
            actionBarLayout.getActionbar_right_layout().addView(actionbarRightView);
            // The view with id img_help is given the search icon and acts as the search button.
            img_search = (ImageView) actionbarRightView.findViewById(R.id.img_help);
            img_search.setImageResource(R.drawable.icon_actionbar_seacher);
            img_search.setOnClickListener(this);
            actionbarRightView.findViewById(R.id.img_message).setOnClickListener(this);
            tv_message_number = (TextView) actionbarRightView.findViewById(R.id.tv_message_number);
            tv_message_number.setOnClickListener(this);
        }
    }

    @Override
    public void initView(View view) {
        // The strip must be assigned before super.initView, because the base binds it to the pager
        // there.
        tabPageIndicator = (PagerSlidingTabStrip) view.findViewById(R.id.tabPageIndicator);
        tabPageIndicator.setBackgroundResource(R.color.transparent);
        tabPageIndicator.setTextColorResource(R.color.white);
        tabPageIndicator.setSelectTextColorResource(R.color.white);
        tabPageIndicator.setUnderlineHeight(0);
        super.initView(view);
        // These are set after the base has bound the strip to the pager.
        tabPageIndicator.setDelegateTabClickListener(this);
        tabPageIndicator.setIsDrawDivider(false);
        tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // Every position gets a new MarketBKHomeFragment, so all four tabs show the same kind of
        // page.
        MarketBKHomeFragment fragment = new MarketBKHomeFragment();
        return fragment;
    }

}
