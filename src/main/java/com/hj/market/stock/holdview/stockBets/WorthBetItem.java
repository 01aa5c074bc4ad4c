/*
 * Shows total and circulating market value and share counts. Mode is ignored, so both modes get
 * the same captions and values.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;

public class WorthBetItem extends BaseBetItem {
    public WorthBetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_worth));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tv1.setText("总市值");
        tv2.setText("总股本");
        tv3.setText("流通市值");
        tv4.setText("流通股本");
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        // Values are concatenated unformatted, unlike the prices in other blocks, which go through
        // StringUtil.doubleTo2Count.
        tv1_value.setText("" + indexModel.getMarket_value());
        tv2_value.setText("" + indexModel.getTotal_shares());
        tv3_value.setText("" + indexModel.getCirculation_value());
        tv4_value.setText("" + indexModel.getCirculation_amount());
    }
}
