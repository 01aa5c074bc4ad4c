/*
 * Builds the dividend section header row. initView borrows StockDetailHeadTitleHoldView to set a
 * fixed title on this row's views, and tags the row with the same 10dp gray separator as the
 * shareholder header. The row carries no model, so initData is empty.
 */
package com.hj.market.stock.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

public class StockDetailIntroductionTitleShareProfitHoldView extends BaseHoldView {

    public StockDetailIntroductionTitleShareProfitHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_introduction_title_shareprofit;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // Created on each initView call and dropped once the title text is set; the row keeps no
        // reference to it.
        StockDetailHeadTitleHoldView headTitleHoldView = new StockDetailHeadTitleHoldView(baseActivity);
        headTitleHoldView.initView(convertView, onClickListener);
        headTitleHoldView.initData("分红送配", -1, false);

        convertView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(convertView.getContext(), 10), convertView.getResources().getColor(R.color.color_f3f3f3), true));
    }

    @Override
    public void initData(Object data, int position, boolean itemState) {

    }
}
