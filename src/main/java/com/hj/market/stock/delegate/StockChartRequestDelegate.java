/*
 * Switches one stock's chart area between the intraday and five-day line charts drawn by an
 * AllKchartView and the K-line charts owned by a StockKChartDelegate, and fetches the line-chart
 * data itself. setDrawMode stores the mode, toggles which view is visible and calls
 * updateChartMap, which either requests intraday or five-day data or hands the mode to the K-line
 * delegate. Both line-chart callbacks drop replies once the mode has moved on, then set the data
 * and refresh the title hold view from the newest point. Until setDrawMode is first called the
 * mode is null, so refreshChart only stores the open price and no request is made.
 */
package com.hj.market.stock.delegate;

import android.app.Activity;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.ScrollAndScaleView;
import com.hj.AppFactory;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.holdview.StockFullScreenModeControlHoldView;
import com.hj.market.stock.holdview.StockFullScreenTitleHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartControlHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartTitleHoldView;
import com.hj.market.stock.responseData.ChartFiveDayResponseData;
import com.hj.market.stock.responseData.chart.ChartTimeResponseData;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartData;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.timechart.impl.view.AllKchartView;

/**
 * 个股折线图
 */

public class StockChartRequestDelegate{

    private static final int REQUEST_TYPE_GET_TIMECHART=3;
    private static final int REQUEST_TYPE_GET_FIVEDAYCHART=4;
    private static final int REQUEST_TYPE_GET_FIVEDAYCHART_PREPARE=5;
    private String stockCode;
    private String stockName;
    private Activity context;
    private StockTimeChartData  fiveChartData;
    private StockDetailChartTitleHoldView chartTitleHoldView;
    /**
     * Price from the last refreshChart call; it is written into each intraday reply as its last
     * price, which getTimeChartLastPrice and the title then read back.
     */
    private double openPrice;

    public EnumDrawMode getDrawMode(){
        return  currentDrawMode;
    }

    /**
     * Returns whatever the line view currently holds, intraday or five-day data alike, so callers
     * check the type before casting, as renderTimeChartLastDataTitle does.
     */
    public Object getData(){
        return timeChartDelegate.getCurrentUseData();
    }
    public double getTimeChartLastPrice(){
        // Needs the line view to hold StockTimeChartData, since the cast is unchecked; for
        // intraday data the value is the open price set in updateTimeChart.
        StockTimeChartData timeData = (StockTimeChartData) timeChartDelegate.getCurrentUseData();
        return timeData.getLastPrice();
    }
    public AllKchartView getChartView(){
        return timeChartDelegate;
    }
    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
    private AllKchartView timeChartDelegate;//实时分时图

    /**
     * Null until the first setDrawMode; both request callbacks compare against it to discard
     * replies that arrive after a mode switch.
     */
    private EnumDrawMode currentDrawMode;

    public void setModeControlHoldView(StockFullScreenModeControlHoldView modeControlHoldView) {
        kChartDelegate.setModeControlHoldView(modeControlHoldView);
    }

    /**
     * convertView must contain timeChartView and kChartView, and its context must be an Activity
     * for the cast below.
     */
    public StockChartRequestDelegate(View convertView, String stockCode,String stockName) {
        timeChartDelegate = (AllKchartView) convertView.findViewById(R.id.timeChartView);
        KChartView kChartDelegate=(KChartView)convertView.findViewById(R.id.kChartView);
        frame_kChart=convertView.findViewById(R.id.frame_kchart);
        // The frame container is optional; without it the KChartView itself is shown and hidden by
        // setDrawMode.
        if(frame_kChart==null)
            frame_kChart=kChartDelegate;
        context = (Activity) timeChartDelegate.getContext();
        this.stockCode=stockCode;
        this.stockName=stockName;
        // Must be created before initView, which reaches the KChartView through this delegate.
        this.kChartDelegate=new StockKChartDelegate(context,kChartDelegate,stockCode);
        initView(convertView);
    }

    public StockKChartDelegate getkChartDelegate() {
        return kChartDelegate;
    }

    private StockKChartDelegate kChartDelegate;
    private View frame_kChart;
    public void setOnTenStarDelegate(AllKchartView.OnTenStarTouchInterface delegate){
        timeChartDelegate.setOnTenStarTouchDelegate(delegate);
    }




    public void setChartTabHoldView(StockDetailChartControlHoldView chartTabHoldView) {
        this.kChartDelegate.setChartTabHoldView(chartTabHoldView);
    }

