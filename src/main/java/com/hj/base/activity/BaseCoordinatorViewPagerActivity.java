/*
 * Hosts a screen whose AppBarLayout holds a CollapsingToolbarLayout and an optional tab view above
 * a ViewPager of fragments, and leaves the header, tabs and pages to subclasses. initView finds
 * the views in the content layout, registers the activity as the app bar's offset listener,
 * attaches an inner FragmentPagerAdapter, and then inserts the subclass's head and tab views. The
 * adapter forwards every page query to the activity's abstract methods and records the shown
 * fragment in mCurrentPrimaryItem, which getmCurrentPrimaryItem exposes. The layout setters and
 * check methods work on views found by initView, so they must run after it.
 */
package com.hj.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hj.common.R;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：CoordinatorLayout+AppbarLayout+CollapsingToolbarLayout+ViewPager
 */

public abstract class BaseCoordinatorViewPagerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Written only by MyPagerAdapter.setPrimaryItem, so it stays null until the pager first
     * settles on a page.
     */
    private Fragment mCurrentPrimaryItem = null;
    protected LayoutInflater inflater;
    protected ActionBarLayout actionBarLayout;
    protected LoadingLayout loadingLayout;
    protected MyPagerAdapter adapter;
    protected ViewPager viewpager;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;


    @Override
    @LayoutRes
    public int getAppRootLayoutRes() {
        return -1;
    }

    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        // The content layout must contain views with the ids actionBarLayout, loadingLayout,
        // appBarLayout, collapsingToolbarLayout and viewpager, because the init methods cast
        // findViewById results to those types.
        return R.layout.base_compat_head_viewpage_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initActionBarLayout() {
        // Also handed to the root view delegate, so the delegate and subclasses share the same bar
        // instance.
        actionBarLayout = (ActionBarLayout) findViewById(R.id.actionBarLayout);
        getRootViewDelegate().setActionBarLayout(actionBarLayout);
    }

    @Override
    public void initLoadingLayout() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        getRootViewDelegate().setLoadingLayout((LoadingLayout) findViewById(R.id.loadingLayout));
    }

    @Override
    public void getData(int enumLoadingStyle) {
    }


    /**
     * Empty hook that initView registers; subclasses override it to react as the header collapses,
     * where verticalOffset is 0 when fully expanded and grows negative while collapsing.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }


    /**
     * 设置CollapsingToolbarLayout 挺收起的高度
     *
     * @param minHeight
     */
    public void setCollapsingToolbarLayoutMinHeight(int minHeight) {
        // Silently does nothing when called before initView has found the view.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setMinimumHeight(minHeight);
        }
    }

    /**
     * 设置CollapsingToolbarLayout的滚动标志
     *
     * @param flags
     */
    public void setCollapsingToolbarLayoutScrollFlags(int flags) {
        // Scroll flags apply only when the view sits directly in an AppBarLayout; any other
        // parent's params are left untouched.
        if (collapsingToolbarLayout != null && (collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams)) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(flags);
        }
    }

    /**
     * 示范设置actionBarLayout滚动折叠等模式
     *
     * @param collapseMode
     */
    public void setActionBarLayoutCollapseMode(int collapseMode) {
        // Collapse mode only exists on CollapsingToolbarLayout params, so the bar must be a direct
        // child of that layout for this to take effect.
        if (actionBarLayout != null && (actionBarLayout.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams)) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) actionBarLayout.getLayoutParams();
            layoutParams.setCollapseMode(collapseMode);
        }
    }

    public abstract View getCustomViewpPagerHeadView(LayoutInflater inflater);

    public abstract View getCustomViewpPagerTabView(LayoutInflater inflater);


    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is built before the head and tab views are added, so the pages do not depend
        // on the subclass views being present.
        viewpager.setAdapter(adapter = new MyPagerAdapter(getSupportFragmentManager()));
        //设置缓存页数
        viewpager.setOffscreenPageLimit(4);
        View headView = getCustomViewpPagerHeadView(inflater);
        if (headView != null) {
            // Index 0 puts the head view first among the collapsing layout's children, so it is
            // drawn beneath the action bar that the layout already holds.
            collapsingToolbarLayout.addView(headView, 0);
        }
        View tabView = getCustomViewpPagerTabView(inflater);
        if (tabView != null) {
            // Appended after the CollapsingToolbarLayout, so the tabs sit below the collapsing
            // area; a null return simply means no tab row.
            appBarLayout.addView(tabView);
        }
    }

    /**
     * 检查CollapsingToolbarLayout的子控件，实例化时必须的actionBarLayout
     * 以及tag为"custom"的控件不能删除，其他都可以删除
     */
    protected void checkCollapsingToolbarLayout() {
        List<View> list = new ArrayList<>();
        int collapsingCount = collapsingToolbarLayout.getChildCount();
        for (int i = 0; i < collapsingCount; i++) {
            View v = collapsingToolbarLayout.getChildAt(i);
            // Any non-null tag is cast to String, so children of this layout must carry String
            // tags or none at all.
            if (v instanceof ActionBarLayout || (v.getTag()!=null&&((String) v.getTag()).equals("custom"))){
                continue;
            }
            list.add(v);
        }
        // Removal happens in a second pass because removing by index inside the first loop would
        // shift later children down and skip them.
        for (View v : list) {
            collapsingToolbarLayout.removeView(v);
        }
        list.clear();
    }

    /**
     * 检查AppBarLayout的子控件，实例化时必须的CollapsingToolbarLayout
     * 因为此控件不能删除，其他都可以删除。
     */
    protected void checkAppBarLayout() {
        List<View> list = new ArrayList<>();
        int collapsingCount = appBarLayout.getChildCount();
        for (int i = 0; i < collapsingCount; i++) {
            View v = appBarLayout.getChildAt(i);
            // Keeps only the collapsing layout, so this clears the tab view that initView
            // appended, along with any other added child.
            if (v instanceof CollapsingToolbarLayout) {
                continue;
            }
            list.add(v);
        }
        for (View v : list) {
            appBarLayout.removeView(v);
        }
        list.clear();
    }

    public abstract Fragment getFragmentItem(int position);

    public abstract int getPagerCount();

    public abstract CharSequence getItemPageTitle(int position);


    /**
     * FragmentPagerAdapter builds each fragment's tag from this id and reuses a fragment already
     * in the FragmentManager under that tag; with position as id, a subclass that changes which
     * fragment sits at a position must override this to return a distinct id.
     */
    public long getItemId(int position) {
        return position;
    }

    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    /**
     * Inner class, so its calls reach the outer activity's abstract page methods and its
     * mCurrentPrimaryItem field.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BaseCoordinatorViewPagerActivity.this.getFragmentItem(position);
        }

        @Override
        public int getCount() {
            return BaseCoordinatorViewPagerActivity.this.getPagerCount();
        }

        @Override
        public long getItemId(int position) {
            return BaseCoordinatorViewPagerActivity.this.getItemId(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return BaseCoordinatorViewPagerActivity.this.getItemPageTitle(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            Fragment fragment = (Fragment) object;
            // Acts only when the shown page changes: the old fragment loses its options menu and
            // user-visible hint and the new one gains them, so only one page reports itself as
            // visible at a time.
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
            // Exceptions raised while the base class finishes its pending fragment transaction are
            // printed and swallowed instead of ending the activity.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
