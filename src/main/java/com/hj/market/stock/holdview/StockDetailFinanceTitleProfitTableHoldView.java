/*
 * Shows the profit statement card. Two tab strips choose a metric (groupPosition: net profit,
 * operating revenue or operating profit) and a period filter (childPosition: all reports, or one
 * report slot per year), and the card shows up to five reports as text columns plus a chart of
 * values and compare figures. The public initData caches the response so that tab clicks can rerun
 * the private initData with the new selection. The private initData asks initProfitTableView(data)
 * for up to five TableModels, then fills the five column sets right to left and builds reversed
 * lists for profitTableView. The overloaded initProfitTableView(lists) pushes data into the chart
 * and updates the unit label from the chart's unit.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.holdview.chart.finance.StockDetailFinanceProfitTableView;
import com.hj.market.stock.model.StockDetailFinanceReportModel;
import com.hj.market.stock.model.StockDetailFinanceYearReportModel;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;
import com.hj.widget.view.HJTabCustomLayout;
import com.hj.widget.viewgroup.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 利润表
 */

public class StockDetailFinanceTitleProfitTableHoldView extends BaseHoldView<StockDetailFinanceResponseData> {
    private HJTabCustomLayout tabCustomLayout;
    private HJTabCustomLayout tabCustomLayout_2;
    private StockDetailFinanceProfitTableView profitTableView;

    private TextView tv_1_title;
    private TextView tv_2_title;
    private TextView tv_3_title;
    private TextView tv_4_title;
    private TextView tv_5_title;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_1_sub;
    private TextView tv_2_sub;
    private TextView tv_3_sub;
    private TextView tv_4_sub;
    private TextView tv_5_sub;
    private TextView tv_price;
    private TextView tv_percent;

    private View layout_1;
    private View layout_2;

    //第一层。 0.净利润 1.营业收入 2.营业利润
    private int groupPosition = 0;
    //第二层。 0.全部报告期 1-4.单个报告期
    private int childPosition = 0;
    /**
     * The last bound response, kept so the tab listeners can rebuild with new positions without a
     * new bind. It is null until the first bind.
     */
    private StockDetailFinanceResponseData data;

    public StockDetailFinanceTitleProfitTableHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_finance_title_profit_table;
    }

    @Override
    public void initView(View parentView, View.OnClickListener onClickListener) {
        parentView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(parentView.getContext(), 10), parentView.getResources().getColor(R.color.color_f3f3f3), true));

        StockDetailHeadTitleHoldView holdView = new StockDetailHeadTitleHoldView(baseActivity);
        holdView.initView(parentView, onClickListener);
        holdView.initData("利润表（人民币）", -1, false);

        tabCustomLayout = (HJTabCustomLayout) findViewById(parentView, R.id.tabCustomLayout);
        // A metric tab click only changes groupPosition; the period filter is kept. Before the
        // first bind, data is null, and the empty state is shown.
        tabCustomLayout.setOnTabClickLinster(new TabLayout.OnTabClickLinster() {
            @Override
            public void onTabClick(View customView, int position) {
                groupPosition = position;
                initData(data);
            }
        });

        tabCustomLayout_2 = (HJTabCustomLayout) findViewById(parentView, R.id.tabCustomLayout_2);
        tabCustomLayout_2.setOnTabClickLinster(new TabLayout.OnTabClickLinster() {
            @Override
            public void onTabClick(View customView, int position) {
                childPosition = position;
                initData(data);
            }
        });

        layout_1 = findViewById(parentView, R.id.layout_1);
        profitTableView = (StockDetailFinanceProfitTableView) findViewById(parentView, R.id.profitTableView);

        tv_1_title = (TextView) findViewById(parentView, R.id.tv_1_title);
        tv_2_title = (TextView) findViewById(parentView, R.id.tv_2_title);
        tv_3_title = (TextView) findViewById(parentView, R.id.tv_3_title);
        tv_4_title = (TextView) findViewById(parentView, R.id.tv_4_title);
        tv_5_title = (TextView) findViewById(parentView, R.id.tv_5_title);

        tv_1 = (TextView) findViewById(parentView, R.id.tv_1);
        tv_2 = (TextView) findViewById(parentView, R.id.tv_2);
        tv_3 = (TextView) findViewById(parentView, R.id.tv_3);
        tv_4 = (TextView) findViewById(parentView, R.id.tv_4);
        tv_5 = (TextView) findViewById(parentView, R.id.tv_5);

        tv_1_sub = (TextView) findViewById(parentView, R.id.tv_1_sub);
        tv_2_sub = (TextView) findViewById(parentView, R.id.tv_2_sub);
        tv_3_sub = (TextView) findViewById(parentView, R.id.tv_3_sub);
        tv_4_sub = (TextView) findViewById(parentView, R.id.tv_4_sub);
        tv_5_sub = (TextView) findViewById(parentView, R.id.tv_5_sub);

        tv_price = (TextView) findViewById(parentView, R.id.tv_price);

        layout_1 = findViewById(parentView, R.id.layout_1);
        layout_2 = findViewById(parentView, R.id.layout_2);
    }

    @Override
    public void initData(StockDetailFinanceResponseData data, int position, boolean isAdd) {
        // The response is cached before rendering, so later tab clicks reuse this same response.
        this.data = data;
        initData(data);
    }


    private void initData(StockDetailFinanceResponseData data) {
        // With no response, only the visibility of the two containers changes; the texts and the
        // chart keep their previous contents.
        if (data == null) {
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            return;
        }

        // The result is null when the response has no profit list. It is empty when every
        // candidate was a leading placeholder or the chosen report slot is missing in every year.
        List<TableModel> profits = initProfitTableView(data);
        if (profits == null || profits.size() <= 0) {
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);

            // Null lists clear the chart, and the unit label is refreshed from the cleared view.
            initProfitTableView(null,null);

            tv_1_title.setText("--");
            tv_2_title.setText("--");
            tv_3_title.setText("--");
            tv_4_title.setText("--");
            tv_5_title.setText("--");

            tv_1.setText("--");
            tv_2.setText("--");
            tv_3.setText("--");
            tv_4.setText("--");
            tv_5.setText("--");

            tv_1_sub.setText("--");
            tv_2_sub.setText("--");
            tv_3_sub.setText("--");
            tv_4_sub.setText("--");
            tv_5_sub.setText("--");
            return;
        }

        int size = profits.size();
        // This flag stays true until a non-placeholder entry is met. It decides which container is
        // shown at the end, so a list of only placeholders shows layout_2.
        boolean isShowNoData = true;

        List<Double> dobules = new ArrayList<>();
        List<Double> doubleLines = new ArrayList<>();

        // The loop always covers five columns. With a size of 3, for example, i = 3 and 4 set tv_2
        // and tv_1 to "--", and the chart lists get only 3 entries.
        for (int i = 0; i < 5; i++) {
            boolean isExist = false;
            if (size >= i + 1) {
                isExist = true;
            }
            TableModel tableModel = null;
            Double profitCompareDou = null;
            if (isExist) {
                tableModel = profits.get(i);
                // Inserting at index 0 reverses the order, so profits [A, B, C] give the chart [C,
                // B, A]. Placeholders become null entries, and values are divided by 10000 before
                // charting.
                dobules.add(0, tableModel.isPlaceholder ? null : tableModel.profit / 10000);
                if(!tableModel.isPlaceholder && !StringUtil.isNullOrEmpty(tableModel.profitCompare)){
                    // A non-empty compare string must be numeric text, because parseDouble throws
                    // NumberFormatException otherwise.
                    profitCompareDou = Double.parseDouble(tableModel.profitCompare);
                }
                // A null is still added when there is no compare figure, so doubleLines stays the
                // same length as dobules and index-aligned with it.
                doubleLines.add(0, profitCompareDou);
            }

            if (tableModel != null && !tableModel.isPlaceholder && isShowNoData) {
                isShowNoData = false;
            }

            TextView tv_title = null;
            TextView tv = null;
            TextView tv_sub = null;

            // Columns are filled right to left: profits entry 0 goes to the tv_5 set, and entry 4
            // goes to the tv_1 set.
            if (i == 0) {
                tv_title = tv_5_title;
                tv = tv_5;
                tv_sub = tv_5_sub;
            } else if (i == 1) {
                tv_title = tv_4_title;
                tv = tv_4;
                tv_sub = tv_4_sub;
            } else if (i == 2) {
                tv_title = tv_3_title;
                tv = tv_3;
                tv_sub = tv_3_sub;
            } else if (i == 3) {
                tv_title = tv_2_title;
                tv = tv_2;
                tv_sub = tv_2_sub;
            } else if (i == 4) {
                tv_title = tv_1_title;
                tv = tv_1;
                tv_sub = tv_1_sub;
            }


            tv_title.setText(tableModel == null || StringUtil.isNullOrEmpty(tableModel.title) ? "--" : tableModel.title);
            // The text shows the raw metric value formatted by priceToChinaText, not the value
            // divided by 10000 that goes to the chart.
            tv.setText(tableModel == null || tableModel.isPlaceholder ? "--" : StringUtil.priceToChinaText(tableModel.profit));
            tv_sub.setText(profitCompareDou == null || tableModel == null || tableModel.isPlaceholder ? "--" : StringUtil.changePercent(Double.parseDouble(tableModel.profitCompare)));
            // The color follows the sign of the compare figure: positive is red, negative is
            // green, and zero or a missing figure is dark.
            if (tableModel == null || profitCompareDou == null) {
                tv_sub.setTextColor(tv_sub.getResources().getColor(R.color.app_textColor_dark));
            } else {
                if (profitCompareDou > 0) {
                    tv_sub.setTextColor(tv_sub.getResources().getColor(R.color.app_textColor_red));
                } else if (profitCompareDou < 0) {
                    tv_sub.setTextColor(tv_sub.getResources().getColor(R.color.app_textColor_green));
                } else {
                    tv_sub.setTextColor(tv_sub.getResources().getColor(R.color.app_textColor_dark));
                }
            }
        }

        initProfitTableView(dobules, doubleLines);
        // The two containers are opposites: layout_1 shows the table when at least one real entry
        // exists.
        layout_1.setVisibility(isShowNoData ? View.GONE : View.VISIBLE);
        layout_2.setVisibility(isShowNoData ? View.VISIBLE : View.GONE);
    }

    private void initProfitTableView(List<Double> dobules, List<Double> doubleLines) {
        // postInvalidate schedules the chart redraw.
        profitTableView.setData(dobules, doubleLines);
        profitTableView.postInvalidate();
        // The unit is read after setData, so the label reflects the view's state after the new
        // lists. A unit of 2 gives "亿元", and any other value gives "万元".
        tv_price.setText("净利润（" + (profitTableView.getUnit() == 2 ? "亿元" : "万元") + "）");
    }

    private List<TableModel> initProfitTableView(StockDetailFinanceResponseData data) {
        // The result stays null when the response has no profit list.
        List<TableModel> dobules = null;

        if (data != null && data.getProfit() != null && data.getProfit().size() > 0) {
            List<StockDetailFinanceYearReportModel> profit = data.getProfit();
            dobules = new ArrayList<>();
            // Mode 0 walks the years in list order and each year's reports from the last index
            // down. For example, two years of 4 reports give Y0[3], Y0[2], Y0[1], Y0[0], Y1[3],
            // then it returns at five.
            if (childPosition == 0) {
                for (StockDetailFinanceYearReportModel model : profit) {
                    List<StockDetailFinanceReportModel> models = model.getData();
                    int size = models == null ? 0 : models.size();
                    for (int i = size - 1; i >= 0; i--) {
                        StockDetailFinanceReportModel reportModel = models.get(i);

                        //1.排除 之前的项目 2.当前可以是 占位项目
                        if ((dobules.size() <= 0 && reportModel.isIsPlaceholder())) {
                            // Placeholders are skipped only while the list is still empty. Later
                            // placeholders are kept and show as "--".
                            continue;
                        }

                        TableModel tableModel = new TableModel();
                        tableModel.title = reportModel.getName();
                        tableModel.profit = getProfit(reportModel);
                        tableModel.isPlaceholder = reportModel.isIsPlaceholder();
                        tableModel.profitCompare = getProfitCompare(reportModel);
                        dobules.add(tableModel);

                        if (dobules.size() >= 5) {
                            return dobules;
                        }
                    }
                }
            } else {
                // 第二层标签对应的报告期下标：1->3 2->1 3->0 4->2
                int position = -1;
                // Tab 1 reads index 3 in every year's report list, tab 2 reads index 1, tab 3
                // reads index 0, and tab 4 reads index 2. Any other value leaves -1, which skips
                // every year.
                if (childPosition == 1) {
                    position = 3;
                } else if (childPosition == 2) {
                    position = 1;
                } else if (childPosition == 3) {
                    position = 0;
                } else if (childPosition == 4) {
                    position = 2;
                }

                for (StockDetailFinanceYearReportModel model : profit) {
                    List<StockDetailFinanceReportModel> models = model.getData();
                    // Years whose report list is too short for the chosen slot are skipped instead
                    // of shown as empty columns.
                    if (models == null || position < 0 || models.size() - 1 < position) {
                        continue;
                    }
                    StockDetailFinanceReportModel reportModel = models.get(position);
                    if (reportModel == null) {
                        continue;
                    }

                    //1.排除 之前的项目 2.当前可以是 占位项目
                    if ((dobules.size() <= 0 && reportModel.isIsPlaceholder())) {
                        continue;
                    }

                    TableModel tableModel = new TableModel();
                    tableModel.title = reportModel.getName();
                    tableModel.profit = getProfit(reportModel);
                    tableModel.isPlaceholder = reportModel.isIsPlaceholder();
                    tableModel.profitCompare = getProfitCompare(reportModel);
                    dobules.add(tableModel);

                    // At most five entries are collected, one per text column.
                    if (dobules.size() >= 5) {
                        return dobules;
                    }
                }
            }
        } else {
            // The chart is cleared here when there is no profit data, and the caller clears it
            // again when the result is null.
            initProfitTableView(null,null);
        }

        return dobules;
    }

    //第一层。 0.净利润 1.营业收入 2.营业利润
    public double getProfit(StockDetailFinanceReportModel model) {
        // The metric is picked by groupPosition. A null model or a groupPosition outside 0 to 2
        // gives 0.
        double profit = 0;
        if (model != null) {
            if (groupPosition == 0) {
                profit = model.getNetProfit();
            } else if (groupPosition == 1) {
                profit = model.getOperatingRevenue();
            } else if (groupPosition == 2) {
                profit = model.getOperatingProfit();
            }
        }
        return profit;
    }

    public String getProfitCompare(StockDetailFinanceReportModel model) {
        // An empty string is returned for a null model or a groupPosition outside 0 to 2. A getter
        // may also return null, and initData treats both as missing before parsing.
        String profitCompare = "";

        if (model == null) {
            return profitCompare;
        }

        //第一层。 0.净利润 1.营业收入 2.营业利润
        if (groupPosition == 0) {
            profitCompare = model.getNetProfitCompare();
        } else if (groupPosition == 1) {
            profitCompare = model.getOperatingRevenueCompare();
        } else if (groupPosition == 2) {
            profitCompare = model.getOperatingProfitCompare();
        }

        return profitCompare;
    }

    /**
     * One text column: the report title, the raw metric value for the current groupPosition, the
     * placeholder flag, and the compare figure kept as text and parsed in initData. It is an inner
     * class, so each instance is tied to the holder.
     */
    public class TableModel {
        protected String title;
        protected double profit;
        protected boolean isPlaceholder;
        protected String profitCompare;
    }
}
