/*
 * Fills a finance card that compares one year's four profit-trend values with an earlier entry's
 * values, both as text rows and as a grouped bar chart. initView looks up every view once and
 * binds a shared header title. initData then picks the years from getProfit() and writes each
 * value, or "--", into the matching TextView. It also collects one chart series per column, with
 * the main year's value first and the comparison year's second, matching the order of
 * chartTitleList. A flag records whether any non-placeholder value was seen, and that flag decides
 * whether the data layout or the empty layout shows.
 */
package com.hj.market.stock.holdview;

import android.view.View;
import android.widget.TextView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.R;
import com.hj.market.stock.holdview.chart.finance.StockDetailFinanceProfitTrendView;
import com.hj.market.stock.model.StockDetailFinanceReportModel;
import com.hj.market.stock.model.StockDetailFinanceYearReportModel;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.utils.DisplayUtil;
import com.hj.utils.StringUtil;
import com.hj.widget.recyclerView.ItemDecorationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 利润趋势
 */
public class StockDetailFinanceTitleProfitTrendHoldView extends BaseHoldView<StockDetailFinanceResponseData> {

    private TextView tv_1_title,tv_2_title, tv_3_title, tv_4_title, tv_5_title;
    /**
     * tv_1 shows the main year, and tv_2 to tv_5 show its four values in data index order 0 to 3.
     */
    private TextView tv_1,tv_2, tv_3, tv_4, tv_5;
    /**
     * These use the same column layout for the comparison year, and all of them read "--" when
     * there is no comparison year.
     */
    private TextView tv_1_sub, tv_2_sub, tv_3_sub, tv_4_sub, tv_5_sub;
    private StockDetailFinanceProfitTrendView profitTrendView;
    /**
     * layout_1 holds the data and layout_2 holds the empty state; initData always makes exactly
     * one of them visible.
     */
    private View layout_1, layout_2;

