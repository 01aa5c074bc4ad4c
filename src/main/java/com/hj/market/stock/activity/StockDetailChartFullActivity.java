/*
 * Shows one stock's chart full screen, with a title bar, chart controls and a paged trading-info
 * panel, and hands the chosen chart settings back when it closes. initParams reads the stock code
 * and name, the comma-separated code and name lists and the starting settings from the intent
 * extras, and initView needs those fields already filled. initView then builds the holder views
 * and one StockChartRequestDelegate and points each at the others, so they share that delegate and
 * the chart title holder. getData fetches the stock detail asynchronously and feeds the result to
 * the title and trading-info holders. The activity joins MarketRefreshHandler's auto refresh from
 * onResume until onDestroy, and the close button or the back key return the settings under the
 * same extra keys read at start.
 */
package com.hj.market.stock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.hj.AppFactory;
import com.hj.arouter.ARouterLibUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.delegate.StockChartRequestDelegate;
import com.hj.market.stock.holdview.StockFullScreenChartTitleHoldView;
import com.hj.market.stock.holdview.StockFullScreenModeControlHoldView;
import com.hj.market.stock.holdview.StockFullScreenTitleHoldView;
import com.hj.market.stock.holdview.chart.KLineTimeTradingInfoHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartControlHoldView;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.market.stock.responseData.StockDetailResponseData;
import com.hj.utils.ConfigManager;
import com.hj.utils.MarketRefreshHandler;
import com.hj.widget.timechart.device.StockChartEnum;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.timechart.impl.view.AllKchartView;

import java.util.ArrayList;

/**
 * 股票查看界面  分时,日K,周K,月k
 */
@Route(path = "/market/activity/stock/chart_full")
public class StockDetailChartFullActivity extends BaseActivity implements AllKchartView.OnTenStarTouchInterface, View.OnClickListener {

    /**
     * Holders and the chart delegate are built in initView, and refreshData builds them again, so
     * later methods always act on the most recent set.
     */
    private StockFullScreenTitleHoldView titleHoldView;
    private KLineTimeTradingInfoHoldView kLineTimeTradingInfoHoldView;
    private StockDetailChartControlHoldView controlHoldView;
    private StockFullScreenModeControlHoldView modeControlHoldView;
    private StockFullScreenChartTitleHoldView chartTitleHoldView;
    private StockChartRequestDelegate chartDelegate;
    private String stockCode;
    private String stockName;
    private ArrayList<String> stockCodes;
    private ArrayList<String> stockNames;
    /**
     * Starting index mode passed in by the caller; initView hands it to the mode control holder as
     * the selected mode.
     */
    private int mode;
    private int defMode;   // 分时, 日k
    private int defAutority;  // 复权左右
    private int indexMode;
    private boolean defShowZen;

    private ImageView iv_close;

    private View control_divider_top;
    private View control_divider_bottom;
    private View control_divider;
    private View divider_title;

