/*
 * Empty-state list row that inflates a fixed no-data layout and binds nothing.
 */
package com.hj.market.stock.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;

public class StockDetailNoDataHoldView extends BaseHoldView<String> {
    public StockDetailNoDataHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_no_data;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {

    }

    @Override
    public void initData(String data, int position, boolean isLastChild) {

    }

}
