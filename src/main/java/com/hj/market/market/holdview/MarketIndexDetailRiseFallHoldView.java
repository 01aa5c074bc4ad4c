/*
 * Shows the index detail page's rise/fall proportion bar by reusing MarketIndexRiseFallHoldView on
 * the riseFallLayout sub-view of its own layout. initView must run first to create that inner hold
 * view. initData forwards the model and position to it and always passes isWithWindow as false.
 */
package com.hj.market.market.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.market.responseData.MarketHSIndexResponseData;

/**
 * 描述：指数详情页 涨跌比例
 */
public class MarketIndexDetailRiseFallHoldView extends BaseHoldView<MarketHSIndexResponseData> {

    private MarketIndexRiseFallHoldView indexRiseFallHoldView;

    public MarketIndexDetailRiseFallHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.market_index_detail_listview_rise_fall_item;
    }

    @Override
    public void initView(View view, View.OnClickListener l) {
        View riseFallLayout = view.findViewById(R.id.riseFallLayout);

        indexRiseFallHoldView = new MarketIndexRiseFallHoldView(baseActivity);
        indexRiseFallHoldView.initView(riseFallLayout, null);
    }

    @Override
    public void initData(MarketHSIndexResponseData model, int position, boolean isWithWindow) {
        indexRiseFallHoldView.initData(model, position, false);
    }
}
