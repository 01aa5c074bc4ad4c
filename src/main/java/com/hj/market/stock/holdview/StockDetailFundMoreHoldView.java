/*
 * A static "see more" row whose only behavior is forwarding taps to the listener supplied by its
 * owner.
 */
package com.hj.market.stock.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;

/**
 * 查看更多
 */
public class StockDetailFundMoreHoldView extends BaseHoldView<String> {


    public StockDetailFundMoreHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_fund_more;
    }

    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }

    /**
     * There is nothing to bind, so the String item is ignored.
     */
    @Override
    public void initData(String itemData, int position, boolean isFromRecyclerView) {

    }

}
