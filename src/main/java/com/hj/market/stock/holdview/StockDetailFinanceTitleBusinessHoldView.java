/*
 * Shows the main business composition card: a fixed header title, a tab strip, and a chart of
 * proportions for the selected tab. initData stores the response's service list, one inner list
 * per tab, and initBusinessViewData turns the list at the selected index into a list of
 * proportions for businessView. A tab click records the new index, rebuilds the chart, and then
 * forwards the click to the listener set from outside, if any. The position argument of initData
 * is not used; the chart index comes only from the field that tab clicks set.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.holdview.chart.finance.StockDetailFinanceBusinessView;
import com.hj.market.stock.model.StockDetailFinanceBusinessModel;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;
import com.hj.widget.view.HJTabCustomLayout;
import com.hj.widget.viewgroup.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主营业务构成
 */

public class StockDetailFinanceTitleBusinessHoldView extends BaseHoldView<StockDetailFinanceResponseData> implements TabLayout.OnTabClickLinster {

    private HJTabCustomLayout tabCustomLayout;
    private StockDetailFinanceBusinessView businessView;

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private View layout_1;

    /**
     * Indexed by tab position. Each inner list holds the business entries drawn for that tab.
     */
    private List<List<StockDetailFinanceBusinessModel>> service;

    private TabLayout.OnTabClickLinster onTabClickLinster;
    /**
     * The selected tab index. It starts at 0 and survives rebinding, so new data is drawn for the
     * tab last clicked.
     */
    private int position = 0;

    public void setOnTabClickLinster(TabLayout.OnTabClickLinster listener) {
        this.onTabClickLinster = listener;
    }

    public StockDetailFinanceTitleBusinessHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_finance_title_business;
    }

    @Override
    public void initView(View parentView, View.OnClickListener onClickListener) {
        parentView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(parentView.getContext(), 10), parentView.getResources().getColor(R.color.color_f3f3f3), true));

        // The header holder is bound to this same parent view, so it finds its title views inside
        // this card's layout.
        StockDetailHeadTitleHoldView holdView = new StockDetailHeadTitleHoldView(baseActivity);
        holdView.initView(parentView, onClickListener);
        holdView.initData("主营业务构成（人民币）", -1, false);

        tabCustomLayout = (HJTabCustomLayout) findViewById(parentView, R.id.tabCustomLayout);
        // This class is the tab listener; onTabClick below handles the clicks.
        tabCustomLayout.setOnTabClickLinster(this);

        tv_1 = (TextView) findViewById(parentView, R.id.tv_1);
        tv_2 = (TextView) findViewById(parentView, R.id.tv_2);
        tv_3 = (TextView) findViewById(parentView, R.id.tv_3);
        tv_4 = (TextView) findViewById(parentView, R.id.tv_4);

        layout_1 = findViewById(parentView, R.id.layout_1);
        businessView = (StockDetailFinanceBusinessView) findViewById(parentView, R.id.businessView);
    }

    @Override
    public void initData(StockDetailFinanceResponseData data, int position, boolean isAdd) {
        if (data == null) {
            layout_1.setVisibility(View.GONE);
        } else {
            service = data.getService();
            initBusinessViewData();
        }
    }

    private void initBusinessViewData() {
        // If the selected tab has no entry in service, the chart is hidden and cleared. For
        // example, with 2 lists and tab 2 selected, 2 - 1 < 2 is true.
        if (service == null || service.size() <= 0 || service.size() - 1 < position) {
            layout_1.setVisibility(View.GONE);
            businessView.setData(null);
            businessView.postInvalidate();
            return;
        }

        List<StockDetailFinanceBusinessModel> models = service.get(position);
        // A tab whose list is null or empty is treated the same as a missing tab.
        if (models == null || models.size() <= 0) {
            layout_1.setVisibility(View.GONE);
            businessView.setData(null);
            businessView.postInvalidate();
            return;
        }
        // Proportions keep the model order. For example, entries with 0.5, 0.3 and 0.2 give [0.5,
        // 0.3, 0.2].
        List<Double> doubles = new ArrayList<>();
        for (StockDetailFinanceBusinessModel model : models) {
            doubles.add(model.getProportion());
        }
        layout_1.setVisibility(View.VISIBLE);
        businessView.setData(doubles);
        // postInvalidate only schedules a redraw, so the chart draws the new data on the next
        // frame.
        businessView.postInvalidate();
    }

    @Override
    public void onTabClick(View customView, int position) {
        // The index is stored before the rebuild so initBusinessViewData reads the clicked tab.
        // The external listener is told only after the chart is updated.
        this.position = position;
        initBusinessViewData();

        if (onTabClickLinster != null) {
            onTabClickLinster.onTabClick(customView, position);
        }
    }
}
