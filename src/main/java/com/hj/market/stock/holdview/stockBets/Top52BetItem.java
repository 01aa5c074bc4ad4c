/*
 * Shows the 52-week high and low plus two business-amount figures in mode 0, and only the 52-week
 * pair in mode 1.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;

public class Top52BetItem extends BaseBetItem {
    public Top52BetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_top52));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The mode-0 captions are set first for every mode. Mode 1 then rewrites tv2 and blanks
        // the third and fourth pairs with INVISIBLE, so the first two pairs keep their place.
        tv1.setText("52周最高");
        tv2.setText("内盘");
        tv3.setText("52周最低");
        tv4.setText("外盘");

        if (mode == 1) {
            tv2.setText("52周最低");
            tv3.setVisibility(View.INVISIBLE);
            tv3_value.setVisibility(View.INVISIBLE);
            tv4.setVisibility(View.INVISIBLE);
            tv4_value.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        if (mode == 0) {
            tv1_value.setText("" + indexModel.getW52_high_px());
            tv3_value.setText("" + indexModel.getW52_low_px());
            tv2_value.setText("" + indexModel.getBusiness_amount_in());
            tv4_value.setText("" + indexModel.getBusiness_amount_out());
        } else if (mode == 1) {
            // In mode 1 the low price moves from tv3 to tv2, matching the rewritten caption.
            tv1_value.setText("" + indexModel.getW52_high_px());
            tv2_value.setText("" + indexModel.getW52_low_px());
        }
    }


}
