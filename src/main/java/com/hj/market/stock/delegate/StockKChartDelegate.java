/*
 * Loads K-line candles for one stock into a KChartView, using one KChartAdapter as both candle and
 * Zen adapter and registering itself for the view's selection, touch, tab and load-more events.
 * setDrawMode and setAutority trigger updateData, which replaces the adapter's data; reaching the
 * first candle triggers onLoadMoreBegin and loadMoreData, which add further candles and bi data.
 * Both request callbacks remember the mode value at send time and drop replies whose mode no
 * longer matches. Selection events feed the chosen candle to whichever hold views are set, and
 * releasing the touch puts the last candle back.
 */
package com.hj.market.stock.delegate;

import android.app.Activity;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.CandleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.EnumDrawMode;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.formatter.DateFormatter;
import com.github.zaldavex.kchartlib.utils.DateUtil;
import com.hj.AppFactory;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.stock.delegate.chart.KChartAdapter;
import com.hj.market.stock.delegate.chart.KLineEntity;
import com.hj.market.stock.holdview.StockFullScreenModeControlHoldView;
import com.hj.market.stock.holdview.StockFullScreenTitleHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartControlHoldView;
import com.hj.market.stock.holdview.chart.StockDetailChartTitleHoldView;
import com.hj.market.stock.responseData.chart.ChartKlineResponseData;
import com.hj.widget.view.ActionSheetDialog;

import java.util.List;

/**
 * K线delegate
 */

