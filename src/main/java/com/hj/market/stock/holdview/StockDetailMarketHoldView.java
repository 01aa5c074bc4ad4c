/*
 * Shows a market board with an intraday chart for one of three indexes, picked by radio buttons
 * whose String tags hold the index codes. Choosing a button or calling updateData sends a
 * time-chart request for that code. The response fills the chart, and updateBoard then writes the
 * price and change text and notifies the delegate. The isLoadingChart flag is shared with the
 * request callbacks: it drops new requests and disables the buttons while a load runs. The
 * constructor loads the in and out animations, and initView must run before any other method
 * because it binds every view and creates the radio manager.
 */
package com.hj.market.stock.holdview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.hj.AppFactory;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.responseData.chart.ChartTimeResponseData;
import com.hj.utils.ConfigManager;
import com.hj.utils.RadioViewSelectManager;
import com.hj.utils.StringUtil;
import com.hj.widget.timechart.device.view.timechart.StockTimeChartDataItem;
import com.hj.widget.timechart.impl.view.AllKchartView;

import java.util.List;

/**
 * 个股详情 大盘视图
 */

public class StockDetailMarketHoldView implements RadioViewSelectManager.RadioViewSelectDelegate, View.OnClickListener {
    /**
     * Code of the index last requested; the success callback parses the response against it.
     */
    private String stockCode;
    public RadioViewSelectManager manager;
    private Context context;
    private View contentView;
    private View btn_sh, btn_sz, btn_cy;
    public TextView tv_desc, tv_index, tv_indexValue;
    private AllKchartView timeChartDelegate;
    /**
     * True from a request's onStart to its onFinish; while set, updateTimeChart ignores calls and
     * the radio buttons are disabled.
     */
    private boolean isLoadingChart;
    private ConfigManager configManager;
    /**
     * Gets updateBoard after the board text changes; may stay null, in which case nobody is told.
     */
    private StockDetailMarketEvent delegate;
    private Animation aniIn, aniOut;
    private View.OnClickListener onClickListener;
    private boolean isShow;

    public interface StockDetailMarketEvent {
        void updateBoard(StockDetailMarketHoldView marketHoldView);
    }

    public static class MarketBoardVo {
        public String index;
        public String price;
        public int useColor;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getUseColor() {
            return useColor;
        }

        public void setUseColor(int useColor) {
            this.useColor = useColor;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }

