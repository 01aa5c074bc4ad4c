/*
 * Shows one stock's detail page: an action bar with the name and quote state, an index header and
 * a chart above six tabs, a button that adds the stock to or removes it from the user's watchlist,
 * and a bottom bar that mirrors a market index board. initParams reads the stock from the intent.
 * initView builds the views and requests both the zen permission data and the detail data. Each
 * detail response refreshes the title, chart, header, watchlist button and 盘口 tab. The activity
 * registers with MarketRefreshHandler between onResume and onPause, and an EventBus pay-success
 * event unlocks the zen chart.
 */
package com.hj.market.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.google.android.material.appbar.AppBarLayout;
import com.hj.AppFactory;
import com.hj.AppUser;
import com.hj.LibApi;
import com.hj.arouter.ARouteLoginUtil;
import com.hj.base.activity.BaseCoordinatorViewPagerActivity;
import com.hj.base.fragment.BaseFragment;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.fragment.StockDetailAnnounceFragment;
import com.hj.market.stock.fragment.StockDetailCapFragment;
import com.hj.market.stock.fragment.StockDetailDialogFragment;
import com.hj.market.stock.fragment.StockDetailFinanceFragment;
import com.hj.market.stock.fragment.StockDetailFundFragment;
import com.hj.market.stock.fragment.StockDetailIntroductionFragment;
import com.hj.market.stock.fragment.StockDetailTopLineFragment;
import com.hj.market.stock.holdview.StockDetailActionbarHoldView;
import com.hj.market.stock.holdview.StockDetailIndexHoldView;
import com.hj.market.stock.holdview.StockDetailMarketHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartControlHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartHoldView;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.market.stock.responseData.StockDetailResponseData;
import com.hj.market.stock.responseData.StockDetailZenQueryResponseData;
import com.hj.protocol.IPullRefreshListener;
import com.hj.utils.ConfigManager;
import com.hj.utils.DisplayUtil;
import com.hj.utils.EventBusUtils;
import com.hj.utils.MarketRefreshHandler;
import com.hj.utils.NetworkHttpUtil;
import com.hj.utils.ToastUtil;
import com.hj.widget.view.AppRefreshLayout;
import com.hj.widget.view.CustomDialog;
import com.hj.widget.viewpager.PagerSlidingTabStrip;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 股票详情子页面
 * 1、头条 2、公告 3、资金  4、盘口 5、财务 6、简况
 **/
@Route(path = "/market/activity/stock/detail")
public class StockDetailActivity extends BaseCoordinatorViewPagerActivity implements View.OnClickListener,StockDetailChartControlHoldView.ShowZenEvent, StockDetailMarketHoldView.StockDetailMarketEvent{
    /**
     * Tab titles; their order matches the position mapping in getFragmentItem, and their count
     * sets getPagerCount.
     */
    private CharSequence[] mTitles = {"头条", "公告", "资金", "盘口","财务","简况"};

    private AppRefreshLayout refreshLayout;
    private String stockCode;
    private String stockName,stockCodes,stockNames;
    /**
     * Initial watchlist state from the isSelf extra; each detail response replaces it with the
     * server's isPersonalOwn value.
     */
    private boolean isOwn = false;

    private View frame_bottom_index;
    private StockDetailMarketHoldView marketHoldView;
    private TextView tv_index, tv_indexValue, tv_index_label;

    private View frame_add;
    private TextView tv_add;
    private View iv_add;
    private View frame_board;

    private StockDetailActionbarHoldView actionbarHoldView;
    private StockDetailIndexHoldView indexHoldView;
    private StockDetailChartHoldView chartHoldView;

    private StockDetailIndexModel indexModel;
    /**
     * Kept so later getData results can push new quote data into the 盘口 tab; it stays null until
     * that tab's fragment is created.
     */
    private StockDetailCapFragment capFragment;

    private PagerSlidingTabStrip tabStrip;

    /**
     * Zen permission data from zenQuery; it stays null until that request succeeds.
     */
    public StockDetailZenQueryResponseData zenQueryResponseData;
    private ConfigManager configManager;

    @Override
    @LayoutRes
    public int getContentLayoutRes() {
        return R.layout.stockdetail_activity_port_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus so onSuccessEvent receives PaySuccessEvent; onDestroy
        // unregisters it.
        EventBusUtils.register(true, this);
    }