    public void setChartTitleHoldView(StockDetailChartTitleHoldView chartTitleHoldView) {
        this.chartTitleHoldView = chartTitleHoldView;
        this.kChartDelegate.setChartTitleHoldView(chartTitleHoldView);
    }

    public void setFullScreenTitleHoldView(StockFullScreenTitleHoldView fullScreenTitleHoldView) {
        kChartDelegate.setFullScreenTitleHoldView(fullScreenTitleHoldView);
    }

    /**
     * Stores the open price for the next intraday reply and reloads the current mode; in a K-line
     * mode that is already set no request is made, because StockKChartDelegate.setDrawMode ignores
     * an unchanged mode.
     */
    public void refreshChart(double openPrice) {
        this.openPrice = openPrice;
        updateChartMap();
    }

    private void initView(View convertView){
        // Starts with the K-line chart hidden; setDrawMode later decides which view shows.
        kChartDelegate.getkChartDelegate().setVisibility(View.GONE);

    }

    private void check(int requestType){
    }

    private void startNetLoading(int requestType){

    }

    private void endNetLoading(int requestType){

    }

    /**
     * 更新图表data，不走这个方法直接更新图表
     */
    private void updateChartMap() {
        // Each chart request sets the loading flag when it is sent and clears it when it finishes.
        if(currentDrawMode == EnumDrawMode.timeChart){//实时分时
            LogUtil.d("debug","request time chart");
            updateTimeChart();
        } else if(currentDrawMode == EnumDrawMode.fivedayTimeChart){//五日分时
            updateFiveDayChart();
        }else{//切换K线图
            kChartDelegate.setDrawMode(currentDrawMode);
        }
    }

    /**
     * Re-requests intraday data only while in intraday mode; other modes are left as they are.
     */
    public void refreshTimeChart(){
        if(currentDrawMode == EnumDrawMode.timeChart){//实时分时
            updateTimeChart();
        }
    }
    /**
     * True while the user long-presses the line chart or long-presses, scales, scrolls or touches
     * the K-line chart.
     */
    public boolean isOperate(){
        return timeChartDelegate.isLongPress||kChartDelegate.isOperate();
    }
    private void updateFiveDayChart() {
        AppFactory.getRetrofitUtls();
        timeChartDelegate.setIsLoading(true);
        RetrofitUtils.getInstance().create(MarketApi.class).getChartFiveDayData(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<ChartFiveDayResponseData>(0, null) {
            @Override
            public void onFinish() {
                super.onFinish();
                timeChartDelegate.setIsLoading(false);
            }

            @Override
            public void onSuccessXrz(ChartFiveDayResponseData chartTimeResponseData) {
                // A reply arriving after the user left five-day mode is dropped so it cannot
                // overwrite the chart now shown.
                if(currentDrawMode != EnumDrawMode.fivedayTimeChart)
                    return;
                // The data is parsed with the stock code before getTimeChartData is read.
                chartTimeResponseData.parserData(stockCode);
                timeChartDelegate.setData(chartTimeResponseData.getTimeChartData());
                timeChartDelegate.setIsLoading(false);
                renderTimeChartLastDataTitle();
            }
        });
    }

