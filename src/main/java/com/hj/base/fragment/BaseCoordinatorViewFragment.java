/*
 * Builds a screen with a collapsing header above a ViewPager of child fragments, using a fixed
 * content layout built around an AppBarLayout. initView looks up the views and reuses the
 * activity's action bar. It then strips the layout's placeholder children and inserts the
 * subclass's header into the CollapsingToolbarLayout and its tab view into the AppBarLayout. The
 * inner adapter takes pages, titles, count and ids from the abstract methods, and records the page
 * on screen in mCurrentPrimaryItem. The height, scroll-flag and collapse-mode setters do nothing
 * until initView has filled the fields they check.
 */
package com.hj.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hj.common.R;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用AppBarLayout和CollapsingToolbarLayout实现了头部 和 ViewPage 的上下滑动
 */
public abstract class BaseCoordinatorViewFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    protected ActionBarLayout actionBarLayout;
    protected LoadingLayout loadingLayout; // 加载连接超时 or 没有网络 or 加载中 等的提示图层
    protected AppRefreshLayout appRefreshLayout; // 刷新布局

    protected LayoutInflater inflater;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected ViewPager viewpager;
    protected MyPagerAdapter adapter;

    @Override
    @LayoutRes
    public int getAppRootLayoutRes() {
        // -1 is not a layout id, so what the root becomes is left to
        // AppRootViewDelegate.createAppRootView.
        return -1;
    }

    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        return R.layout.base_compat_head_viewpage_layout;
    }

    @Override
    public void initParams() {
    }


    @Override
    public void initActionBarLayout() {
        // Requires a BaseActivity host: getBaseActivity returns null otherwise, and this call
        // would then throw.
        actionBarLayout = getBaseActivity().getActionBarLayout();
        getRootViewDelegate().setActionBarLayout(actionBarLayout);
    }

    @Override
    public void initLoadingLayout() {
        // BaseFragment.onCreateView calls this before initView, while both fields are still null.
        // initView calls it again after the lookups, so the delegate ends up holding this layout's
        // loading and refresh views.
        getRootViewDelegate().setLoadingLayout(loadingLayout);
        getRootViewDelegate().setRefreshLayout(appRefreshLayout);
    }

    @Override
    public void initView(View view) {
        // The view handed in is used directly as the content group, so it must be a ViewGroup.
        appContentLayout = (ViewGroup) view;
        loadingLayout = view.findViewById(R.id.loadingLayout);
        appRefreshLayout = view.findViewById(R.id.appRefreshLayout);
        initActionBarLayout();
        initLoadingLayout();

        inflater = LayoutInflater.from(getBaseActivity());
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);

        appBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsingToolbarLayout);
        // The screen's action bar serves this fragment, so the layout's own one goes.
        collapsingToolbarLayout.removeView(view.findViewById(R.id.actionBarLayout));
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // Pages are added through this fragment's child FragmentManager, not the activity's
        // manager.
        viewpager.setAdapter(adapter = new MyPagerAdapter(getChildFragmentManager()));
        // Keeps four pages on each side of the current one alive, so moving within that range does
        // not recreate their views.
        viewpager.setOffscreenPageLimit(4);
        // The clearing runs before the header and tab views are added, so those new views are not
        // removed by it.
        checkCollapsingToolbarLayout();
        checkAppBarLayout();
        View headView = getCustomViewpPagerHeadView(inflater);
        if (headView != null) {
            // Index 0 puts the header first, so later children are drawn over it.
            collapsingToolbarLayout.addView(headView, 0);
        }

        // A null tab view means the AppBarLayout holds only the collapsing layout.
        View tabView = getCustomViewpPagerTabView(inflater);
        if (tabView != null) {
            // Added after the collapsing layout, so the tabs sit below the header in the
            // AppBarLayout's vertical stack.
            appBarLayout.addView(tabView);
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    public abstract View getCustomViewpPagerHeadView(LayoutInflater inflater);

    public abstract View getCustomViewpPagerTabView(LayoutInflater inflater);

    public abstract Fragment getFragmentItem(int position);

    public abstract CharSequence getImtePageTitle(int position);

    public abstract int getPagerCount();


    // 移除除ActionBarLayout和tag为"custom"之外的子View
    protected void checkCollapsingToolbarLayout() {
        // Children are collected first and removed afterwards, because removing inside the loop
        // would shift the indices and skip views. Any non-null tag must be a String, or the cast
        // throws.
        int collapsingCount = collapsingToolbarLayout.getChildCount();
        List<View> list = new ArrayList<>();
        for (int i = 0; i < collapsingCount; i++) {

            View v = collapsingToolbarLayout.getChildAt(i);
            if (v instanceof ActionBarLayout) {

            } else if (v.getTag() != null && ((String) v.getTag()).equals("custom")) {

            } else {
                list.add(v);
            }
        }
        for (View v : list) {
            collapsingToolbarLayout.removeView(v);
        }
        list.clear();
    }

    protected void checkAppBarLayout() {
        // Only CollapsingToolbarLayout children survive; any other child left in the layout is
        // removed before the tab view is added.
        int collapsingCount = appBarLayout.getChildCount();
        List<View> list = new ArrayList<>();
        for (int i = 0; i < collapsingCount; i++) {
            View v = appBarLayout.getChildAt(i);
            if (v instanceof CollapsingToolbarLayout) {

            } else {
                list.add(v);
            }
        }
        for (View v : list) {
            appBarLayout.removeView(v);
        }
        list.clear();
    }

    /**
     * Ids equal positions, so FragmentPagerAdapter tags and finds each page by its index; page 2
     * gets id 2.
     */
    public long getItemId(int position) {
        return position;
    }

    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    /**
     * Shared by the adapter and getmCurrentPrimaryItem; null until the pager first sets a primary
     * item.
     */
    private Fragment mCurrentPrimaryItem = null;

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentItem(position);
        }


        @Override
        public int getCount() {
            return getPagerCount();
        }

        @Override
        public long getItemId(int position) {
            return BaseCoordinatorViewFragment.this.getItemId(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return BaseCoordinatorViewFragment.this.getImtePageTitle(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Hints change only when the object differs from the recorded one, so repeated calls
            // for the same page do nothing. For example, moving from page 0 to page 1 sets page
            // 0's hints to false and page 1's to true.
            super.setPrimaryItem(container, position, object);
            Fragment fragment = ((Fragment) object);
            if (fragment != mCurrentPrimaryItem) {
                if (mCurrentPrimaryItem != null) {
                    mCurrentPrimaryItem.setMenuVisibility(false);
                    mCurrentPrimaryItem.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
                mCurrentPrimaryItem = fragment;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                // Exceptions thrown while the pager commits its fragment transaction are printed
                // and not rethrown.
                super.finishUpdate(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void getData(int enumLoadingStyle) {
    }

    public void setCollapsingToolbarLayoutMinHeight(int minHeight) {
        // Does nothing before initView has assigned collapsingToolbarLayout.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setMinimumHeight(minHeight);
        }
    }


    public void setCollapsingToolbarLayoutScrollFlags(int flags) {
        if (collapsingToolbarLayout != null) {
            // The flags apply only while the collapsing layout is a direct child of an
            // AppBarLayout, which gives it AppBarLayout.LayoutParams.
            if (collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams) {

                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                layoutParams.setScrollFlags(flags);
            }
        }
    }

    public void setActionBarLayoutCollapseMode(int collapseMode) {
        if (actionBarLayout != null) {
            // Applies only when the action bar's params come from a CollapsingToolbarLayout
            // parent.
            if (actionBarLayout.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams) {
                CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) actionBarLayout.getLayoutParams();
                layoutParams.setCollapseMode(collapseMode);
            }
        }

    }
}
