/*
 * Adviser home page built on a collapsing app bar. The header shows the avatar, name, licence
 * number and a flow of tag chips, and a three-tab pager below it holds viewpoint, column and
 * course fragments. onCreate starts a detail request whose callback fills the header views that
 * getCustomViewpPagerHeadView created. As the app bar scrolls, onOffsetChanged turns the offset
 * into a 0–1 fraction for the action bar background. It also stores the offset so
 * setCurrentFragmentLoadingLayout can set the current fragment's loading-layout bottom padding. A
 * tab change recomputes that padding as well.
 */
package com.hj.fnuser.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.arouter.ARouterFnuserUtil;
import com.hj.base.activity.BaseCoordinatorViewPagerActivity;
import com.hj.base.fragment.BaseFragment;
import com.hj.fnuser.FnuserApi;
import com.hj.fnuser.R;
import com.hj.fnuser.fragment.AdviserCourseFragment;
import com.hj.fnuser.fragment.AdviserInfoFragment;
import com.hj.fnuser.fragment.AdviserSpecialFragment;
import com.hj.fnuser.responseData.AdviserDetailResponseData;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.circleImage.CircleImageView;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.viewpager.PagerSlidingTabStrip;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 达人详情
 */
@Route(path = "/fnuser/activity/adviser/detail")
public class AdviserDetailActivity extends BaseCoordinatorViewPagerActivity implements View.OnClickListener {
    /**
     * Tab titles; getPagerCount uses this length, so adding a title also needs a matching branch
     * in getFragmentItem.
     */
    private static final String[] titles = {"观点", "专栏", "课程"};
    private String adviserId;
    private TagAdapter adapter;
    private TagFlowLayout flowLayout;
    private CircleImageView head_circleImageView;
    private TextView head_tv_name, head_tv_desc;
    private AppRefreshLayout appRefreshLayout;
    private PagerSlidingTabStrip pagerSlidingTabStrip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the head views assigned in getCustomViewpPagerHeadView are
        // expected to exist by the time the response arrives.
        getData(1);

    }

    @Override
    public void initParams() {
        super.initParams();
        adviserId = getIntent().getStringExtra("key_id");
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        actionBarLayout.setBgBackgroundResource(R.color.colorPrimary, R.color.colorPrimary);
        actionBarLayout.getActionbar_back_layout();
        actionBarLayout.getActionbar_title().setText("达人主页");

    }

    @Override
    public void initLoadingLayout() {
        super.initLoadingLayout();
        // Assumes the loading layout's params are MarginLayoutParams; the top margin keeps it
        // below the action bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loadingLayout.getLayoutParams();
        params.topMargin = actionBarLayout.getActionBarHeight();
    }

    @Override
    public void initView() {
        super.initView();
        //设置折叠后的最小高度
        collapsingToolbarLayout.setMinimumHeight(actionBarLayout.getActionBarHeight());

        appRefreshLayout = findViewById(R.id.appRefreshLayout);
        appRefreshLayout.setBackgroundResource(R.color.color_f4f6fd);
        appRefreshLayout.setEnableRefresh(false);//禁止刷新
        appRefreshLayout.setEnableLoadMore(false);//禁止加载更多

        appBarLayout.setBackgroundResource(R.color.transparent);

        // Uses the tab strip created in getCustomViewpPagerTabView, so that method must already
        // have run.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置loadingLayout的位置
                setCurrentFragmentLoadingLayout();


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void getData(int enumLoadingStyle) {
        super.getData(enumLoadingStyle);

        //获取详情
        AppFactory.getRetrofitUtls().create(FnuserApi.class).getAdviserDetail(adviserId).enqueue(new RetrofitLoadingLayoutCallBack<AdviserDetailResponseData>(this, enumLoadingStyle, getLoadingLayout()) {

            @Override
            public void onSuccessXrz(AdviserDetailResponseData responseData) {
                if (responseData != null) {
                    head_circleImageView.displayImage(responseData.getAdviserAvatar());
                    head_tv_name.setText(responseData.getAdviserName());
                    // INVISIBLE rather than GONE keeps the line's space in the header when there
                    // is no licence number.
                    head_tv_desc.setVisibility(StringUtil.isNullOrEmpty(responseData.getNumber()) ? View.INVISIBLE : View.VISIBLE);
                    head_tv_desc.setText("执业编号：" + responseData.getNumber());

                    // Tags are cleared before refilling, so a response with no tags empties the
                    // flow layout instead of leaving the old chips.
                    adapter.getmTagDatas().clear();
                    if (responseData.getTags() != null && responseData.getTags().size() > 0) {
                        adapter.getmTagDatas().addAll(responseData.getTags());
                    }
                    adapter.notifyDataChanged(true);
                }
            }

        });
    }

    @Override
    public int getPagerCount() {
        return titles.length;
    }

    @Override
    public CharSequence getItemPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getFragmentItem(int position) {
        // Positions 0, 1 and 2 map to the viewpoint, column and course fragments; any other
        // position falls back to the viewpoint fragment.
        return position == 0 ? AdviserInfoFragment.newInstance(adviserId) : (position == 1 ? AdviserSpecialFragment.newInstance(adviserId) : position == 2 ? AdviserCourseFragment.newInstance(adviserId) : AdviserInfoFragment.newInstance(adviserId));
    }

    /**
     * viewpager的头部
     *
     * @param inflater
     * @return
     */
    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.adviser_detail_activity_head, null);

        head_circleImageView = view.findViewById(R.id.circleImageView);
        head_circleImageView.setOnClickListener(this);
        head_tv_name = view.findViewById(R.id.tv_name);
        head_tv_name.setOnClickListener(this);
        head_tv_desc = view.findViewById(R.id.tv_desc);
        flowLayout = view.findViewById(R.id.flowlayout);

        adapter = new TagAdapter<String>(){
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = null;
                // A null tag yields a null view, since no chip is inflated for it.
                if (data != null) {
                    tv = (TextView) getLayoutInflater().inflate(R.layout.adviser_detail_item_tag, null);
                    tv.setText(data);
                }
                return tv;
            }
        };
        // Leaves no tag pre-selected when the flow layout first binds.
        adapter.getPreCheckedList().clear();

        flowLayout.setAdapter(adapter);

        return view;
    }

    /**
     * viewpager的选项
     *
     * @param inflater
     * @return
     */
    @Override
    public View getCustomViewpPagerTabView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.adviser_detail_activity_tab, null);

        pagerSlidingTabStrip = view.findViewById(R.id.pagerSlidingTabStrip);
        pagerSlidingTabStrip.setBackgroundResource(R.color.transparent);
        pagerSlidingTabStrip.setViewPager(viewpager);

        return view;
    }

    /**
     * Scroll range of the header, with -1 meaning it has not been measured yet.
     */
    private float appbarLayoutMaxOffsetHeight = -1;
    /**
     * Latest app bar offset: 0 when fully expanded and negative as the bar collapses.
     */
    private int verticalOffset = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // Recomputed on each call until it comes out positive, so a call made before layout, when
        // heights read 0, does not fix a bad value.
        if (appbarLayoutMaxOffsetHeight <= 0) {
            //获取最大的高度
            appbarLayoutMaxOffsetHeight = appBarLayout.getMeasuredHeight() - pagerSlidingTabStrip.getMeasuredHeight() - actionBarLayout.getActionBarHeight();
        }
        // Example: app bar 600px, tab strip 100px and action bar 150px give a range of 350, and an
        // offset of -175 gives a fraction of 0.5.
        float fraction = Math.abs((float) verticalOffset / appbarLayoutMaxOffsetHeight);
        LogUtil.i("FnuserDetailActivity onOffsetChanged verticalOffset:" + verticalOffset + ",appbarLayoutMaxOffsetHeight:" + appbarLayoutMaxOffsetHeight + ",fraction:" + fraction);

        actionBarLayout.getFractionBg(fraction);

        // Stored so that a later tab change can reuse the latest offset when it sets the padding.
        this.verticalOffset = verticalOffset;
        //设置loadingLayout的位置
        setCurrentFragmentLoadingLayout();

    }

    /**
     * 设置当前loadingLayout位置
     */
    private void setCurrentFragmentLoadingLayout() {
        // The cast assumes every pager fragment extends BaseFragment; fragments that are null or
        // not yet added are skipped.
        BaseFragment baseFragment = (BaseFragment) getmCurrentPrimaryItem();
        if (baseFragment != null && baseFragment.isAdded())
            baseFragment.setLoadingLayoutPadding(0, 0, 0, (int) (appbarLayoutMaxOffsetHeight + verticalOffset));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping either the avatar or the name opens the adviser info page for the same adviser
        // id.
        if (id == R.id.circleImageView || id == R.id.tv_name) {
            ARouterFnuserUtil.startAdviserInfo(this, adviserId);
        }
    }
}
