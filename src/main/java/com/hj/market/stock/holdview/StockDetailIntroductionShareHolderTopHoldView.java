/*
 * Binds one row of the top-shareholders table. The name, the holding and the percentage of total
 * shares go into plain TextViews. The holding change rate goes into an HtmlTextView, whose color
 * reflects the sign of that rate.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderTopModel;
import com.hj.widget.htmlTextView.HtmlTextView;

public class StockDetailIntroductionShareHolderTopHoldView extends BaseHoldView<StockDetailIntroductionShareHolderTopModel> {
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    /**
     * An HtmlTextView, so the change rate is set with setHtmlText instead of setText.
     */
    private HtmlTextView tv_4;

    public StockDetailIntroductionShareHolderTopHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_introduction_shareholder_top;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_1 = findViewById(convertView, R.id.tv_1);
        tv_2 = findViewById(convertView, R.id.tv_2);
        tv_3 = findViewById(convertView, R.id.tv_3);
        tv_4 = findViewById(convertView, R.id.tv_4);
    }

    @Override
    public void initData(StockDetailIntroductionShareHolderTopModel data, int position, boolean itemState) {
        tv_1.setText(data.getName());
        tv_2.setText(data.getHoldSum());
        tv_3.setText(data.getPCTOfTotalShares());
        // Uses the same sign rule as the shareholder-count row: a leading + gives red, a leading -
        // gives green, and anything else gives dark. The rule tests the raw string before it is
        // rendered as HTML, so a value starting with markup falls to dark.
        if (data.getHoldSumChangeRate().startsWith("+")) {
            tv_4.setTextColor(tv_4.getResources().getColor(R.color.app_textColor_red));
        } else if (data.getHoldSumChangeRate().startsWith("-")) {
            tv_4.setTextColor(tv_4.getResources().getColor(R.color.app_textColor_green));
        } else {
            tv_4.setTextColor(tv_4.getResources().getColor(R.color.app_textColor_dark));
        }
        tv_4.setHtmlText(data.getHoldSumChangeRate());
    }
}
