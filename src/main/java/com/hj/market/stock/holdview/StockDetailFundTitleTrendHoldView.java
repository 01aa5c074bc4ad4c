/*
 * A title-only row for the large-fund trend section. initView binds the shared header with a fixed
 * title and tags the item view with a 10dp, color_f3f3f3 decoration setting, so initData has
 * nothing to do.
 */
package com.hj.market.stock.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

/**
 * 大资金动向
 */
public class StockDetailFundTitleTrendHoldView extends BaseHoldView<String> {


    public StockDetailFundTitleTrendHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_fund_title_trend;
    }

    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        StockDetailHeadTitleHoldView headTitleHoldView = new StockDetailHeadTitleHoldView(baseActivity);
        // Because the outer itemView is passed in, this layout must contain the R.id.tv_title view
        // that the header binder looks up.
        headTitleHoldView.initView(itemView, onClickListener);
        headTitleHoldView.initData("大资金动向", -1, false);

        itemView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(itemView.getContext(), 10), itemView.getResources().getColor(R.color.color_f3f3f3),true));

    }

    /**
     * Ignores its String item, so the row never changes after initView.
     */
    @Override
    public void initData(String itemData, int position, boolean isFromRecyclerView) {

    }
}