    @Override
    public void initContentLayout() {
        setContentView(getContentLayoutRes());
    }

    @Override
    public void initParams() {
        stockCode = this.getIntent().getStringExtra("key_stockCode");
        stockName = this.getIntent().getStringExtra("key_stockName");
        stockCodes=this.getIntent().getStringExtra("stockCodes");
        stockNames=this.getIntent().getStringExtra("stockNames");
        isOwn=this.getIntent().getBooleanExtra("isSelf",false);
        configManager = new ConfigManager(this);
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();

        actionbarHoldView = new StockDetailActionbarHoldView(this,actionBarLayout, this);
        actionbarHoldView.updateActionBarTitle(stockName, stockCode);
        // The selected state of the right action-bar image reflects whether the stock is in the
        // watchlist.
        actionBarLayout.getActionbar_right_img().setSelected(isOwn);
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView() {
        super.initView();

        frame_add = findViewById(R.id.frame_add);
        frame_add.setOnClickListener(this);
        tv_add = (TextView) findViewById(R.id.tv_add);

        iv_add = findViewById(R.id.iv_add);
        tv_index = (TextView) findViewById(R.id.tv_external_index);
        tv_indexValue = (TextView) findViewById(R.id.tv_external_index_value);
        tv_index_label = (TextView) findViewById(R.id.tv_index_label);
        frame_bottom_index = findViewById(R.id.frame_bottom_index);
        frame_bottom_index.setOnClickListener(this);

        // The market board is bound to frame_chartboard; through its delegate, updateBoard copies
        // the chosen index into the bottom bar.
        marketHoldView = new StockDetailMarketHoldView(this, null);
        frame_board = findViewById(R.id.frame_chartboard);
        frame_board.setOnClickListener(this);
        marketHoldView.initView(frame_board);
        marketHoldView.setDelegate(this);

        // Zen permission is fetched once per initView, separately from the detail data.
        zenQuery();

        // Sets the double_tap flag to true the first time the page opens; nothing here reads it
        // afterwards.
        boolean isShow=configManager.getBooleanValue("double_tap");
        if(!isShow){
            configManager.setBooleanValue("double_tap",true);
        }

        refreshLayout = (AppRefreshLayout)findViewById(R.id.appRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the detail data, and load-more is turned off.
        refreshLayout.setPullRefreshLListener(new IPullRefreshListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The first load uses loading style 1, as pull-to-refresh does; onAutoRefresh uses 0.
        getData(1);
    }

    @Override
    public void updateBoard(StockDetailMarketHoldView instance) {
        // Copies the text and current colour of the board's index name and value into the bottom
        // bar.
        tv_index.setTextColor(instance.tv_index.getCurrentTextColor());
        tv_index.setText(instance.tv_index.getText());
        tv_indexValue.setTextColor(instance.tv_indexValue.getCurrentTextColor());
        tv_indexValue.setText(instance.tv_indexValue.getText());

        // Selection indexes 0, 1 and 2 map to the labels 沪, 深 and 创; any other index leaves the
        // label unchanged.
        switch (instance.manager.getSelectIndex()){
            case 0://上证指数
                tv_index_label.setText("沪");
                break;
            case 1://深证指数
                tv_index_label.setText("深");
                break;
            case 2://创业指数
                tv_index_label.setText("创");
                break;
        }
    }

    public void zenQuery() {
        AppFactory.getRetrofitUtls();
        MarketApi marketApi = RetrofitUtils.getInstance().create(MarketApi.class);
        // The result is only stored here; onZenBtnClick reads it later.
        marketApi.zenQuery().enqueue(new RetrofitLoadingLayoutCallBack<StockDetailZenQueryResponseData>(0, loadingLayout) {
            @Override
            public void onSuccessXrz(StockDetailZenQueryResponseData responseBean) {
                zenQueryResponseData = responseBean;
            }
        });
    } 

    @Override
    public void onClick(View v) {
        // The right action-bar image has no action here.
        if(v == actionBarLayout.getActionbar_right_img()){
        } else if(v == frame_add){
            // Users who are not logged in are sent to login first, and offline users only get a
            // toast.
            if(!AppUser.getInstance(this).isLogin()){
                ARouteLoginUtil.startLogin(this);
            } else {
                if(!NetworkHttpUtil.isNetworkAvailable(this, false)){
                    ToastUtil.showShortMsg("当前网络不可用");
                } else {
                    // The selected state of frame_add, set by updateFrameAdd, decides between
                    // removing the stock (after confirmation) and adding it.
                    if(frame_add.isSelected())
                        delStockOptional();
                    else{
                        AppFactory.getRetrofitUtls();
                        LibApi libApi = RetrofitUtils.getInstance().create(LibApi.class);
                        libApi.requestOptionalStockAdd(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<String>(0, loadingLayout) {
                            @Override
                            public void onSuccessXrz(String response) {
                                ToastUtil.showShortMsg("已加入自选");
                                updateFrameAdd(true);
                            }
                        });
                    }
                }
            }
        } else if(v == frame_bottom_index){
            if(marketHoldView.isShow())
                marketHoldView.gone();
            else
                marketHoldView.show();
        }
    }

    /** 删除自选 */
    private void delStockOptional() {
        // Removal asks first: the request goes out only on confirm, and cancel does nothing.
        CustomDialog.showSelectDialog(this, "", "该股票将从自选股票中删除，确认取消自选吗？", "确认", "取消", new CustomDialog.DialogClickListener() {
            @Override
            public void confirm() {

                AppFactory.getRetrofitUtls();
                LibApi libApi = RetrofitUtils.getInstance().create(LibApi.class);
                // The delete API takes a JSON array string, so code 600519 is sent as ["600519"].
                libApi.requestOptionalStockDel("[\"" + stockCode + "\"]").enqueue(new RetrofitLoadingLayoutCallBack<String>(0, loadingLayout) {
                    @Override
                    public void onSuccessXrz(String response) {
                        ToastUtil.showShortMsg("已取消自选");
                        updateFrameAdd(false);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for automatic refresh while visible; onPause pauses it and onDestroy removes
        // it.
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
        EventBusUtils.register(false,this);
        MarketRefreshHandler.getInstance().removeAutoRefresh(this);
    }

    /**
     * Reloads with style 0 only when the action-bar subtitle contains 交易中 and
     * chartHoldView.isOperate is false, so the chart is not reloaded while the user operates it.
     */
    public void onAutoRefresh() {
        if (actionbarHoldView.tv_subtitle1.getText().toString().indexOf("交易中") >= 0
                && !chartHoldView.isOperate()) {
            getData(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 brings chart settings back. mode is an ordinal into EnumDrawMode, so 0
        // selects its first value.
        if (chartHoldView != null && requestCode == 200) {
            int mode = data.getIntExtra("mode", 0);
            int autority = data.getIntExtra("autority", 0);
            int indexMode = data.getIntExtra("indexMode", 0);
            boolean showZen = data.getBooleanExtra("showZen", false);

            chartHoldView.setControlMode(EnumDrawMode.values()[mode]);
            chartHoldView.setAutority(autority);
            chartHoldView.setIndexMode(indexMode);
            chartHoldView.setShowzen(showZen);
        }
    }

    /**
     * Returns whether the zen display may go ahead. If the user is not logged in, it starts login
     * and returns false. For day 0 it shows the dialog fragment and returns false. For days up to
     * 3 it shows the dialog once, clearing key_config_show_zen_buy, and returns true. Above 3 it
     * sets the flag again, so a later drop back into that range shows the dialog once more.
     * Example: day 2 shows the dialog and returns true on the first click, and only returns true
     * on the next one.
     */
    @Override
    public boolean onZenBtnClick() {
        if(!AppUser.getInstance(this).isLogin()){
            ARouteLoginUtil.startLogin(this);
            return false;
        }

        if(zenQueryResponseData.getDay() == 0){
            dynmicAddFragment(StockDetailDialogFragment.newInstance(zenQueryResponseData));
            return false;
        }else if(zenQueryResponseData.getDay() <= 3){
            boolean isNeedShowZenBuy = configManager.getBooleanValue("key_config_show_zen_buy", true);
            if(isNeedShowZenBuy){
                //显示一次后，不再显示
                configManager.setBooleanValue("key_config_show_zen_buy", false);
                dynmicAddFragment(StockDetailDialogFragment.newInstance(zenQueryResponseData));
            }
            return true;
        }else{
            configManager.setBooleanValue("key_config_show_zen_buy", true);
        }
        return true;
    }

    /**
     * A successful payment sets day to 99, which falls into the above-3 branch of onZenBtnClick,
     * and turns the zen overlay on directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(PaySuccessEvent event) { 
        if(zenQueryResponseData != null){
            zenQueryResponseData.setDay(99); 
            chartHoldView.setShowzen(true);
        }
    }

    @Override
    public void getData(int enumLoadingStyle) {
        AppFactory.getRetrofitUtls();
        MarketApi marketApi = RetrofitUtils.getInstance().create(MarketApi.class);
        // onFinish ends the pull-to-refresh animation started by onRefresh.
        marketApi.getStockDetailData(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<StockDetailResponseData>(enumLoadingStyle,loadingLayout) {
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccessXrz(StockDetailResponseData responseBean) {
                // The server's name replaces the stockName from the intent before the title is
                // redrawn.
                stockName = responseBean.getReal().getProd_name();
                chartHoldView.initData(new StockDetailChartModel(responseBean), -1, false);

                actionbarHoldView.updateActionBarTitle(stockName, stockCode);
                actionbarHoldView.updateActionBarContent(responseBean.getReal());
                updateFrameAdd(responseBean.getReal().isPersonalOwn());

                // The first list element is taken as the index header model, so the list needs at
                // least one element.
                List list = responseBean.getListData();
                indexModel = (StockDetailIndexModel) list.get(0);
                indexHoldView.initData(indexModel, 0, false);
                // capFragment stays null until the 盘口 tab's fragment has been created.
                if(capFragment != null){
                    capFragment.updateData(indexModel);
                }
            }
        });
    }

    @Override
    public int getPagerCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getItemPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getFragmentItem(int position) {
        // Positions 1 to 5 map to 公告, 资金, 盘口, 财务 and 简况; any other position, including 0, yields
        // the 头条 fragment.
        BaseFragment baseFragment = null;
        if(position == 1){
            baseFragment = StockDetailAnnounceFragment.newInstance(stockCode,stockName);
        }else if(position == 3){
            // Keeps the 盘口 fragment so getData can update it. It starts with indexModel, which is
            // still null if no detail data has arrived yet.
            baseFragment = capFragment = StockDetailCapFragment.newInstance(stockCode,indexModel);
        }else if(position == 2){
            baseFragment = StockDetailFundFragment.newInstance(stockCode);
        }else if(position == 4){
            baseFragment = StockDetailFinanceFragment.newInstance(stockCode);
        }else if(position == 5){
            baseFragment = StockDetailIntroductionFragment.newInstance(stockCode);
        }else{
            baseFragment = StockDetailTopLineFragment.newInstance(stockCode,stockName,null);
        }

        return baseFragment;
    }

    @Override
    public View getCustomViewpPagerHeadView(LayoutInflater inflater) {
        // Creates the header holding the index view and the chart; getData's callback uses both
        // hold views, so they must exist before a response arrives.
        View view = inflater.inflate(R.layout.stockdetail_activity_head_layout,null);

        indexHoldView = new StockDetailIndexHoldView(this, 0);
        indexHoldView.initView(view.findViewById(R.id.stockdetail_frame_index), null);

        chartHoldView = new StockDetailChartHoldView(this,stockCode,stockName,stockCodes,stockNames);
        chartHoldView.initView(view.findViewById(R.id.stockdetail_frame_chart), null);

        return view;
    }

    @Override
    public View getCustomViewpPagerTabView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.stockdetail_activity_tab_layout,null);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.tab3_strike);
        tabStrip.setViewPager(viewpager);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIsDrawDivider(false);
        tabStrip.setShouldExpand(true);
        tabStrip.notifyDataSetChanged();

        // Gives the tab bar full width and a fixed 42 dp height in the AppBarLayout; -1 is
        // MATCH_PARENT.
        view.setLayoutParams(new AppBarLayout.LayoutParams(-1, DisplayUtil.dpToPx(this, 42)));

        return view;
    }

    /**
     * Keeps frame_add, its text and its icon selected together. Selected means the stock is in the
     * watchlist, and the button then reads 取消自选, the remove action.
     */
    public void updateFrameAdd(boolean isAdd){
        if(!isAdd){
            frame_add.setSelected(false);
            tv_add.setText("添加自选");
            tv_add.setSelected(false);
            iv_add.setSelected(false);
        } else {
            frame_add.setSelected(true);
            tv_add.setText("取消自选");
            tv_add.setSelected(true);
            iv_add.setSelected(true);
        }
    }
}