    public StockDetailFinanceTitleProfitTrendHoldView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.stockdetail_item_finance_title_profit_trend;
    }

    @Override
    public void initView(View itemView, View.OnClickListener onClickListener) {
        // Attaches a 10dp, color_f3f3f3 decoration setting to the item view under the
        // R.id.itemDecoration tag key.
        itemView.setTag(R.id.itemDecoration, new ItemDecorationModel(DisplayUtil.dpToPx(itemView.getContext(), 10), itemView.getResources().getColor(R.color.color_f3f3f3), true));

        // The header binder is not kept: it writes its fixed title once here, so binding new data
        // never changes the header.
        StockDetailHeadTitleHoldView headTitleHoldView = new StockDetailHeadTitleHoldView(baseActivity);
        headTitleHoldView.initView(itemView,onClickListener);
        headTitleHoldView.initData("利润趋势（人民币）",-1,false);

        tv_1_title = findViewById(itemView, R.id.tv_1_title);
        tv_2_title = findViewById(itemView, R.id.tv_2_title);
        tv_3_title = findViewById(itemView, R.id.tv_3_title);
        tv_4_title = findViewById(itemView, R.id.tv_4_title);
        tv_5_title = findViewById(itemView, R.id.tv_5_title);

        tv_1 = findViewById(itemView, R.id.tv_1);
        tv_2 = findViewById(itemView, R.id.tv_2);
        tv_3 = findViewById(itemView, R.id.tv_3);
        tv_4 = findViewById(itemView, R.id.tv_4);
        tv_5 = findViewById(itemView, R.id.tv_5);

        tv_1_sub = findViewById(itemView, R.id.tv_1_sub);
        tv_2_sub = findViewById(itemView, R.id.tv_2_sub);
        tv_3_sub = findViewById(itemView, R.id.tv_3_sub);
        tv_4_sub = findViewById(itemView, R.id.tv_4_sub);
        tv_5_sub = findViewById(itemView, R.id.tv_5_sub);

        profitTrendView = findViewById(itemView, R.id.profitTrendView);

        layout_1 = findViewById(itemView, R.id.layout_1);
        layout_2 = findViewById(itemView, R.id.layout_2);

    }

    @Override
    public void initData(StockDetailFinanceResponseData itemData, int position, boolean isFromRecyclerView) {

        // A null response shows the empty layout and clears the chart by passing null series and
        // null titles.
        if (itemData==null) {
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            profitTrendView.setData(null, null);
            profitTrendView.postInvalidate();
        } else {
            //没有数据 标记是否是没有
            boolean isNoData = true;

            //各自的数据
            List<List<Double>> chartDataList = new ArrayList<>();
            //x轴分类
            List<String> chartTitleList = new ArrayList<>();
            // Any exception inside, such as getData() holding fewer than four entries, is printed
            // and swallowed. Views already set keep their text, and visibility still follows
            // isNoData as it stood at that point.
            try {
                if (itemData.getProfit() != null && itemData.getProfit().size() > 0) {
                    StockDetailFinanceYearReportModel modelMain = null;
                    // With two or more years, index 1 is the main year and index 0 is the
                    // comparison. For example, a list of three uses entries 1 and 0 and never
                    // shows entry 2.
                    if (itemData.getProfit().size() >= 2) {
                        //取第二个
                        modelMain = itemData.getProfit().get(1);
                    } else {
                        //只有一个时取第一个
                        modelMain = itemData.getProfit().get(0);
                    }
                    tv_1.setText(modelMain.getYear());

                    //标准柱形
                    chartTitleList.add(modelMain.getYear());
                    List<Double> chartData_1 = new ArrayList<>();
                    List<Double> chartData_2 = new ArrayList<>();
                    List<Double> chartData_3 = new ArrayList<>();
                    List<Double> chartData_4 = new ArrayList<>();

                    //主数据
                    for (int i = 0; i < 4; i++) {
                        // Exactly four entries are read, one per column; index i feeds
                        // chartData_(i+1) and tv_(i+2).
                        StockDetailFinanceReportModel item2 = modelMain.getData().get(i);
                        // One real value in either year is enough to leave the no-data state.
                        if (!item2.isIsPlaceholder() && isNoData) {
                            isNoData = false;
                        }
                        if (i == 0) {
                            // The chart gets the value divided by 10000, so 25000 becomes 2.5,
                            // while the text uses the undivided value. A placeholder adds null, so
                            // the series still gets an entry for this year.
                            chartData_1.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                            tv_2.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                        } else if (i == 1) {
                            chartData_2.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                            tv_3.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                        } else if (i == 2) {
                            chartData_3.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                            tv_4.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                        } else if (i == 3) {
                            chartData_4.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                            tv_5.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                        }
                    }

                    //从数据
                    StockDetailFinanceYearReportModel modelSub = null;
                    // A single year leaves modelSub null, so no comparison row and no second chart
                    // title are produced.
                    if (itemData.getProfit().size() == 1) {
                        //只有一年数据，就不显示比较年了
                        modelSub = null;
                    } else {
                        //取第一个
                        modelSub = itemData.getProfit().get(0);
                    }
                    // When a comparison year is present, it runs the same four-entry loop and
                    // appends the second value of each series.
                    if (modelSub != null) {
                        chartTitleList.add(modelSub.getYear());
                        tv_1_sub.setText(modelSub.getYear());
                        for (int i = 0; i < 4; i++) {
                            StockDetailFinanceReportModel item2 = modelSub.getData().get(i);
                            if (!item2.isIsPlaceholder() && isNoData) {
                                isNoData = false;
                            }
                            if (i == 0) {
                                chartData_1.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                                tv_2_sub.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                            } else if (i == 1) {
                                chartData_2.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                                tv_3_sub.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                            } else if (i == 2) {
                                chartData_3.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                                tv_4_sub.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                            } else if (i == 3) {
                                chartData_4.add(item2.isIsPlaceholder() ? null : item2.getProfitTrend() / 10000.0);
                                tv_5_sub.setText(item2.isIsPlaceholder() ? "--" : StringUtil.priceToChinaText(item2.getProfitTrend()));
                            }
                        }

                        //四种类型的分别数据
                        chartDataList.add(chartData_1);
                        // The series are added in column order, and each one then holds two
                        // values: main, then comparison.
                        chartDataList.add(chartData_2);
                        chartDataList.add(chartData_3);
                        chartDataList.add(chartData_4);
                    } else {
                        chartDataList.add(chartData_1);
                        chartDataList.add(chartData_2);
                        chartDataList.add(chartData_3);
                        chartDataList.add(chartData_4);
                        tv_1_sub.setText("--");
                        tv_2_sub.setText("--");
                        tv_3_sub.setText("--");
                        tv_4_sub.setText("--");
                        tv_5_sub.setText("--");
                    }
                } else {
                    // An empty or null profit list resets both rows to "--" and leaves isNoData
                    // true, so the empty layout shows.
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This comes after the try, so it also runs when reading the data failed part way.
            layout_1.setVisibility(isNoData ? View.GONE : View.VISIBLE);
            layout_2.setVisibility(isNoData ? View.VISIBLE : View.GONE);
            // Titles and series are handed over together, and postInvalidate schedules the redraw;
            // it may be called from any thread.
            profitTrendView.setData(chartDataList, chartTitleList);
            profitTrendView.postInvalidate();
        }
    }
}