public  class StockKChartDelegate
        implements BaseKChartView.OnSelectedChangedListener, BaseKChartView.ExternalEvent, BaseKChartView.TabClickListener ,KChartView.KChartRefreshListener{

    /**
     * Autority values sent as a request parameter; changing them through setAutority reloads the
     * data, and minute and hour modes force AUTORITY_BEFORE.
     */
    public static final int AUTORITY_NONE=0;
    public static final int AUTORITY_BEFORE=1;
    public static final int AUTORITY_AFTER=2;
    public int autority=AUTORITY_BEFORE;
    /**
     * Serves both the candles and the Zen layers; replaced wholesale by updateData and extended by
     * loadMoreData.
     */
    private KChartAdapter mAdapter;
    private KChartView kChartDelegate;
    /**
     * Null until the first setDrawMode, so updateData and loadMoreData must not run before it:
     * getDrawModeValue would throw when switching on null.
     */
    private EnumDrawMode drawMode;
    private String stockCode;
    /**
     * The hold views are optional; every use checks for null, so any of them may be left unset.
     */
    private StockDetailChartControlHoldView chartTabHoldView;
    private StockDetailChartTitleHoldView chartTitleHoldView;
    private StockFullScreenTitleHoldView fullScreenTitleHoldView;
    private StockFullScreenModeControlHoldView modeControlHoldView;
    private Activity activity;
    public StockKChartDelegate(Activity context,KChartView kChartDelegate,String stockCode) {
        this.activity=context;
        this.kChartDelegate=kChartDelegate;
        this.stockCode=stockCode;
        initView();
    }

    public void setChartTabHoldView(StockDetailChartControlHoldView chartTabHoldView) {
        this.chartTabHoldView = chartTabHoldView;
    }

    public void setChartTitleHoldView(StockDetailChartTitleHoldView chartTitleHoldView) {
        this.chartTitleHoldView = chartTitleHoldView;
    }

    public void setFullScreenTitleHoldView(StockFullScreenTitleHoldView fullScreenTitleHoldView) {
        this.fullScreenTitleHoldView = fullScreenTitleHoldView;
    }

    public void setModeControlHoldView(StockFullScreenModeControlHoldView modeControlHoldView) {
        this.modeControlHoldView = modeControlHoldView;
    }

    /**
     * After this wiring, selection, touch, tab and load-more events from the view all arrive at
     * this object.
     */
    private void initView(){
        mAdapter=new KChartAdapter();
        kChartDelegate.setAdapter(mAdapter);
        kChartDelegate.setZenAdapter(mAdapter);
        kChartDelegate.setOnSelectedChangedListener(this);
        kChartDelegate.setExternalListener(this);
        kChartDelegate.setTabClickListener(this);
        kChartDelegate.setDateTimeFormatter(new DateFormatter());
        kChartDelegate.setGridRows(4);
        kChartDelegate.setGridColumns(4);
        kChartDelegate.setRefreshListener(this);
    }

    /**
     * After this, tab clicks no longer reach onTabClick, so the sub-chart sheet does not open.
     */
    public void removeTabClickEvent(){
        kChartDelegate.setTabClickListener(null);
    }

    private void initData(){
    }

    public void updateData() {
        AppFactory.getRetrofitUtls();
        // Always asks for 300 candles for the current mode and autority.
        RetrofitUtils.getInstance().create(MarketApi.class).getChartKlineData(stockCode, getDrawModeValue(drawMode),autority, 300).enqueue(
                new RetrofitLoadingLayoutCallBack<ChartKlineResponseData>(0, null) {
                    private int currentDrawMode;

                    @Override
                    public void onStart() {
                        // Shows the view's loading state and captures the mode value at send time
                        // for the check in onSuccessXrz.
                        kChartDelegate.loading();
                        currentDrawMode=getDrawModeValue(drawMode);
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccessXrz(ChartKlineResponseData chartKlineResponseData) {
                        chartKlineResponseData.parserData();
                        // Only a reply for the mode still selected is used; for example, a
                        // fiveMChart request (2) answered after switching to dayKChart (6) is
                        // ignored.
                        if (currentDrawMode==getDrawModeValue(drawMode)){
                            // The Zen data sets are replaced only when bi data comes back;
                            // otherwise the adapter keeps the earlier ones.
                            if (chartKlineResponseData.getBi_data()!=null){
                                mAdapter.setBiData(chartKlineResponseData.getBi_data());
                                mAdapter.setZsData(chartKlineResponseData.getBi_zs_data());
                                mAdapter.setBuySaleDatas(chartKlineResponseData.getTemppoint());
                                mAdapter.setZenMacdDatas(chartKlineResponseData.getMacdpoint());
                            }
                            List<KLineEntity> listData=chartKlineResponseData.getkLineData().getDatas();
                            // A full page of 300 or more has its first 20 candles dropped, so 300
                            // become 280, and refreshComplete is called; a shorter list, say 150,
                            // is kept whole and refreshEnd is called instead.
                            if (chartKlineResponseData.getkLineData().getDatas().size()>=300){
                                mAdapter.resetData(drawMode,listData.subList(20,listData.size()));
                                kChartDelegate.refreshComplete();
                            }else {
                                mAdapter.resetData(drawMode,listData);
                                kChartDelegate.refreshEnd();
                            }


                        }

                    }
                }
        );
    }

    /**
     * 图表数据
     * @param drawMode
     */
    public void setDrawMode(EnumDrawMode drawMode){
        // An unchanged mode returns at once with no request, so re-applying the same K-line mode
        // does not reload.
        if(this.drawMode != drawMode){
            this.drawMode = drawMode;

            // Minute and hour modes reset autority and the sub chart to 0 before the request; the
            // field is set directly, so setAutority's own reload does not also run.
            if(drawMode == EnumDrawMode.oneMChart || drawMode == EnumDrawMode.fiveMChart ||
                    drawMode == EnumDrawMode.fifteenMChart || drawMode == EnumDrawMode.thirtyMChart ||
                    drawMode == EnumDrawMode.hourMchart){
                autority = AUTORITY_BEFORE;
                kChartDelegate.setChildDraw(0);
            }
            updateData();
        }
    }

    /**
     * Maps the mode to the number sent to the API, 1 for oneMChart up to 9 for yearChart; any
     * other mode, such as the line-chart modes, gives 0, and a null mode throws from the switch.
     */
    private int getDrawModeValue(EnumDrawMode drawMode) {
        switch (drawMode){
            case oneMChart:
                return 1;
            case fiveMChart:
                return 2;
            case fifteenMChart:
                return 3;
            case thirtyMChart:
                return 4;
            case hourMchart:
                return 5;
            case dayKChart:
                return 6;
            case weekChart:
                return 7;
            case monthChart:
                return 8;
            case yearChart:
                return 9;
        }
        return 0;
    }

    /**
     * Reloads only on a real change; setting the same value again makes no request.
     */
    public void setAutority(int autority) {
        if (this.autority!=autority){
            this.autority = autority;
            updateData();
        }
    }

    /**
     * Turning Zen on also selects sub chart 1, through the mode control when one is set so its
     * selection stays in step, otherwise directly; turning it off leaves the sub chart as it is.
     */
    public void setShowZen(boolean isShowZen) {
        kChartDelegate.setShowZen(isShowZen);
        if (isShowZen){//设置默认主图
            if (modeControlHoldView!=null){
                modeControlHoldView.setModeSelected(1);
            }else {
                kChartDelegate.setChildDraw(1);
            }
        }
    }

    public boolean isShowZen(){
        return kChartDelegate.isShowZen();
    }

    public KChartView getkChartDelegate(){
        return kChartDelegate;
    }


    @Override
    public void onSelectedChanged(BaseKChartView baseKChartView, Object point, Object point2, int index) {
        if(chartTabHoldView!=null){
            chartTabHoldView.setIsShowInside(true);
            chartTabHoldView.updateInsideCanvas((KLineEntity)point,(KLineEntity)point2);
        }
        if (fullScreenTitleHoldView!=null){
            fullScreenTitleHoldView.initData((KLineEntity)point,(KLineEntity)point2);
        }
        if (chartTitleHoldView!=null){
            chartTitleHoldView.updateTitleK((KLineEntity)point);
        }

    }

    @Override
    public void onDataChanged(BaseKChartView view, CandleImpl point, int index) {
        if(chartTitleHoldView!=null){
            chartTitleHoldView.showTitleK();
            if (point!=null)
                chartTitleHoldView.updateTitleK(point);
        }

    }

    @Override
    public void onTouchUpEvent() {
        if(chartTabHoldView!=null){
            chartTabHoldView.setIsShowInside(false);
        }
        if (fullScreenTitleHoldView!=null){
            fullScreenTitleHoldView.restore();
        }
        if (chartTitleHoldView!=null&&kChartDelegate.getLastItem()!=null)
            chartTitleHoldView.updateTitleK((CandleImpl) kChartDelegate.getLastItem());
    }

    @Override
    public void onTabClick() {
        final ActionSheetDialog actionSheetDialog=new ActionSheetDialog(activity);
        actionSheetDialog.builder().setCancelable(true)
                .addSheetItem("成交量", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                kChartDelegate.setChildDraw(0);
                            }
                        }).addSheetItem("MACD", ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        kChartDelegate.setChildDraw(1);
                    }
                }).addSheetItem("KDJ", ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        kChartDelegate.setChildDraw(2);
                    }
                }).addSheetItem("RSI", ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        kChartDelegate.setChildDraw(3);
                    }
                }).addSheetItem("BOLL", ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        kChartDelegate.setChildDraw(4);
                    }
                }).show();

    }

    @Override
    public void onChildChartClick() {
        // A tap steps to the next sub-chart index; without a mode control going past the last
        // index is left to KChartView, with one it wraps here over its five radios.
        int index=kChartDelegate.getCurrentChildDraw();
        if (modeControlHoldView!=null){
            // Example: from index 4, (4 + 1) % 5 selects 0 again.
            modeControlHoldView.setModeSelected((index + 1) % 5);
        }else {
            kChartDelegate.setChildDraw(index+1);
        }
    }

    public boolean isOperate(){
        // True while any of the view's long-press, scale, scroll or touch flags is set;
        // StockChartRequestDelegate.isOperate combines this with the line chart's long press.
        return kChartDelegate.isLongPress||kChartDelegate.isScale||kChartDelegate.isScroll||kChartDelegate.touch;
    }

    @Override
    public void onLoadMoreBegin(KChartView chart) {
        CandleImpl dateCandle= (CandleImpl) mAdapter.getItem(0);
        String dateFormat=DateFormatter.getRequestTimeFormat(drawMode,dateCandle.getDate());
        loadMoreData(DateUtil.getFormatTime(dateCandle.getDate(),dateFormat));
    }

    public void loadMoreData(String date) {
        AppFactory.getRetrofitUtls();
        // Asks for 300 candles from the given date with the current mode and autority; unlike
        // updateData it does not put the view into its loading state.
        RetrofitUtils.getInstance().create(MarketApi.class).getChartKlineMoreData(stockCode, getDrawModeValue(drawMode),date, autority, 300).enqueue(
                new RetrofitLoadingLayoutCallBack<ChartKlineResponseData>(0, null) {
                    private int currentDrawMode;

                    @Override
                    public void onStart() {
                        // Mode value captured at send time, compared on success as in updateData.
                        currentDrawMode=getDrawModeValue(drawMode);
                        super.onStart();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccessXrz(ChartKlineResponseData chartKlineResponseData) {
                        chartKlineResponseData.parserData();
                        if (currentDrawMode!=getDrawModeValue(drawMode)){
                            return;
                        }
                        // Older bi data, when present, is put in front of the existing list.
                        if (chartKlineResponseData.getBi_data()!=null){
                            mAdapter.getBiData().addAll(0,chartKlineResponseData.getBi_data());
                        }
                        List<KLineEntity> listData=chartKlineResponseData.getkLineData().getDatas();
                        // Same rule as updateData: 300 or more candles lose the first 20 before
                        // being added and refreshComplete is called; a shorter or null list is
                        // added as it is and refreshEnd is called.
                        if (listData!=null&&listData.size()>=300){
                            mAdapter.addFooterData(listData.subList(20,listData.size()));
                            kChartDelegate.refreshComplete();
                        }else {
                            mAdapter.addFooterData(listData);
                            kChartDelegate.refreshEnd();
                        }
                    }
                }
        );

    }
}
