/*
 * Shows turnover-style ratios for a stock in mode 0. In mode 1 it shows volume ratio, amplitude
 * and the model's rise and unbiased member counts. Every value is drawn in black.
 */
package com.hj.market.stock.holdview.stockBets;

import android.graphics.Color;
import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;

public class ExchangeBetItem extends BaseBetItem {
    public ExchangeBetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_exchange));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Volume ratio and amplitude appear in both modes, but volume ratio moves cells: it is tv2
        // in mode 0 and tv1 in mode 1.
        if (mode == 0) {
            tv1.setText("换手");
            tv2.setText("量比");
            tv3.setText("振幅");
            tv4.setText("委比");
        } else if (mode == 1) {
            tv1.setText("量比");
            tv2.setText("上涨");
            tv3.setText("振幅");
            tv4.setText("平盘");
        }

        // Colours are fixed once here and updateCanvas never recolours them, so these values stay
        // black whatever their sign.
        tv1_value.setTextColor(Color.BLACK);
        tv2_value.setTextColor(Color.BLACK);
        tv3_value.setTextColor(Color.BLACK);
        tv4_value.setTextColor(Color.BLACK);
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        if (mode == 0) {
            // Concatenating with the empty string hands setText a CharSequence, whatever type each
            // getter returns.
            tv1_value.setText("" + indexModel.getTurnover_ratio());
            tv2_value.setText("" + indexModel.getVol_ratio());
            tv3_value.setText("" + indexModel.getAmplitude());
            tv4_value.setText("" + indexModel.getEntrust_rate());
        } else if (mode == 1) {
            tv1_value.setText("" + indexModel.getVol_ratio());
            tv2_value.setText("" + indexModel.getRiseMember());
            tv3_value.setText("" + indexModel.getAmplitude());
            tv4_value.setText("" + indexModel.getUnbiasedMember());
        }
    }
}
