/*
 * Shows one market index: a header holding rise/fall, indicator and chart panels inside a
 * pull-to-refresh layout, above five tabs with a viewpoint list and four ranking lists. initParams
 * reads the code, name and owned flag from the intent. The head view builds the three hold views
 * from that code and name. getData fetches getMarketIndexDetail and pushes each part of the
 * response into the action bar and the hold views. getData runs on first load, on pull-to-refresh
 * and from onAutoRefresh, and only the loading style differs.
 */
package com.hj.market.market.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.LibApi;
import com.hj.base.activity.BaseCoordinatorViewPagerActivity;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.market.fragment.MarketIndexDetailFninfoFragment;
import com.hj.market.market.fragment.MarketListFragment;
import com.hj.market.market.holdview.MarketIndexDetailRiseFallHoldView;
import com.hj.market.market.responseData.MarketIndexDetailResponse;
import com.hj.market.stock.holdview.StockDetailActionbarHoldView;
import com.hj.market.stock.holdview.StockDetailIndexHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartHoldView;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.DisplayUtil;
import com.hj.utils.MarketRefreshHandler;
import com.hj.utils.ToastUtil;
import com.hj.widget.dialog.CustomDialog;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.viewpager.PagerSlidingTabStrip;

/**
 * 类描述：指数详情
 */
@Route(path = "/market/activity/market/index/detail")
public class MarketIndexDetailActivity extends BaseCoordinatorViewPagerActivity implements View.OnClickListener {
    //标签栏
    private PagerSlidingTabStrip tabStrip;

    //刷新框架
    private AppRefreshLayout refreshLayout;

    //顶部导航栏业务和界面交互类导航栏
    private StockDetailActionbarHoldView actionbarHoldView;

    //涨跌面板
    private MarketIndexDetailRiseFallHoldView fallHoldView;

    //指标
    private StockDetailIndexHoldView indexHoldView;

    //图表
    private StockDetailChartHoldView chartHoldView;

    /**
     * typeCode comes from key_id and is the index code used for the detail request, both kinds of
     * tab fragment, the chart and deletion from the optional list.
     */
    private String typeCode, typeName;
    private boolean isOwn;