    /**
     * 展示引导
     */
    private void startGuide() {
        // The "guide_full" flag is written before the guide starts, so the guide opens only while
        // that flag still reads false.
        ConfigManager config = new ConfigManager(this);
        String key = "guide_full";
        boolean isShow = config.getBooleanValue(key);
        if (!isShow) {
            config.setBooleanValue(key, true);
            ARouterLibUtil.startGuideActivity(StockDetailChartFullActivity.this, 0, R.drawable.stock_full_guide, 0, 0, Gravity.RIGHT | Gravity.BOTTOM, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Writes back the same extra keys initParams reads. "mode" holds the draw mode's ordinal,
        // so passing it in again lets initView restore it through EnumDrawMode.values().
        Intent data = new Intent();
        data.putExtra("mode", chartDelegate.getDrawMode().ordinal());
        data.putExtra("autority", chartDelegate.getkChartDelegate().autority);
        data.putExtra("indexMode", chartDelegate.getIndexMode());
        data.putExtra("showZen", chartDelegate.isShowZen());
        setResult(200, data);
        finish();
    }

    @Override
    public void initView() {
        // iv_close is the only view this file gives this activity as click listener.
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        control_divider_top = findViewById(R.id.control_divider_top);
        control_divider_bottom = findViewById(R.id.control_divider_bottom);
        control_divider = findViewById(R.id.control_divider);
        divider_title = findViewById(R.id.divider_title);

        // The holders built here take stockCode and stockName as they are at this moment, which is
        // why refreshData sets those fields before it calls initView again.
        titleHoldView = new StockFullScreenTitleHoldView(this, stockCode, stockName);
        titleHoldView.setStockCodes(stockCodes);
        titleHoldView.setStockNames(stockNames);
        titleHoldView.initView(findViewById(R.id.frame_title), null);

        controlHoldView = new StockDetailChartControlHoldView(this, stockCode, stockName);
        modeControlHoldView = new StockFullScreenModeControlHoldView(this);
        modeControlHoldView.initView(findViewById(R.id.frame_kchart_mode_control), null);

        chartDelegate = new StockChartRequestDelegate(findViewById(R.id.frame_chart), stockCode, stockName);
        chartDelegate.setOnTenStarDelegate(this);
        chartDelegate.getkChartDelegate().removeTabClickEvent();
        chartDelegate.setModeControlHoldView(modeControlHoldView);
        chartTitleHoldView = new StockFullScreenChartTitleHoldView(this);
        chartTitleHoldView.initView(findViewById(R.id.frame_control_title), null);
        kLineTimeTradingInfoHoldView = new KLineTimeTradingInfoHoldView(this);
        kLineTimeTradingInfoHoldView.initView(findViewById(R.id.frame_detail), null);
        // Starts the trading-info holder with no model. The success callback in getData calls
        // initData again with a real chart model.
        kLineTimeTradingInfoHoldView.initData(null, -1, false);
        chartDelegate.setFullScreenTitleHoldView(titleHoldView);

        chartDelegate.setChartTitleHoldView(chartTitleHoldView);
        chartTitleHoldView.setChartDelegate(chartDelegate);

        controlHoldView.setTitleHoldView(chartTitleHoldView);
        controlHoldView.setChartDelegate(chartDelegate);
        controlHoldView.setCapHoldView(kLineTimeTradingInfoHoldView);
        controlHoldView.initView(findViewById(R.id.frame_control), null);

        modeControlHoldView.setTitleHoldView(chartTitleHoldView);
        modeControlHoldView.setChartDelegate(chartDelegate);
        // Restores the settings the caller passed in, which onBackPressed later returns under the
        // same keys.
        modeControlHoldView.setModeSelected(indexMode);
        modeControlHoldView.setAutorSelected(defAutority);
        controlHoldView.setShowZen(defShowZen);

        controlHoldView.setZenLabel(findViewById(R.id.iv_label));

        // defMode is used directly as an index into the enum, so any value outside 0 to
        // values().length - 1 throws here. The default 0 selects the first constant.
        EnumDrawMode drawMode = EnumDrawMode.values()[defMode];
        controlHoldView.setControlMode(drawMode);

        // Always starts with colour mode 1, so the dividers get rgb(51, 51, 51).
        setDrawModeColor(1);
        startGuide();

        // Fetches the header and trading data. The chart itself is driven by chartDelegate.
        getData(2);

    }

    @LayoutRes
    @Override
    public int getContentLayoutRes() {
        return R.layout.stockdetail_activity_fullscreen_layout;
    }

    @Override
    public void initParams() {
        stockCode = getIntent().getStringExtra("key_stockCode");
        stockName = getIntent().getStringExtra("key_stockName");
        defMode = getIntent().getIntExtra("mode", 0);
        defAutority = getIntent().getIntExtra("autority", 1);
        indexMode = getIntent().getIntExtra("indexMode", 0);
        defShowZen = getIntent().getBooleanExtra("showZen", false);
        stockCodes = new ArrayList<>();
        String stockCodesString = getIntent().getStringExtra("stockCodes");
        if (stockCodesString != null) {
            // String.split keeps empty fields in the middle and drops trailing ones. For example
            // "A,,B," gives [A, "", B], and an empty extra gives one empty entry. A missing extra
            // leaves the list empty.
            String[] codesArray = stockCodesString.split(",");
            for (String code : codesArray) {
                stockCodes.add(code);
            }
        }

        stockNames = new ArrayList<>();
        String stockNamesStr = getIntent().getStringExtra("stockNames");
        if (stockNamesStr != null) {
            String[] codesArray = stockNamesStr.split(",");
            for (String name : codesArray) {
                stockNames.add(name);
            }
        }

    }

    @Override
    public void initActionBarLayout() {
        getActionBarLayout().setVisibility(View.GONE);
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void getData(int loadingStyle) {
        AppFactory.getRetrofitUtls();
        // The request is queued and runs asynchronously. loadingStyle is passed to the callback,
        // and only a successful response updates the views.
        RetrofitUtils.getInstance().create(MarketApi.class).getStockDetailData(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<StockDetailResponseData>(this, loadingStyle, null) {
            @Override
            public void onSuccessXrz(StockDetailResponseData response) {
                // The title holder gets a model built only from the real-time part of the
                // response, while the trading-info holder gets a chart model built from the whole
                // response.
                StockDetailIndexModel indexModel = new StockDetailIndexModel(response.getReal());
                titleHoldView.initData(indexModel);
                StockDetailChartModel chartModel = new StockDetailChartModel(response);
                kLineTimeTradingInfoHoldView.initData(chartModel, -1, false);
            }
        });
    }

    @Override
    public void onTenStarTouchEvent(StockChartEnum.EnumActionType actionType, Object data) {
        // Only time-chart data items update the chart title time. A null payload or a payload of
        // any other type is ignored.
        if (data != null) {
            if (data instanceof StockTimeChartDataItem) {
                StockTimeChartDataItem showData = (StockTimeChartDataItem) data;
                chartTitleHoldView.updateTitleTime(chartDelegate.getDrawMode(), showData, chartDelegate.getTimeChartLastPrice());
            }
        }
    }


    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto refresh is paused here, re-added in onResume and removed for good in onDestroy, so
        // it runs only while the activity is in the foreground.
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
        // Skips the refresh while the delegate reports an operation in progress. Time and five-day
        // time modes reload the time chart, and every other draw mode reloads the K-line chart.
        if (!chartDelegate.isOperate()) {
            if (chartDelegate.getDrawMode() == EnumDrawMode.timeChart || chartDelegate.getDrawMode() == EnumDrawMode.fivedayTimeChart) {
                chartDelegate.refreshTimeChart();
            } else {
                chartDelegate.refreshKChart();
            }
        }
    }

    public void setDrawModeColor(int drawModeColor) {
        // Value 0 paints the four dividers rgb(234, 245, 255), and any other value paints them
        // rgb(51, 51, 51). The same 0 or 1 is passed on to the delegate and to every holder.
        if (drawModeColor == 0) {
            divider_title.setBackgroundColor(Color.rgb(234, 245, 255));
            control_divider_top.setBackgroundColor(Color.rgb(234, 245, 255));
            control_divider_bottom.setBackgroundColor(Color.rgb(234, 245, 255));
            control_divider.setBackgroundColor(Color.rgb(234, 245, 255));
            kLineTimeTradingInfoHoldView.setDrawModeColor(0);
            chartDelegate.setDrawModeColor(0);
            titleHoldView.setDrawModeColor(0);
            chartTitleHoldView.setDrawModeColor(0);
            modeControlHoldView.setDrawModeColor(0);
            controlHoldView.setDrawModeColor(0);
        } else {
            control_divider.setBackgroundColor(Color.rgb(51, 51, 51));
            divider_title.setBackgroundColor(Color.rgb(51, 51, 51));
            control_divider_top.setBackgroundColor(Color.rgb(51, 51, 51));
            control_divider_bottom.setBackgroundColor(Color.rgb(51, 51, 51));
            kLineTimeTradingInfoHoldView.setDrawModeColor(1);
            chartDelegate.setDrawModeColor(1);
            titleHoldView.setDrawModeColor(1);
            chartTitleHoldView.setDrawModeColor(1);
            modeControlHoldView.setDrawModeColor(1);
            controlHoldView.setDrawModeColor(1);
        }
    }

    // 刷新数据
    public void refreshData(String stockName, String stockCode) {
        // These fields must be set before initView, because initView builds new holders and a new
        // chart delegate around the current code and name.
        this.stockCode = stockCode;
        this.stockName = stockName;
        initView();
        getData(2);
    }
}