    public StockDetailMarketHoldView(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        aniIn = AnimationUtils.loadAnimation(context, R.anim.board_in);
        aniOut = AnimationUtils.loadAnimation(context, R.anim.board_out);
        // The view is set to GONE only when the out animation ends, so it stays visible while the
        // animation plays; this listener reads contentView, which initView assigns.
        aniOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Binds the views, creates the ConfigManager and the radio manager over the three index
     * buttons, then selects the first button (index 0).
     */
    public void initView(View view) {
        contentView = view;
        contentView.setOnClickListener(this);
        timeChartDelegate = view.findViewById(R.id.frame_timechart1);
        btn_sh = view.findViewById(R.id.tv_index0);
        btn_sz = view.findViewById(R.id.tv_index1);
        btn_cy = view.findViewById(R.id.tv_index2);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_index = view.findViewById(R.id.tv_index);
        tv_indexValue = view.findViewById(R.id.tv_index_value);
        configManager = new ConfigManager(contentView.getContext());

        manager = new RadioViewSelectManager(this, btn_sh, btn_sz, btn_cy);
        manager.setSelected(0);
    }


    public void updateCanvas() {
    }

    /**
     * Requests the intraday chart for the code. While a load is running, or while the chart is
     * long-pressed, the call is dropped without storing the code, so a later updateData is needed
     * to show the newer choice.
     */
    public void updateTimeChart(String stockCode) {
        //同一页面 正在加载不需再请求
        if (!isLoadingChart) {
            this.stockCode = stockCode;
            //长按时 不刷新页面
            if (!timeChartDelegate.isLongPress) {
                timeChartDelegate.setIsLoading(true);
                AppFactory.getRetrofitUtls().create(MarketApi.class)
                        .getChartTimeData(this.stockCode).enqueue(new RetrofitLoadingLayoutCallBack<ChartTimeResponseData>(0, null) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        isLoadingChart = true;
                        if (manager != null) {
                            manager.setEnable(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoadingChart = false;
                        timeChartDelegate.setIsLoading(false);
                        if (manager != null) {
                            manager.setEnable(true);
                        }
                    }

                    @Override
                    public void onSuccessXrz(ChartTimeResponseData data) {
                        // Parses against the stored code before passing the chart data to the view
                        // and refreshing the board text.
                        data.parserData(StockDetailMarketHoldView.this.stockCode);
                        timeChartDelegate.setData(data.getTimeChartData());
                        timeChartDelegate.setIsLoading(false);
                        updateBoard(data);
                    }
                });
            }
        }
    }

    /**
     * Takes the last intraday point against the previous close. Example: last 3050.00 and previous
     * close 3000.00 give a change of 50.00 and a ratio of 0.0167; the text is "+50.00  " followed
     * by the formatted percent, shown in red. A fall is shown in green with no plus sign, and no
     * change in light gray.
     */
    public void updateBoard(ChartTimeResponseData data) {
        String strPrice;
        String strIndex;

        List<StockTimeChartDataItem> list = data.getTimeChartData().getLinePoint();
        double preClosePrice = data.getLast_preclose_px();
        int color;

        if (list != null && list.size() > 0) {
            StockTimeChartDataItem item = list.get(list.size() - 1);
            strPrice = StringUtil.doubleTo2Count(item.getPrice());
            double indexRaise = item.getPrice() / preClosePrice - 1;
            double indexRaiseValue = item.getPrice() - preClosePrice;
            strIndex = StringUtil.doubleTo2Count(indexRaiseValue) + "  " + StringUtil.changePercentWithSymbol(indexRaise);
            if (indexRaiseValue > 0) {
                color = context.getResources().getColor(R.color.app_textColor_red);
                strIndex = "+" + strIndex;
            } else if (indexRaiseValue < 0) {
                color = context.getResources().getColor(R.color.app_textColor_green);
            } else {
                color = context.getResources().getColor(R.color.app_textColor_lightgray);
            }
        }else{
            strPrice = StringUtil.doubleTo2Count(preClosePrice);
            strIndex ="0.00  0.00%";
            color = context.getResources().getColor(R.color.app_textColor_lightgray);
        }

        tv_index.setTextColor(color);
        tv_indexValue.setTextColor(color);
        tv_indexValue.setText(strIndex);
        tv_index.setText(strPrice);
        // Tells the delegate last, after both text views hold the new values.
        if (delegate != null) {
            delegate.updateBoard(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the board itself hides it only while it is shown. If the board is already
        // hidden, the tap is swallowed and not forwarded. Taps that hide the board, and clicks
        // from other views, go on to the outer listener.
        if (view == contentView) {
            if (!isShow()) {
                return;
            }
            gone();
        }
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Reloads the chart for the selected button, using its tag as the code.
     */
    public void updateData() {
        String currentCode = (String) manager.getCurrentRadioView().getTag();
        updateTimeChart(currentCode);
    }

    @Override
    public void onRadioViewSelected(View currentRadioView, View lastRadioView) {
        String currentCode = (String) currentRadioView.getTag();
        updateTimeChart(currentCode);
        if (manager != null) {
            int selectIndex = manager.getSelectIndex();
            if (selectIndex == 0) {
                tv_desc.setText("上证指数");
            } else if (selectIndex == 1) {
                tv_desc.setText("深证指数");
            } else if (selectIndex == 2) {
                tv_desc.setText("创业板指");
            }
            configManager.saveShowBoardIndex(selectIndex);
        }
    }

    public void setDelegate(StockDetailMarketEvent delegate) {
        this.delegate = delegate;
    }

    /**
     * Sets the view VISIBLE before starting the in animation, because a GONE view is not drawn.
     */
    public void show() {
        isShow = true;
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(aniIn);
    }

    /**
     * Marks the board hidden at once, while its visibility changes only when aniOut ends.
     */
    public void gone() {
        isShow = false;
        contentView.startAnimation(aniOut);
    }

    public boolean isShow() {
        return isShow;
    }

}
