/*
 * Fills a block with valuation figures in mode 0 and with market-wide counts in mode 1, all taken
 * from StockDetailIndexModel.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.StringUtil;

public class EarningBetItem extends BaseBetItem {
    public EarningBetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_earning));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Any mode other than 0 or 1 keeps the layout's own captions, and updateCanvas then writes
        // nothing.
        if (mode == 0) {
            tv1.setText("市盈率(动)");
            tv2.setText("市净率");
            tv3.setText("每股收益");
            tv4.setText("每股净资产");
        } else if (mode == 1) {
            tv1.setText("成交量(手)");
            tv2.setText("下跌");
            tv3.setText("成交额");
            tv4.setText("总市值");
            // The fourth pair is hidden with INVISIBLE, so its space stays and the other three
            // keep their positions; its caption is set anyway.
            tv4.setVisibility(View.INVISIBLE);
            tv4_value.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        if (mode == 0) {
            tv1_value.setText("" + indexModel.getPe_rate());
            tv2_value.setText("" + indexModel.getDyn_pb_rate());
            tv3_value.setText("" + indexModel.getEps());
            // Only this value goes through StringUtil.doubleTo2Count; the others are concatenated
            // as the model returns them.
            tv4_value.setText("" + StringUtil.doubleTo2Count(indexModel.getBps()));
        } else if (mode == 1) {
            // Mode 1 writes three values; tv4_value stays unset because that cell is hidden.
            tv1_value.setText("" + indexModel.getBusiness_amount());
            tv2_value.setText("" + indexModel.getFallMember());
            tv3_value.setText("" + indexModel.getBusiness_balance());
        }
    }
}
