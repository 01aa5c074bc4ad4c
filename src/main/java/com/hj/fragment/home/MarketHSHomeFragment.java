/*
 * Builds a market home screen whose scrolling header shows quote and hot/percent views, both
 * filled by a single MarketApi getMarketHS request, above a seven-page pager of ranking lists.
 * Each page is a MarketIndexFragment configured with a sort field and a sort order, and a tab
 * strip drives the pager and swaps the column label. A pull-to-refresh reloads the header data and
 * also refreshes the ranking page that is currently shown. While the fragment is resumed,
 * MarketRefreshHandler calls onAutoRefresh, which reloads only the header data. The success
 * callback writes into hold views created in getCustomViewpPagerHeadView, so the header has to be
 * built before a response arrives.
 */
package com.hj.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.R;
import com.hj.arouter.ARouterSearchUtil;
import com.hj.base.fragment.BaseCoordinatorViewFragment;
import com.hj.holdview.MarketHSHotPercentHoldView;
import com.hj.holdview.MarketHSViewPagerHoldView;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.market.MarketApi;
import com.hj.market.market.fragment.MarketIndexFragment;
import com.hj.market.market.responseData.MarketHSResponseData;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.MarketRefreshHandler;
import com.hj.widget.interfaces.IOnViewTabChildShow;
import com.hj.widget.viewpager.PagerSlidingTabStrip;

/**
 * 沪深主页
 */
public class MarketHSHomeFragment extends BaseCoordinatorViewFragment implements View.OnClickListener {

