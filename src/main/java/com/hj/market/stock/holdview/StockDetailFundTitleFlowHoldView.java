/*
 * Shows today's fund flow as a chart, which is given the whole model, plus two labeled totals for
 * inflow and outflow. Each total adds the main and retail amounts and divides by 10000 through
 * NumUtil.divide on strings. The result is then formatted with StringUtil.doubleTo2Count.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.holdview.chart.finance.StockDetailFundFlowView;
import com.hj.market.stock.model.StockDetailFundFlowData;
import com.hj.utils.NumUtil;
import com.hj.utils.StringUtil;
import com.hj.utils.spannable.SpannableUtil;

/**
 * 今日资金流向
 */
public class StockDetailFundTitleFlowHoldView extends BaseHoldView<StockDetailFundFlowData> {

    private TextView tv_1, tv_2;

    private StockDetailFundFlowView fundFlowView;

    public StockDetailFundTitleFlowHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_fund_title_flow;
    }

    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        StockDetailHeadTitleHoldView headTitleHoldView = new StockDetailHeadTitleHoldView(baseActivity);
        headTitleHoldView.initView(itemView, onClickListener);
        headTitleHoldView.initData("今日资金流向", -1, false);
        fundFlowView = findViewById(itemView, R.id.fundFlowView);
        tv_1 = findViewById(itemView, R.id.tv_1);
        tv_2 = findViewById(itemView, R.id.tv_2);
    }

    @Override
    public void initData(StockDetailFundFlowData itemData, int position, boolean isFromRecyclerView) {
        // The chart receives itemData even when it is null, and postInvalidate then schedules its
        // redraw.
        fundFlowView.setData(itemData);
        fundFlowView.postInvalidate();
        // Null data or a null inflow prints "0". Otherwise main 30000 plus retail 20000 gives
        // 50000, which is divided by 10000 to 5 before formatting. The span colors characters 0 to
        // 3, which is the three-character label, black.
        tv_1.setText(SpannableUtil.foregroundColorSpan("流入：" + (itemData == null || itemData.getInflow() == null ? "0" : StringUtil.doubleTo2Count(NumUtil.divide((itemData.getInflow().getMainPrice() + itemData.getInflow().getRetailPrice()) + "", "10000"))), 0, 3, tv_1.getResources().getColor(R.color.black)));
        // Same computation for outflow, with its own null check.
        tv_2.setText(SpannableUtil.foregroundColorSpan("流出：" + (itemData == null || itemData.getOutflow() == null ? "0" : StringUtil.doubleTo2Count(NumUtil.divide((itemData.getOutflow().getMainPrice() + itemData.getOutflow().getRetailPrice()) + "", "10000"))), 0, 3, tv_2.getResources().getColor(R.color.black)));
    }
}
