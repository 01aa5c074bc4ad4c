/*
 * Feeds a stock's fund page as an expandable list built from one StockDetailFundResponse. Group 0
 * is a single fund-flow row, and group 1 lists at most the first ten ticks under a title row. An
 * optional group 2 holds one row that either opens the full tick list or shows no data. Group and
 * child counts are derived from the tick count, and the view-type delegate then picks a holder for
 * each row from the bound object's type, the flat position or the group metadata. code is used
 * only to open the full tick list from the more row.
 */
package com.hj.market.stock.adapter;

import android.view.View;

import com.hj.arouter.ARouterMarketUtil;
import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.stock.holdview.StockDetailFundMoreHoldView;
import com.hj.market.stock.holdview.StockDetailFundTitleFlowHoldView;
import com.hj.market.stock.holdview.StockDetailFundTitleTrendHoldView;
import com.hj.market.stock.holdview.StockDetailFundTrendHoldView;
import com.hj.market.stock.holdview.StockDetailNoDataHoldView;
import com.hj.market.stock.model.StockDetailFundFlowData;
import com.hj.market.stock.model.StockDetailFundTickModel;
import com.hj.market.stock.responseData.StockDetailFundResponse;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewExpandAdapter;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;

public class StockDetailFundAdapter extends CommonRecyclerViewExpandAdapter {

    /**
     * Null until setResponseData is called; every count and style check treats a null response or
     * missing ticks as zero ticks.
     */
    private StockDetailFundResponse responseData;
    private String code;

    public StockDetailFundAdapter(BaseActivity activity, String code) {
        super(activity);
        this.code = code;
    }

    public void setResponseData(StockDetailFundResponse responseData) {
        this.responseData = responseData;
        notifyDataChanged();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Only group 0 has a group object, the fund-flow data. The title rows of groups 1 and 2
        // get null and are matched by position or metadata instead.
        return groupPosition == 0 && responseData != null ? responseData.getFund() : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the tick list directly for any non-zero group; getChildCount limits group 1 to
        // ten children and gives group 2 none.
        return groupPosition != 0 && responseData != null && responseData.getTick() != null ? responseData.getTick().get(childPosition) : null;
    }

    @Override
    public int getGroupCount() {
        // One to ten ticks give two groups; otherwise there are three groups.
        int count_group = 3;
        if (responseData != null && responseData.getTick() != null && responseData.getTick().size() > 0) {
            count_group = 3;
            // Group 2 exists only to hold the more row or the no-data row, and neither applies to
            // 1 to 10 ticks. For example, 25 ticks give 3 groups, 7 ticks give 2, and null or
            // empty ticks give 3.
            if (responseData.getTick().size() <= 10) {
                count_group = 2;
            }
        }
        return count_group;
    }

    @Override
    public int getChildCount(int groupPosition) {
        int count_child = 0;
        // Groups 0 and 2 have only their title rows. Group 1 shows at most ten ticks: 25 ticks
        // give 10 children and 4 ticks give 4.
        if (groupPosition != 0 && groupPosition != 2 && responseData != null && responseData.getTick() != null) {
            count_child = Math.min(10, responseData.getTick().size());
        }
        return count_child;
    }

    @Override
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        IAdapterViewTypeStyleDelegate ret_delegate = new AdapterViewTypeStyleDelegate();
        ret_delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Matches group 0's row when getFund() returns a StockDetailFundFlowData.
                return object instanceof StockDetailFundFlowData;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFundTitleFlowHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Matches by flat position, not metadata. Group 0 has no children, so position 1
                // is the row right after group 0's title row, which is group 1's title.
                return position == 1;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFundTitleTrendHoldView(activity);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Matches the tick rows that getChild returns for group 1.
                return object instanceof StockDetailFundTickModel;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFundTrendHoldView(activity);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                GroupMetaData data = getGroupMetaData(position);
                // The more row appears only with over ten ticks, which is exactly when group 1
                // hides some of them.
                return data != null && data.groupPos == 2 && data.childPos == 0 && responseData != null && responseData.getTick() != null && responseData.getTick().size() > 10;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFundMoreHoldView(activity);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full tick list for this adapter's stock code, using the
                        // clicked view's context.
                        ARouterMarketUtil.startFundTickList(v.getContext(),code);
                    }
                };
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                GroupMetaData data = getGroupMetaData(position);
                // The no-data row takes group 2's title slot when ticks are null or empty. With 1
                // to 10 ticks group 2 does not exist, so neither this row nor the more row
                // appears.
                return data != null && data.groupPos == 2 && data.childPos == 0 && (responseData == null ||  responseData.getTick() == null || responseData.getTick().size() <= 0);
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailNoDataHoldView(activity);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        });
        return ret_delegate;
    }
}
