/*
 * Shows the day's high, open, low and previous close, and colours the first three by how they
 * compare with the previous close. Captions and values are the same in every mode.
 */
package com.hj.market.stock.holdview.stockBets;

import android.view.View;

import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.utils.ICaiKeeUtil;
import com.hj.utils.StringUtil;

public class TopPriceBetItem extends BaseBetItem {
    public TopPriceBetItem(View root, int mode) {
        super(root, mode);
        initView(root.findViewById(R.id.frame_topPrice));
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tv1.setText("最高");
        tv2.setText("今开");
        tv3.setText("最低");
        tv4.setText("昨收");
    }

    @Override
    public void updateCanvas(StockDetailIndexModel indexModel) {
        // getTvPercentColor receives a price difference and returns a colour resource id, which is
        // then resolved through the view's resources. For a high of 10.50 against a previous close
        // of 10.00, it receives 0.50.
        int color = ICaiKeeUtil.getTvPercentColor(indexModel.getHigh_px() - indexModel.getPreclose_px());
        tv1_value.setTextColor(tv1_value.getResources().getColor(color));
        tv1_value.setText(StringUtil.doubleTo2Count(indexModel.getHigh_px()));

        // The open uses the same rule, compared with the previous close.
        color = ICaiKeeUtil.getTvPercentColor(indexModel.getOpen_px() - indexModel.getPreclose_px());
        tv2_value.setTextColor(tv2_value.getResources().getColor(color));
        tv2_value.setText(StringUtil.doubleTo2Count(indexModel.getOpen_px()));

        color = ICaiKeeUtil.getTvPercentColor(indexModel.getLow_px() - indexModel.getPreclose_px());
        tv3_value.setTextColor(tv3_value.getResources().getColor(color));
        tv3_value.setText(StringUtil.doubleTo2Count(indexModel.getLow_px()));

        // The previous close is the reference for the others, so it keeps the layout's colour.
        tv4_value.setText(StringUtil.doubleTo2Count(indexModel.getPreclose_px()));
    }
}
