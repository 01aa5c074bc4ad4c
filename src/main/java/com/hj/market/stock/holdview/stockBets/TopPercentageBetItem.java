/*
 * Shows the limit-up and limit-down prices with volume and turnover amount. Mode is ignored, since
 * the parent view hides this block in mode 1.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.StringUtil;

public class TopPercentageBetItem extends BaseBetItem {
    public TopPercentageBetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_topPercentage));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tv1.setText("涨停价");
        tv2.setText("成交量(手)");
        tv3.setText("跌停价");
        tv4.setText("成交额");
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        // Only the two prices go through StringUtil.doubleTo2Count; the volume and the amount are
        // shown as the model returns them.
        tv1_value.setText("" + StringUtil.doubleTo2Count(indexModel.getUp_px()));
        tv2_value.setText("" + indexModel.getBusiness_amount());
        tv3_value.setText("" + StringUtil.doubleTo2Count(indexModel.getDown_px()));
        tv4_value.setText("" + indexModel.getBusiness_balance());
    }
}
