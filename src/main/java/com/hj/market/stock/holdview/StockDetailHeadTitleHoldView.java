/*
 * A section header that other holders use inline: they call initView on their own item view and
 * initData with a fixed title, so any layout passed in must contain R.id.tv_title.
 */
package com.hj.market.stock.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.spannable.SpannableUtil;

/**
 * 特定头部标题
 */
public class StockDetailHeadTitleHoldView extends BaseHoldView<String> {

    private TextView tv_title;

    public StockDetailHeadTitleHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_head_title;
    }

    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        tv_title = findViewById(itemView, R.id.tv_title);

        // A blue line drawable is placed to the left of the text with 8dp padding.
        // setCompoundDrawables uses the drawable's existing bounds, so the returned drawable must
        // already have them set.
        Drawable blueLineDrawable = SpannableUtil.getBlueLineDrawable(tv_title.getContext());
        tv_title.setCompoundDrawablePadding(DisplayUtil.dip2px(tv_title.getContext(), 8.0f));
        tv_title.setCompoundDrawables(blueLineDrawable, null, null, null);

    }

    @Override
    public void initData(String itemData, int position, boolean isFromRecyclerView) {
        // Only the text changes on bind; the drawable set in initView stays.
        tv_title.setText(itemData);
    }
}