    /**
     * Both hold views are created in getCustomViewpPagerHeadView and refilled on every successful
     * getData response.
     */
    private MarketHSViewPagerHoldView viewPagerHoldView;
    private MarketHSHotPercentHoldView hotPercentHoldView;
    /**
     * The three clickable header areas all share this fragment as their click listener; onClick
     * tells them apart by reference.
     */
    private View frame_index1, frame_index2, frame_index3;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The column label above the ranking list, rewritten in onPageSelected so that it names the
     * field the selected page sorts by.
     */
    private TextView tv_precent;
    /**
     * This stays null unless the host activity implements IOnViewTabChildShow; onClick calls it
     * for the first two header areas.
     */
    private IOnViewTabChildShow onViewTabChildShow;
    /**
     * Holds the most recent successful response, replaced on each success.
     */
    private MarketHSResponseData responseData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check means a host activity without the interface leaves the field unset
        // instead of throwing on the cast.
        if (activity instanceof IOnViewTabChildShow) {
            onViewTabChildShow = (IOnViewTabChildShow) activity;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Load-more is turned off because the header data and each ranking page are loaded as a
        // whole, with no paging at this level.
        getRefreshLayout().setEnableRefresh(true);
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().setPullRefreshLListener(new IPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the header request first, then asks the visible ranking page
                // to reload its own list.
                getData(0);
                if (getmCurrentPrimaryItem() instanceof MarketIndexFragment) {
                    MarketIndexFragment fragment = (MarketIndexFragment) getmCurrentPrimaryItem();
                    // The isAdded check skips a page fragment that is not attached, so onRefresh
                    // is not run without a host.
                    if (fragment.isAdded())
                        fragment.onRefresh();
                    }
            }

            @Override
            public void onLoadMore() {
            }
        });
        // This is the first load; pull-refresh and auto-refresh pass the same Type value of 0.
        getData(0);
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(int Type) {
        // Type and loadingLayout are handed to the callback, so the loading state for this request
        // is driven by the base callback.
        AppFactory.getRetrofitUtls().create(MarketApi.class).getMarketHS().enqueue(
                new RetrofitLoadingLayoutCallBack<MarketHSResponseData>(getBaseActivity(), Type, loadingLayout) {
                    @Override
                    public void onSuccessXrz(MarketHSResponseData response) {
                        //行情数据
                        responseData = response;
                        // The whole response goes to the quote view, while the hot/percent view
                        // below receives only its stock-chart part.
                        viewPagerHoldView.initData(response, -1, false);

                        //沪深涨跌，热度
                        hotPercentHoldView.initData(response.getStockChart(), -1, false);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This stops the pull-refresh indicator after the base callback's own
                        // finish handling has run.
                        getRefreshLayout().finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus through the helper; onDestroy makes the same call.
        register(false);
    }

    private void register(boolean isRegister) {
        // Passes the flag straight to EventBusUtils, with this fragment as the subscriber.
        EventBusUtils.register(isRegister, this);
    }


    /**
     * ----------------------------底部viewpager------------------------------------
     */
    @Override
    public int getPagerCount() {
        // The count must match the cases 0 to 6 in getImtePageTitle and getFragmentItem. A
        // position outside that range would get a null title and the default sort.
        return 7;
    }

    @Override
    public CharSequence getImtePageTitle(int position) {
        // This stays null for any position outside 0 to 6.
        String value = null;
        switch (position) {
            case 0:
                value = "涨幅榜";
                break;
            case 1:
                value = "跌幅榜";
                break;
            case 2:
                value = "换手率榜";
                break;
            case 3:
                value = "量比榜";
                break;
            case 4:
                value = "成交额榜";
                break;
            case 5:
                value = "振幅榜";
                break;
            case 6:
                value = "5分钟涨跌幅榜";
                break;
        }
        return value;
    }

    @Override
    public Fragment getFragmentItem(int position) {
        // The defaults are last_px, descending, and each case overrides the field. Only position 1
        // also flips the order, so position 0 gives px_change_rate desc and position 1 gives
        // px_change_rate asc.
        String filterCode = "last_px";
        String orderByCode = "desc";
        switch (position) {
            case 0:
                filterCode = "px_change_rate";
                break;
            case 1:
                filterCode = "px_change_rate";
                orderByCode = "asc";
                break;
            case 2:
                filterCode = "turnover_ratio";
                break;
            case 3:
                filterCode = "vol_ratio";
                break;
            case 4:
                filterCode = "business_balance";
                break;
            case 5:
                filterCode = "amplitude";
                break;
            case 6:
                filterCode = "min5_chgpct";
                break;
        }

        // A new page fragment is built on every call, carrying only the field and order chosen
        // above.
        MarketIndexFragment indexFragment = MarketIndexFragment.newInstance(filterCode, orderByCode);
        return indexFragment;
    }

    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        // The layout is inflated with no parent, and its sizing is left to the host container.
        View layout = inflater.inflate(R.layout.market_fragment_hs_home_head_layout, null);

        // The hold views must exist before any getData success, because the callback calls
        // initData on them directly.
        viewPagerHoldView = new MarketHSViewPagerHoldView(getBaseActivity());
        viewPagerHoldView.initView(layout.findViewById(R.id.frame_market), null);

        hotPercentHoldView = new MarketHSHotPercentHoldView(getBaseActivity());
        hotPercentHoldView.initView(layout.findViewById(R.id.include_1), null);

        frame_index1 = layout.findViewById(R.id.frame_index1);
        frame_index1.setOnClickListener(this);
        frame_index2 = layout.findViewById(R.id.frame_index2);
        frame_index2.setOnClickListener(this);
        frame_index3 = layout.findViewById(R.id.frame_index3);
        frame_index3.setOnClickListener(this);

        return layout;
    }

    @Override
    public View getCustomViewpPagerTabView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.stockdetail_activity_tab_layout, null);
        tv_precent = (TextView) layout.findViewById(R.id.tv_precent);
        tabStrip = (PagerSlidingTabStrip) layout.findViewById(R.id.tab3_strike);
        // The strip is bound to the pager before notifyDataSetChanged, so the tabs are built from
        // the pager's page titles.
        tabStrip.setViewPager(viewpager);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIsDrawDivider(false);
        tabStrip.setShouldExpand(true);
        tabStrip.notifyDataSetChanged();
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These indices follow the same order as getImtePageTitle. For example, selecting
                // page 6 shows the five-minute change label, and the label is not changed for any
                // position outside 0 to 6.
                if (position == 0) {
                    tv_precent.setText("涨幅");
                } else if (position == 1) {
                    tv_precent.setText("跌幅");
                } else if (position == 2) {
                    tv_precent.setText("换手率");
                } else if (position == 3) {
                    tv_precent.setText("量比");
                } else if (position == 4) {
                    tv_precent.setText("成交额");
                } else if (position == 5) {
                    tv_precent.setText("振幅");
                } else if (position == 6) {
                    tv_precent.setText("涨速（5分钟涨幅）");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The tab bar is given a fixed height of 74dp, converted to pixels, as a child of the
        // AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getActivity(), 74));
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    @Override
    public void onClick(View v) {
        if (v == frame_index1) {
            // The arguments are passed to the host's showTabView as given; this throws if the host
            // does not implement IOnViewTabChildShow, because the field is then null.
            onViewTabChildShow.showTabView(3, 2, 0);
        }
        else if (v == frame_index2) {
            onViewTabChildShow.showTabView(0, 2, 0);
        }
        //搜索框
        else if (v == frame_index3) {
            // The third header area opens search instead of switching tabs.
            ARouterSearchUtil.startSearch(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh is registered while the fragment is visible, paused in onPause and removed
        // in onDestroy.
        MarketRefreshHandler.getInstance().addAutoRefresh(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MarketRefreshHandler.getInstance().pauseAutoRefresh(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        register(false);
        MarketRefreshHandler.getInstance().removeAutoRefresh(this);
    }

    //每隔一段时间有新数据更新刷新一次
    public void onAutoRefresh() {
        // Only the header data is reloaded here; unlike a pull-refresh, the current ranking page
        // is not refreshed.
        getData(0);
    }
}
