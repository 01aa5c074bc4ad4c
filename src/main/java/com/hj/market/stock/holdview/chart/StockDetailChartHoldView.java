/*
 * Hosts a stock detail chart inside a hold view and wires a StockChartRequestDelegate to the
 * title, control and trading-info sub-views that it creates in initView. initData refreshes the
 * chart only when a different model object arrives. refreshChart then picks the time-chart or
 * K-line refresh from the delegate's current draw mode. Crosshair touch callbacks update the
 * title, and the full-screen button or a double tap opens a full-screen chart that carries the
 * current mode, authority, index and zen settings. Most public setters use objects built in
 * initView, so initView must run first.
 */
package com.hj.market.stock.holdview.chart;

import android.view.View;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.ScrollAndScaleView;
import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.delegate.StockChartRequestDelegate;
import com.hj.market.stock.model.chart.StockDetailChartModel;
import com.hj.widget.timechart.device.StockChartEnum;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.timechart.impl.view.AllKchartView;

public class StockDetailChartHoldView extends BaseHoldView<StockDetailChartModel> implements AllKchartView.OnTenStarTouchInterface, View.OnClickListener {
    private View btn_fullScreen;
    private StockChartRequestDelegate chartDelegate;

    private StockDetailChartControlHoldView chartControlHoldView;
    private StockDetailChartTitleHoldView chartTitleHoldView;
    private KLineTimeTradingInfoHoldView kLineTimeTradingInfoHoldView;

    /**
     * Last model passed to initData, compared by reference to skip repeated refreshes.
     */
    private StockDetailChartModel data;

    private String stockCode;
    private String stockName;
    /**
     * Only forwarded to the full-screen chart in startFullScreen.
     */
    private String stockCodes;
    private String stockNames;

    public StockDetailChartHoldView(BaseActivity baseActivity, String stockCode, String stockName, String stockCodes, String stockNames) {
        super(baseActivity);
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.stockCodes = stockCodes;
        this.stockNames = stockNames;
    }

    /**
     * initView replaces the delegate with a new one, so a delegate set here before initView is
     * lost.
     */
    public void setChartDelegate(StockChartRequestDelegate chartDelegate) {
        this.chartDelegate = chartDelegate;
    }

    /**
     * Both time-chart modes, intraday and five-day, use the time refresh; every other draw mode is
     * treated as a K-line chart. Nothing happens until a delegate exists.
     */
    public void refreshChart() {
        if (chartDelegate != null) {
            if (chartDelegate.getDrawMode() == EnumDrawMode.timeChart || chartDelegate.getDrawMode() == EnumDrawMode.fivedayTimeChart) {
                refreshTimeChart();
            } else {
                refreshKChart();
            }
        }
    }

    public void refreshTimeChart() {
        if (chartDelegate != null) {
            chartDelegate.refreshTimeChart();
        }
    }

    public void refreshKChart() {
        if (chartDelegate != null) {
            chartDelegate.refreshKChart();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_listview_chart_layout;
    }

    @Override
    public void initView(View parentView, View.OnClickListener delegateClickLisenter) {
        btn_fullScreen = parentView.findViewById(R.id.btn_fullScreen);
        btn_fullScreen.setOnClickListener(this);
        // The delegate is built from the inflated parent view and receives crosshair touches
        // through this object's onTenStarTouchEvent.
        chartDelegate = new StockChartRequestDelegate(parentView, stockCode, stockName);
        chartDelegate.setOnTenStarDelegate(this);
        chartDelegate.setOnDoubleClickListener(new ScrollAndScaleView.DoubleClickEvent() {
            @Override
            public void onDoubleClick() {
                startFullScreen();
            }
        });

        chartControlHoldView = new StockDetailChartControlHoldView(baseActivity, this.stockCode, this.stockName);
        chartTitleHoldView = new StockDetailChartTitleHoldView(baseActivity);
        chartTitleHoldView.initView(parentView.findViewById(R.id.frame_title), null);

        kLineTimeTradingInfoHoldView = new KLineTimeTradingInfoHoldView(baseActivity);
        kLineTimeTradingInfoHoldView.initView(parentView.findViewById(R.id.frame_detail), null);
        // Gives the trading-info view a first state with no model and position -1; initData later
        // feeds it the real model.
        kLineTimeTradingInfoHoldView.initData(null, -1, false);
        // The delegate and the sub-views are linked in both directions, and every link is made
        // before chartControlHoldView.initView runs on the control frame.
        chartDelegate.setChartTabHoldView(chartControlHoldView);
        chartDelegate.setChartTitleHoldView(chartTitleHoldView);
        chartTitleHoldView.setChartDelegate(chartDelegate);
        chartControlHoldView.setChartDelegate(chartDelegate);
        chartControlHoldView.setCapHoldView(kLineTimeTradingInfoHoldView);
        chartControlHoldView.setTitleHoldView(chartTitleHoldView);
        chartControlHoldView.initView(parentView.findViewById(R.id.frame_control), null);

        //附加功能
        chartControlHoldView.setZenLabel(parentView.findViewById(R.id.iv_label));
    }

    @Override
    public void initData(StockDetailChartModel data, int position, boolean isSelected) {
        // Reference comparison: passing the same model again does nothing, while a new object
        // refreshes the chart even if its contents are equal.
        if (this.data != data) {
            this.data = data;
            kLineTimeTradingInfoHoldView.initData(data, -1, false);
            refreshChart();
        }
    }

    /**
     * 设置初始化的界面
     *
     * @param targetMode 公共的配置modeView
     */
    public void setControlMode(EnumDrawMode targetMode) {
        chartControlHoldView.setControlMode(targetMode);
    }

    @Override
    public void onTenStarTouchEvent(StockChartEnum.EnumActionType action, Object data) {
        // A null payload re-renders the title from the time chart's latest data; null fails the
        // instanceof check, so only that branch runs. A StockTimeChartDataItem updates the title,
        // using the delegate's last time-chart price as the reference.
        if (data == null) {
            chartDelegate.renderTimeChartLastDataTitle();
        }
        if (data instanceof StockTimeChartDataItem) {
            StockTimeChartDataItem item = (StockTimeChartDataItem) data;
            chartTitleHoldView.updateTitleTime(chartDelegate.getDrawMode(), item, chartDelegate.getTimeChartLastPrice());
        }
    }

    public void setAutority(int autority) {
        this.chartTitleHoldView.setAutority(autority);
    }

    /**
     * 设置当前的指标
     */
    public void setIndexMode(int indexMode) {
        this.chartDelegate.setIndexMode(indexMode);
    }

    /**
     * 是否显示zen标记
     */
    public void setShowzen(boolean zenShowFlag) {
        chartControlHoldView.setShowZen(zenShowFlag);
    }

    /**
     * 是否可以操作十字架
     */
    public boolean isOperate() {
        return chartDelegate.isOperate();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_fullScreen) {
            startFullScreen();
        }
    }

    public void startFullScreen() {
        // The draw mode travels as its ordinal, together with the K-line delegate's authority
        // value, the index mode and the zen flag, to carry the current chart state into the
        // full-screen screen.
        ARouterMarketUtil.startStockChartScreen(baseActivity, this.stockCode, this.stockName, getDrawMode().ordinal()
                , chartDelegate.getkChartDelegate().autority, chartDelegate.getIndexMode(), chartDelegate.isShowZen(), this.stockCodes, this.stockNames);
    }

    public EnumDrawMode getDrawMode() {
        return chartDelegate.getDrawMode();
    }
}
