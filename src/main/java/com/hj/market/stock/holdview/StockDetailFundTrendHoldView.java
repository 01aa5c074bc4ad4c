/*
 * Binds one trade tick row: time, sum, hand count and a two-decimal price, all tinted by the trade
 * direction.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailFundTickModel;
import com.hj.utils.StringUtil;

/**
 * 资金动向
 */
public class StockDetailFundTrendHoldView extends BaseHoldView<StockDetailFundTickModel> {

    private TextView tv_1, tv_2, tv_3, tv_4;

    public StockDetailFundTrendHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_fund_trend;
    }


    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        tv_1 = findViewById(itemView, R.id.tv_1);
        tv_2 = findViewById(itemView, R.id.tv_2);
        tv_3 = findViewById(itemView, R.id.tv_3);
        tv_4 = findViewById(itemView, R.id.tv_4);
    }

    @Override
    public void initData(StockDetailFundTickModel itemData, int position, boolean isFromRecyclerView) {
        // A null tick leaves whatever a recycled view showed before.
        if (itemData != null) {
            tv_1.setText(itemData.getTime());
            tv_2.setText(itemData.getSum());
            tv_3.setText(itemData.getHandNum());
            // The price text is parsed with Double.valueOf, which throws on text that is not a
            // number; nothing here catches that.
            tv_4.setText(StringUtil.doubleTo2Count(Double.valueOf(itemData.getPrice())));

            // Direction 0 picks app_textColor_green; every other value, including negatives, picks
            // app_textColor_red.
            int color = tv_1.getResources().getColor(itemData.getDirection() ==0?R.color.app_textColor_green:R.color.app_textColor_red);
            // The color is set on every bind, so a recycled row never keeps an earlier tick's
            // tint.
            tv_1.setTextColor(color);
            tv_2.setTextColor(color);
            tv_3.setTextColor(color);
            tv_4.setTextColor(color);
        }
    }

}