    private void updateTimeChart() {
        // No request is sent while the line chart is long-pressed, so the point under the finger
        // is not replaced by fresh data.
        if(!timeChartDelegate.isLongPress){
            AppFactory.getRetrofitUtls();
            timeChartDelegate.setIsLoading(true);
            RetrofitUtils.getInstance().create(MarketApi.class).getChartTimeData(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<ChartTimeResponseData>(0, null) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    timeChartDelegate.setIsLoading(false);
                }

                @Override
                public void onSuccessXrz(ChartTimeResponseData chartTimeResponseData) {
                    if(currentDrawMode != EnumDrawMode.timeChart)
                        return;
                    chartTimeResponseData.parserData(stockCode);
                    // When parsing yields no chart data, no last price is set and null is passed
                    // on to setData.
                    if(chartTimeResponseData.getTimeChartData()!=null)
                        chartTimeResponseData.getTimeChartData().setLastPrice(openPrice);
                    timeChartDelegate.setData(chartTimeResponseData.getTimeChartData());
                    timeChartDelegate.setIsLoading(false);
                    renderTimeChartLastDataTitle();
                }
            });
        }
    }

    /**
     * Re-applies the current mode: line modes request data again, while an unchanged K-line mode
     * makes no request.
     */
    public void refreshKChart(){
        setDrawMode(getDrawMode());
    }
    
    /**
     * 切换k线图和分时图
     */
    public void setDrawMode(EnumDrawMode drawMode) {
        // Stored first because updateChartMap and the pending callbacks read it.
        currentDrawMode = drawMode;
        // Line modes hide the frame and the K-line view and pass the mode to the line view before
        // requesting; K-line modes show both and hide the line view.
        if (drawMode==EnumDrawMode.timeChart||drawMode==EnumDrawMode.fivedayTimeChart){
            frame_kChart.setVisibility(View.GONE);
            kChartDelegate.getkChartDelegate().setVisibility(View.GONE);
            timeChartDelegate.setVisibility(View.VISIBLE);
            timeChartDelegate.setDrawMode(drawMode);
            updateChartMap();
        }else{
            kChartDelegate.getkChartDelegate().setVisibility(View.VISIBLE);
            frame_kChart.setVisibility(View.VISIBLE);
            timeChartDelegate.setVisibility(View.GONE);
            updateChartMap();
        }
    }

    public void renderTimeChartLastDataTitle(){
        // Needs a title hold view and StockTimeChartData with at least one point; the title gets
        // the current mode, the newest point and the stored last price.
        if(chartTitleHoldView!=null&&getData() instanceof StockTimeChartData){
            StockTimeChartData data = (StockTimeChartData) getData();
            if(data.getLinePoint()!=null&&data.getLinePoint().size()!=0){
                chartTitleHoldView.updateTitleTime(getDrawMode(),(StockTimeChartDataItem) data.getLinePoint().get(data.getLinePoint().size()-1),getTimeChartLastPrice());
            }
        }
    }

    public void setAutority(int autority) {
        // Forwarded only while the K-line chart is visible, so in line modes the value is dropped
        // rather than kept for later.
        if (kChartDelegate.getkChartDelegate().getVisibility()==View.VISIBLE){
            kChartDelegate.setAutority(autority);
        }
    }
    public void setShowZen(boolean isShowZen) {
        kChartDelegate.setShowZen(isShowZen);
    }
    public boolean isShowZen() {
        // Reported as false whenever the K-line chart is hidden, whatever the K-line view itself
        // holds.
        if (kChartDelegate.getkChartDelegate().getVisibility()==View.VISIBLE){
            return kChartDelegate.isShowZen();
        }
        return false;
    }

    /**
     * True for the five minute- and hour-based K-line modes; day and longer modes and both line
     * modes give false.
     */
    public boolean isMinuteKline() {
        return currentDrawMode == EnumDrawMode.oneMChart || currentDrawMode == EnumDrawMode.fiveMChart ||
                currentDrawMode == EnumDrawMode.fifteenMChart || currentDrawMode == EnumDrawMode.thirtyMChart ||
                currentDrawMode == EnumDrawMode.hourMchart;
    }

    public boolean isMarketIndex(String stockCode){
        // Only the six listed codes count, compared exactly and case-sensitively; a null or empty
        // code gives false without reaching equals.
        return !StringUtil.isNullOrEmpty(stockCode)&&
                (stockCode.equals("SZ399001")||stockCode.equals("SZ399006")||
                stockCode.equals("SH000001")||stockCode.equals("SH000016")||
                stockCode.equals("SH000905")||stockCode.equals("SH000300"));

    }

    public void setShowAverageLine(boolean isShow) {
        kChartDelegate.getkChartDelegate().setShowAverageLine(isShow);
    }

    /**
     * The same listener goes to both charts, so a double click acts alike in every mode.
     */
    public void setOnDoubleClickListener(ScrollAndScaleView.DoubleClickEvent event){
        if(kChartDelegate!=null)
            kChartDelegate.getkChartDelegate().setOnDoubleClickListener(event);
        if(timeChartDelegate!=null)
            timeChartDelegate.setOnDoubleClickListener(event);
    }

    public int getIndexMode() {
       // Index of the K-line view's sub chart; the tab sheet in StockKChartDelegate offers 0 to 4.
       return getkChartDelegate().getkChartDelegate().getCurrentChildDraw();
    }

    public void setIndexMode(int indexMode) {
        kChartDelegate.getkChartDelegate().setChildDraw(indexMode);
    }

    /**
     * Applied to both views so the colour stays the same after a mode switch.
     */
    public void setDrawModeColor(int color){
        timeChartDelegate.setDrawModeColor(color);
        kChartDelegate.getkChartDelegate().setDrawModeColor(color);
    }

}
