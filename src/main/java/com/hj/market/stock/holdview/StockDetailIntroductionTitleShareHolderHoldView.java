/*
 * Builds the shareholder section header row. initView reuses StockDetailHeadTitleHoldView on this
 * row to show a fixed title, wires a two-tab control and tags the row with a 10dp gray separator.
 * A tab click toggles which of the two content blocks in this row is visible. The click is then
 * forwarded to an optional outside listener so the list can switch its data too. The row carries
 * no model, so initData does nothing.
 */
package com.hj.market.stock.holdview;

import android.view.View;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;
import com.hj.widget.view.HJTabCustomLayout;
import com.hj.widget.viewgroup.TabLayout;

public class StockDetailIntroductionTitleShareHolderHoldView extends BaseHoldView implements TabLayout.OnTabClickLinster {
    private HJTabCustomLayout tabCustomLayout;
    private View num_layout;
    private View top_layout;
    /**
     * Optional. It is read only when a tab is clicked, so it can be set before or after initView.
     */
    private TabLayout.OnTabClickLinster onTabClickLinster;

    public void setOnTabClickLinster(TabLayout.OnTabClickLinster onTabClickLinster) {
        this.onTabClickLinster = onTabClickLinster;
    }

    public StockDetailIntroductionTitleShareHolderHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_introduction_title_shareholder;
    }

    @Override
    public void initView(View convertView, View.OnClickListener onClickListener) {
        // The title hold view is not kept. It only fills the title views inside this row's layout,
        // so this layout has to contain the ids that StockDetailHeadTitleHoldView looks up.
        StockDetailHeadTitleHoldView headTitleHoldView = new StockDetailHeadTitleHoldView(baseActivity);
        headTitleHoldView.initView(convertView, onClickListener);
        headTitleHoldView.initData("股东股本", -1, false);

        tabCustomLayout = (HJTabCustomLayout) findViewById(convertView, R.id.tabCustomLayout);
        tabCustomLayout.setOnTabClickLinster(this);

        num_layout = findViewById(convertView, R.id.num_layout);
        top_layout = findViewById(convertView, R.id.top_layout);

        convertView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(convertView.getContext(), 10), convertView.getResources().getColor(R.color.color_f3f3f3), true));
    }

    @Override
    public void initData(Object data, int position, boolean itemState) {

    }

    @Override
    public void onTabClick(View view, int index) {
        // Index 0 shows the holder-count block. Any other index, not only 1, shows the top-holders
        // block.
        if (index == 0) {
            num_layout.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.GONE);
        } else {
            num_layout.setVisibility(View.GONE);
            top_layout.setVisibility(View.VISIBLE);
        }
        if (onTabClickLinster != null) {
            onTabClickLinster.onTabClick(view, index);
        }
    }
}
