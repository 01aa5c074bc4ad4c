/*
 * Section header row for the stock detail list: a title with a blue line drawable on its left. A
 * divider is shown or hidden by the constructor flag. An arrow appears only for the title "大事提醒",
 * and only then does tapping the content frame open the more-events page for the stock.
 */
package com.hj.market.stock.holdview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.utils.spannable.SpannableUtil;

public class StockDetailTitleHoldView extends BaseHoldView<String> implements View.OnClickListener {

    private View divider, frame_content, iv_arrow;
    private TextView tv_title;
    private boolean isShowDivider;
    private String stockCode, stockName, type;

    /**
     * Leaves stockCode and stockName null, so the more-events page would get null values if the
     * arrow title were used with this constructor.
     */
    public StockDetailTitleHoldView(BaseActivity baseActivity, boolean isShowDivider) {
        super(baseActivity);
        this.isShowDivider = isShowDivider;
    }

    public StockDetailTitleHoldView(BaseActivity baseActivity, boolean isShowDivider, String stockCode, String stockName) {
        super(baseActivity);
        this.isShowDivider = isShowDivider;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_cap_head_title;
    }

    @Override
    public void initView(View view, View.OnClickListener onClickListener) {
        frame_content = view.findViewById(R.id.frame_content);
        frame_content.setOnClickListener(this);
        iv_arrow = view.findViewById(R.id.iv_arrow);
        tv_title = view.findViewById(R.id.tv_title);
        // Places the blue line drawable left of the title with 8 dp of padding, converted to
        // pixels for the current display.
        Drawable drawable = SpannableUtil.getBlueLineDrawable(tv_title.getContext());
        tv_title.setCompoundDrawablePadding(DisplayUtil.dip2px(tv_title.getContext(), 8));
        tv_title.setCompoundDrawables(drawable, null, null, null);
        divider = view.findViewById(R.id.divider);
        // The root view also reports to onClick, but onClick acts only on frame_content, so taps
        // on the rest of the row do nothing.
        view.setOnClickListener(this);
    }

    @Override
    public void initData(String title, int position, boolean isLastChild) {
        tv_title.setText(title);
        if (isShowDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        if (title.equals("大事提醒")) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == frame_content) {
            // The arrow's visibility is the only gate for navigation, so any title other than the
            // special one gives a header that does not respond to taps.
            if (iv_arrow.getVisibility() == View.VISIBLE) {
                ARouterMarketUtil.startStockDetailMoreEvent(baseActivity, stockCode, stockName);
            }
        }
    }
}
