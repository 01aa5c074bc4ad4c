/*
 * Pairs a bar chart of percentage data with a rise, flat and fall summary view. initData gives the
 * list to the chart, asks for a redraw, and then copies the chart's three counts into the summary
 * view. Those counts are read from the chart after it has taken the new list.
 */
package com.hj.holdview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hj.R;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.market.chart.MarketHSHotPercentView;
import com.hj.market.market.chart.MarketHSRistFallView;
import com.hj.market.stock.model.chart.MarketHSHotPercentModel;

import java.util.List;

/**
 * A股界面 界面此部分
 */
public class MarketHSHotPercentHoldView extends BaseHoldView<List<MarketHSHotPercentModel>>{
    private MarketHSHotPercentView hotPercentView;
    private MarketHSRistFallView riseFallView;

    public MarketHSHotPercentHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }
    
    public int getLayoutRes(){return R.layout.market_hs_item_hot_percent;}

    @Override
    public void initView(View view, View.OnClickListener l) {
        hotPercentView = view.findViewById(R.id.hotPercentView);
        riseFallView = view.findViewById(R.id.riseFallView);
    }

    /**
     * When a parent is given, inflating with attachToRoot false lets the parent supply layout
     * params without attaching the view. With a null parent, the root's layout params are dropped.
     * initView(view, l) is called directly so the two chart fields are ready before the view is
     * returned.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, View.OnClickListener l) {
        View view ;
        if(parent==null)
            view = inflater.inflate(R.layout.market_hs_item_hot_percent, null);
        else
            view = inflater.inflate(R.layout.market_hs_item_hot_percent,parent,false);
        initView(view, l);
        return view;
    }

    @Override
    public void initData(List<MarketHSHotPercentModel> models, int position, boolean isMoreItem) {
        hotPercentView.setBarData(models);
        // postInvalidate schedules a redraw and can be called off the UI thread.
        hotPercentView.postInvalidate();
        riseFallView.initData(hotPercentView.getRiseCount(),hotPercentView.getFlatCount(),hotPercentView.getFallCount());
    }

}