    /**
     * Order defines the tabs: getPagerCount, getItemPageTitle and getFragmentItem all index this
     * array.
     */
    private final String[] TITLES = {
            "观点",
            "涨幅榜",
            "跌幅榜",
            "换手率榜",
            "振幅榜"
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * 确认后从自选中删除
     */
    private void delStockOptional() {
        // On confirm, the single code is sent as a JSON array string, so code 000001 becomes
        // ["000001"]. Only a successful reply clears the selected state of the right action-bar
        // icon.
        CustomDialog.showSelectDialog(this, "", "将从自选股票中删除，确认取消自选吗？", "确认", "取消", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {
                AppFactory
                        .getRetrofitUtls()
                        .create(LibApi.class)
                        .requestOptionalStockDel("[\"" + typeCode + "\"]")
                        .enqueue(new RetrofitLoadingLayoutCallBack<String>(0, getLoadingLayout()) {
                            @Override
                            public void onSuccessXrz(String responseData) {
                                ToastUtil.showShortMsg("已取消自选");
                                getActionBarLayout().getActionbar_right_img().setSelected(false);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void initParams() {
        typeCode = getIntent().getStringExtra("key_id");
        typeName = getIntent().getStringExtra("key_name");
        // This is the initial favourite state for the icon; getData replaces it with the server's
        // value once a response arrives.
        isOwn = getIntent().getBooleanExtra("isSelf", false);
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        actionbarHoldView = new StockDetailActionbarHoldView(this, getActionBarLayout(), this);
        actionbarHoldView.updateActionBarTitle(typeName, typeCode);

        getActionBarLayout().getActionbar_right_img().setSelected(isOwn);
    }

    @Override
    public void initLoadingLayout() {
        super.initLoadingLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MarketRefreshHandler registration follows the lifecycle: paused here, re-added in
        // onResume and removed in onDestroy.
        MarketRefreshHandler.getInstance().pauseAutoRefresh(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MarketRefreshHandler.getInstance().addAutoRefresh(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MarketRefreshHandler.getInstance().removeAutoRefresh(this);
    }

    public void onAutoRefresh() {

        // Refreshes only while the subtitle text contains 交易中 and chartHoldView.isOperate() is
        // false. getData(0) reloads the header. Then only the chart type being drawn is refreshed:
        // the time chart for both time modes, the K chart otherwise.
        if (actionbarHoldView.tv_subtitle1.getText().toString().indexOf("交易中") >= 0 && !chartHoldView.isOperate()) {
            getData(0);
            if (chartHoldView.getDrawMode() == EnumDrawMode.timeChart || chartHoldView.getDrawMode() == EnumDrawMode.fivedayTimeChart) {
                chartHoldView.refreshTimeChart();
            } else {
                chartHoldView.refreshKChart();
            }
        }
    }


    @Override
    public void getData(final int enumLoadingStyle) {
        //指数详情页面数据（基本信息、行情信息、基本面信息汇总在一个接口上）
        AppFactory.getRetrofitUtls();
        RetrofitUtils
                .getInstance()
                .create(MarketApi.class)
                .getMarketIndexDetail(typeCode)
                .enqueue(new RetrofitLoadingLayoutCallBack<MarketIndexDetailResponse>(enumLoadingStyle, loadingLayout) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation when the request finishes, so
                        // refreshLayout must already be assigned by initView.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccessXrz(MarketIndexDetailResponse responseData) {
                        //更新顶部导航栏内容
                        actionbarHoldView.updateActionBarContent(responseData.getMarketDetails());

                        //收藏
                        isOwn = responseData != null && responseData.getMarketExChange() != null && responseData.getMarketExChange().isPersonalOwn();
                        getActionBarLayout().getActionbar_right_img().setSelected(isOwn);

                        chartHoldView.initData(new StockDetailChartModel(null), -1, false);
                        // These hold views are built in getCustomViewpPagerHeadView, which must
                        // have run before any response arrives.
                        indexHoldView.initData(responseData.getStockDetailIndexModel(), -1, false);
                        fallHoldView.initData(responseData.getMarketExChange(), -1, false);
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();

        refreshLayout = (AppRefreshLayout) findViewById(R.id.appRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; load-more stays off and its callback is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setPullRefreshLListener(new IPullRefreshListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {

            }
        });


        // The first load uses style 1, the same as a manual pull.
        getData(1);
    }

    @Override
    public int getPagerCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getItemPageTitle(int position) {
        // There is no bounds check, so position must be 0 to 4.
        return TITLES[position];
    }

    @Override
    public Fragment getFragmentItem(int position) {
        Fragment f;
        if (position == 0) {
            f = MarketIndexDetailFninfoFragment.newInstance(typeCode);
        } else {
            // Tab positions map to list types as 1 to 0, 2 to 1, 3 to 3 and 4 to 2. The turnover
            // tab at position 3 asks for type 3, and the amplitude tab at position 4 asks for type
            // 2.
            int type = 0;
            if (position == 1) type = 0;
            else if (position == 2) type = 1;
            else if (position == 3) type = 3;
            else if (position == 4) type = 2;
            f = MarketListFragment.newInstance(typeCode, type);
        }

        return f;
    }

    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.market_activity_head_layout, null);


        fallHoldView = new MarketIndexDetailRiseFallHoldView(this);
        fallHoldView.initView(headView.findViewById(R.id.stockdetail_frame_fall), null);

        indexHoldView = new StockDetailIndexHoldView(this, 1);
        indexHoldView.initView(headView.findViewById(R.id.stockdetail_frame_index), null);

        // The chart uses typeCode and typeName, so initParams must run before this head view is
        // built.
        chartHoldView = new StockDetailChartHoldView(this, typeCode, typeName, null, null);
        chartHoldView.initView(headView.findViewById(R.id.stockdetail_frame_chart), null);

        return headView;
    }

    /**
     * 初始化标签栏
     */
    @Override
    public View getCustomViewpPagerTabView(LayoutInflater inflater) {
        View tabView = inflater.inflate(R.layout.stockdetail_activity_tab_layout, null);

        tabStrip = (PagerSlidingTabStrip) tabView.findViewById(R.id.tab3_strike);
        // Binds the strip to the viewpager inherited from the base activity.
        tabStrip.setViewPager(viewpager);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIsDrawDivider(false);
        tabStrip.setShouldExpand(true);
        tabStrip.notifyDataSetChanged();

        // Width -1 is MATCH_PARENT; height is 42 dp converted to pixels for this screen.
        tabView.setLayoutParams(new AppBarLayout.LayoutParams(-1, DisplayUtil.dpToPx(this, 42)));
        return tabView;
    }

    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        return R.layout.market_activity_port_layout;
    }

    @Override
    public void initContentLayout() {
        // Sets the layout directly, without calling super.initContentLayout.
        setContentView(getContentLayoutRes());
    }
}
