/*
 * Binds one row of a shareholder-count table. initView finds three TextViews, and initData fills
 * them with the publish date, the holder count and the proportion change. The change cell is then
 * colored by the sign of that change.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderNumberModel;

public class StockDetailIntroductionShareHolderNumberHoldView extends BaseHoldView<StockDetailIntroductionShareHolderNumberModel> {
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;

    public StockDetailIntroductionShareHolderNumberHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_introduction_shareholder_number;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_1 = findViewById(convertView, R.id.tv_1);
        tv_2 = findViewById(convertView, R.id.tv_2);
        tv_3 = findViewById(convertView, R.id.tv_3);
    }

    @Override
    public void initData(StockDetailIntroductionShareHolderNumberModel data, int position, boolean itemState) {
        tv_1.setText(data.getInfoPublDate());
        tv_2.setText(data.getShNum());
        tv_3.setText(data.getProportionChange());
        // The color follows the first character: "+2.1%" turns red, "-0.8%" turns green, and
        // anything else, such as "0.00%" or an empty string, gets the dark text color. Because the
        // color is set on every bind, a recycled row never keeps the previous row's color.
        if (data.getProportionChange().startsWith("+")) {
            tv_3.setTextColor(tv_3.getResources().getColor(R.color.app_textColor_red));
        } else if (data.getProportionChange().startsWith("-")) {
            tv_3.setTextColor(tv_3.getResources().getColor(R.color.app_textColor_green));
        } else {
            tv_3.setTextColor(tv_3.getResources().getColor(R.color.app_textColor_dark));
        }
    }
}
