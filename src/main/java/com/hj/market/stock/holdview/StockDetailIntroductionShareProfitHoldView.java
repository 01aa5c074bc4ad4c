/*
 * Binds one row of the dividend table by copying three model strings, the date, the project and
 * the ex-dividend date, into three TextViews found in initView.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.model.StockDetailIntroductionShareProfitModel;

public class StockDetailIntroductionShareProfitHoldView extends BaseHoldView<StockDetailIntroductionShareProfitModel> {
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;

    public StockDetailIntroductionShareProfitHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_introduction_shareprofit;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        tv_1 = findViewById(convertView, R.id.tv_1);
        tv_2 = findViewById(convertView, R.id.tv_2);
        tv_3 = findViewById(convertView, R.id.tv_3);
    }

    @Override
    public void initData(StockDetailIntroductionShareProfitModel data, int position, boolean itemState) {
        // The strings are shown exactly as the model gives them, with no formatting. A null model
        // throws on the first getter.
        tv_1.setText(data.getDate());
        tv_2.setText(data.getProject());
        tv_3.setText(data.getExDiviDate());
    }
}
