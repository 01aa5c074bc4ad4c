/*
 * Base activity for screens built on a CoordinatorLayout with a collapsing app bar above a single
 * content fragment. It skips the shared root wrapper and uses a fixed content layout, so it finds
 * the action bar and loading views directly and hands them to the root view delegate. initView
 * runs last in the base onCreate: it registers for app bar offset changes and puts the subclass
 * header into the collapsing toolbar and the fixed view into the app bar. It then adds the
 * fragment from genralFragment into frame_content unless isStartInitFragment was cleared
 * beforehand.
 */
package com.hj.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hj.common.R;
import com.hj.widget.view.ActionBarLayout;
import com.hj.widget.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CoordinatorLayout ViewPager Activity
 * 1.Define root view use CoordinatorLayout
 * 2.Define Appbar layout
 * 3.Define Scroll layout Appbar scroll listen offset
 * 4.Define content layout use fragment
 */
public abstract class BaseCoordinatorFragmentActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * start init show fragment
     */
    protected boolean isStartInitFragment = true;

    /**
     * CoorDinatorLayout layout AppBarLayout
     */
    protected AppBarLayout appBarLayout;

    /**
     * loading layout for show loading status
     */
    protected LoadingLayout loadingLayout;

    /**
     * CollapsingToolbarLayout
     */
    protected CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * 内容区域Container
     */
    private FrameLayout frame_content;

    /**
     * actionBarLayout
     */
    protected ActionBarLayout actionBarLayout;

    /**
     * 系统的填充服务
     */
    protected LayoutInflater inflater;

    /**
     * 当前主要的Frame
     */
    private Fragment mCurrentPrimaryItem = null;

    /**
     * {@link IActivityStartPageConfig}
     *
     * @return 根视图的布局id
     */
    @Override
    @LayoutRes
    public int getAppRootLayoutRes() {
        // Returning -1 makes the root view delegate return null, so setContentView shows the
        // content layout directly with no shared wrapper.
        return -1;
    }

    /**
     * {@link IActivityStartPageConfig}
     *
     * @return 内容视图的布局id
     */
    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        // This layout must provide the actionBarLayout, loadingLayout, appBarLayout,
        // collapsingToolbarLayout and frame_content ids that the methods below look up.
        return R.layout.base_compat_coordinator_fragment_layout;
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
        actionBarLayout = findViewById(R.id.actionBarLayout);
        // Passing the bar to the delegate installs its back click handling, since no wrapper
        // inflation did that here.
        getRootViewDelegate().setActionBarLayout(actionBarLayout);
    }

    @Override
    public void initLoadingLayout() {
        loadingLayout = findViewById(R.id.loadingLayout);
        // The field and the delegate each get the result of a separate lookup of the same id.
        getRootViewDelegate().setLoadingLayout(findViewById(R.id.loadingLayout));
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void initView() {
        this.inflater = LayoutInflater.from(this);
        appBarLayout = findViewById(R.id.appBarLayout);
        // Registers this activity for offset callbacks; subclasses override onOffsetChanged to
        // react to the app bar's scroll offset.
        appBarLayout.addOnOffsetChangedListener(this);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        //设置headView
        View headView = getCustomViewpPagerHeadView(inflater);
        if (headView != null) {
            // Index 0 places the header before the existing children, so they are drawn on top of
            // it.
            collapsingToolbarLayout.addView(headView, 0);
        }
        //添加TabLayout
        View tabsView = getCustomFixedView(inflater);
        if (tabsView != null) {
            // Appended after the app bar's existing children, which puts it below the collapsing
            // toolbar.
            appBarLayout.addView(tabsView);
        }

        // A subclass can clear the flag before initView, for example in initParams (which runs
        // earlier), and then call initFragment itself later.
        if(isStartInitFragment){
            initFragment();
        }

    }

    /**
     * 检查CollapsingToolbarLayout的子Layout
     * 剔除不用的layout 保留 CollapsinToolbarLayout的子项目
     * LinearLayout 添加 @type+custom
     */
    protected void checkCollapsingToolbarLayout() {
        // Collects every child that is neither an ActionBarLayout nor tagged "custom", then
        // removes them after the loop so child indices stay valid while iterating.
        List<View> viewList = new ArrayList<>();
        int childCount = collapsingToolbarLayout.getChildCount();
        View childView = null;
        for (int i = 0; i < childCount; i++) {
            childView = collapsingToolbarLayout.getChildAt(i);
            boolean isGoodChild = (childView instanceof ActionBarLayout);
            if (!isGoodChild) {
                if (childView.getTag() == null || !((String) childView.getTag()).equals("custom")) {
                    viewList.add(childView);
                }
            }
        }
        for (View view : viewList) {
            collapsingToolbarLayout.removeView(view);
        }
        viewList.clear();
    }

    /**
     * 检查appbar中的其他组件
     * 剔除非CollapsingToolbarLayout的组件
     */
    protected void checkAppBarLayout() {

        // Keeps only CollapsingToolbarLayout children, so this also removes any view that initView
        // added from getCustomFixedView.
        List<View> viewList = new ArrayList<>();
        int childCount = appBarLayout.getChildCount();
        View childView = null;
        for (int i = 0; i < childCount; i++) {
            childView = appBarLayout.getChildAt(i);
            boolean isGoodChild = childView instanceof CollapsingToolbarLayout;
            if (!isGoodChild) {
                viewList.add(childView);
            }
        }
        for (View view : viewList) {
            appBarLayout.removeView(view);
        }
        viewList.clear();
    }

    /**
     * get current primary item use to complete
     *
     * @return
     */
    public Fragment getmCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    /**
     * get data
     *
     * @param enumLoadingStyle
     */
    @Override
    public void getData(int enumLoadingStyle) {

    }

    /**
     * define start init fragment
     */
    protected void initFragment(){
       // Added with no tag and no back stack entry; a fragment already in the container, as
       // after a restore, is kept instead of adding a second one.
       Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_content);
       if (f == null) {
           f = genralFragment();
           getSupportFragmentManager().beginTransaction().add(R.id.frame_content,f)
                   .commitAllowingStateLoss();
       }
       mCurrentPrimaryItem = f;
    }

    /**
     * abstract fragment to use to show info;
     *
     * @return
     */
    public abstract Fragment genralFragment();

    /**
     * 设置位于Toolbar下方的自定义头部分
     * 注意必须设置@type+custom 属性
     *
     * @param inflater
     * @return 返回需要添加的customView
     */
    public abstract View getCustomViewpPagerHeadView(LayoutInflater inflater);

    /**
     * 设置固定位置的组件，比如常用的TabLayout
     *
     * @param inflater
     * @return
     */
    public abstract View getCustomFixedView(LayoutInflater inflater);

    /**=========================================================================
     * 对应的
     * CoordinatorLayout,AppBarLayout,CollapsingToolbarLayout各个组件的使用
     *======================================================================*/

    /**
     * collapsingToolbarLayout setting min height
     *
     * @param minHeight
     */
    public void setCollapsingToolbarLayoutMinHeight(int minHeight) {
        if (collapsingToolbarLayout != null) {
            // Has no effect before initView has looked up the collapsing toolbar.
            collapsingToolbarLayout.setMinimumHeight(minHeight);
        }
    }

    /**
     * setting CollapsinToolbarLayout的ScrollFlags
     * collapsingToolbarLayout Update show and layout change
     *
     * @param scrollFlag
     */
    public void setCollapsingToolbarLayoutScrollFlags(int scrollFlag) {
        // The flags are applied only when the collapsing toolbar is a direct child of an
        // AppBarLayout; otherwise the call is ignored.
        if (collapsingToolbarLayout != null && (collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams)) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            lp.setScrollFlags(scrollFlag);
        }
    }

    /**
     * setting ActionBarLayout中的mode
     *
     * @param collapseMode<br></>
     *                           CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF<br></>
     *                           CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX<br></>
     *                           CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
     */
    public void setActionBarLayoutCollapseMode(int collapseMode) {
        // The mode is applied only when the action bar is a direct child of a
        // CollapsingToolbarLayout; otherwise the call is ignored.
        if (actionBarLayout != null && (actionBarLayout.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams)) {
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) actionBarLayout.getLayoutParams();
            lp.setCollapseMode(collapseMode);
        }
    }


}
