/*
 * Supplies a three-group RecyclerView list for a stock's introduction page: company profile,
 * dividend allotment, and a shareholder group whose contents follow the selected tab. The base
 * adapter asks getGroupCount and getChildCount for the row layout. It then hands each row's group
 * and child position to onBindViewHolder. That method treats child 0 of each group as the title
 * row and fetches data rows through getChild with an index one lower. initSytleDelegate chooses
 * each row's view from the passed object or the row's group metadata. The shared
 * selectHolderPosition field decides which shareholder list getChild, getChildCount, isNoHolder
 * and several view styles read, so every one of them changes together when a tab is clicked.
 */
package com.hj.market.stock.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.stock.holdview.StockDetailHeadTitleHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionCompanyHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionShareHolderNumberHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionShareHolderTopHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionShareProfitHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionTitleShareHolderHoldView;
import com.hj.market.stock.holdview.StockDetailIntroductionTitleShareProfitHoldView;
import com.hj.market.stock.holdview.StockDetailNoDataHoldView;
import com.hj.market.stock.model.StockDetailIntroductionCompanyModel;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderNumberModel;
import com.hj.market.stock.model.StockDetailIntroductionShareHolderTopModel;
import com.hj.market.stock.model.StockDetailIntroductionShareProfitModel;
import com.hj.market.stock.responseData.StockDetailIntroductionResponseData;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewExpandAdapter;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.viewgroup.TabLayout;

/**
 * 公司介绍页适配器
 */
public class StockDetailIntroductionAdapter extends CommonRecyclerViewExpandAdapter implements TabLayout.OnTabClickLinster {

    /**
     * Null until setResponseData is called; every accessor below checks for null before reading
     * its lists.
     */
    private StockDetailIntroductionResponseData responseData;       //基础信息 数据源
    /**
     * Index of the selected shareholder tab: 0 holder count, 1 top ten tradable holders, 2 top ten
     * holders. Any other value makes isNoHolder report no data.
     */
    private int selectHolderPosition = 0;       //选择的holder的Position

    public StockDetailIntroductionAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 设置 基础信息 数据源
     *
     * @param responseData
     */
    public void setResponseData(StockDetailIntroductionResponseData responseData) {
        this.responseData = responseData;
        // Refreshes the list so the new data's row counts and views take effect.
        notifyDataChanged();
    }

    /**
     * 设置Holder的Position
     *
     * @param selectHolderPosition
     */
    public void setSelectHolderPosition(int selectHolderPosition) {
        // Unlike onTabClick, this does not refresh the list, so the caller must trigger a refresh
        // for the new tab to show.
        this.selectHolderPosition = selectHolderPosition;
    }

    //根据组的位置 获取组

    @Override
    public Object getGroup(int groupPosition) {
        // Groups carry no data object here; title rows are resolved through getGroupMetaData in
        // the view styles instead.
        return null;
    }

    /**
     * 根据组的位置和 子Item的位置 获取子Item类型
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition here is the index into the data list. onBindViewHolder has already
        // subtracted the title row, so list row 3 in group 1 reads allotment index 2. It returns
        // null when the needed list is absent.
        Object object = null;
        if (groupPosition == 0) {   //公司概况
            if (responseData != null && responseData.getCompany() != null)
                object = responseData.getCompany().get(childPosition);
        } else if (groupPosition == 1) {    //股利分配
            // A false isNoAllotment guarantees responseData and its allotment list are non-null
            // and non-empty, so the get call cannot hit a null.
            if (!isNoAllotment())
                object = responseData.getAllotment().get(childPosition);
        } else if (groupPosition == 2) {    //股本股东
            // 0 股东权益户数（默认项）1 十大流动股东 2 十大股东
            if (selectHolderPosition == 0) {    //股东权益户数
                // The size check keeps get from running on an empty list. Group 2 then yields
                // null, and the row shows the no-data view instead.
                if (responseData != null && responseData.getHolder() != null && responseData.getHolder().size() > 0) {
                    object = responseData.getHolder().get(childPosition);
                }
            } else if (selectHolderPosition == 1) { //十大流动股东
                if (responseData != null && responseData.getTenFlowHolder() != null && responseData.getTenFlowHolder().size() > 0) {
                    object = responseData.getTenFlowHolder().get(childPosition);
                }
            } else if (selectHolderPosition == 2) { //十大股东
                if (responseData != null && responseData.getTenHolder() != null && responseData.getTenHolder().size() > 0) {
                    object = responseData.getTenHolder().get(childPosition);
                }
            }
        }
        return object;
    }

    /**
     * 获取 组 个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        // The group count is fixed at 3. The indexes 0, 1 and 2 used throughout match company
        // profile, dividend allotment and shareholders.
        return 3;
    }

    /**
     * 根据 组的位置 选择子Item的个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildCount(int groupPosition) {
        // This defaults to 1 so that an empty dividend or shareholder group still has a row for
        // the no-data view. For example, group 2 with an empty holder list returns 1 and not 0.
        int childCount = 1;
        if (groupPosition == 0) {   //公司概况
            if (responseData != null) {
                if (responseData.getCompany() != null) {
                    childCount = responseData.getCompany().size();
                }
            }
        } else if (groupPosition == 1) {    //股利分配
            // With data, the count is the list size. For example, 4 allotment records give 4.
            if (!isNoAllotment()) {     //有数据
                childCount = responseData.getAllotment().size();
            }
        } else if (groupPosition == 2) {    //股本股东
            // 0 股东权益户数（默认项）1 十大流动股东 2 十大股东
            if (isNoHolder())   //无数据时保留一项用于空数据视图
                return childCount;
            // This only runs when isNoHolder is false, so the list for the selected tab is present
            // and non-empty. With tab 1 and ten tradable holders, the result is 10.
            if (selectHolderPosition == 0) {    //股东权益户数
                childCount = responseData.getHolder().size();
            } else if (selectHolderPosition == 1) { //十大流动股东
                childCount = responseData.getTenFlowHolder().size();
            } else if (selectHolderPosition == 2) { // 十大股东
                childCount = responseData.getTenHolder().size();
            }
        } else {
            // Unreachable while getGroupCount returns 3, but any group index above 2 has no rows.
            childCount = 0;
        }
        return childCount;
    }

    /**
     * 股本股东数据
     */
    private boolean isNoHolder() {
        // Each branch checks only the list that the current tab displays. That list is also the
        // one getChildCount and getChild use for group 2.
        if (selectHolderPosition == 0)      //默认数据
            return responseData == null ||
                    responseData.getHolder() == null ||
                    responseData.getHolder().size() <= 0;
        else if (selectHolderPosition == 1) { //十大流动数据
            return responseData == null ||
                    responseData.getTenFlowHolder() == null ||
                    responseData.getTenFlowHolder().size() <= 0;
        } else if (selectHolderPosition == 2) { //十大数据
            return responseData == null ||
                    responseData.getTenHolder() == null ||
                    responseData.getTenHolder().size() <= 0;
        } else
            return true;
    }

    /**
     * 股利分配数据
     */
    private boolean isNoAllotment() {
        // A null response, a null list, or an empty list all count as no dividend data.
        return responseData == null ||
                responseData.getAllotment() == null ||
                responseData.getAllotment().size() <= 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the flat adapter position to its group and child position; a null result leaves the
        // row unbound.
        GroupMetaData data = getGroupMetaData(position);
        if (data != null) {
            // The holder view was stored as the item view's tag, presumably when the view was
            // created. Only that object is rebound here.
            BaseHoldView holdview = (BaseHoldView) holder.itemView.getTag();
            int groupPosition = data.groupPos;
            int childPosition = data.childPos;
            // Child 0 is the title row. Only group 0's title gets a fixed text here; the titles
            // for groups 1 and 2 are not passed any data in this method. Other rows get the data
            // item at childPosition minus 1, and that same shifted value is passed as the item's
            // index.
            if (childPosition == 0) {
                if (groupPosition == 0)
                    holdview.initData("公司概况", groupPosition, false);
            } else
                holdview.initData(getChild(groupPosition, childPosition - 1), childPosition - 1, false);
        }
    }

    /**
     * 创建RecyclerView模板工厂
     *
     * @return
     */
    @Override
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        // Each style pairs a match test with a holder-view factory. Content styles match on the
        // row object's type, while title and no-data styles match on the row's group and child
        // position.
        AdapterViewTypeStyleDelegate adapterViewTypeStyleDelegate = new AdapterViewTypeStyleDelegate();
        IViewTypeStyle shareHolderTopTitle = new IViewTypeStyle() { //十大股东 Content
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // The shareholder models for tabs 1 and 2 share one class, so the current tab is
                // what decides which style claims the row.
                return selectHolderPosition == 2 &&
                        object instanceof StockDetailIntroductionShareHolderTopModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionShareHolderTopHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle companyTitleHoldView = new IViewTypeStyle() {    //公司概况Title
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Title rows are recognised by position alone (child 0 of group 0), since they
                // carry no data object.
                GroupMetaData groupMetaData = getGroupMetaData(position);
                return groupMetaData != null && groupMetaData.childPos == 0 && groupMetaData.groupPos == 0;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView<String> onCreateViewHolder() {
                return new StockDetailHeadTitleHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle allotmentTitleHoldView = new IViewTypeStyle() {  //股利分配Title
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                GroupMetaData groupMetaData = getGroupMetaData(position);
                return groupMetaData != null && groupMetaData.childPos == 0 && groupMetaData.groupPos == 1;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionTitleShareProfitHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle holderTitleHoldView = new IViewTypeStyle() { //股本股东Title
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                GroupMetaData groupMetaData = getGroupMetaData(position);
                // Child 0 of group 2 is the shareholder section header, which holds the tab strip.
                return groupMetaData != null && groupMetaData.childPos == 0 && groupMetaData.groupPos == 2;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                StockDetailIntroductionTitleShareHolderHoldView holdView = new StockDetailIntroductionTitleShareHolderHoldView(activity);
                // The adapter registers itself as this header's tab listener. A tab click
                // therefore comes back to onTabClick and switches the shareholder list.
                holdView.setOnTabClickLinster(StockDetailIntroductionAdapter.this);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };

        IViewTypeStyle companyHoldView = new IViewTypeStyle() {     //公司概况Content
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Matches by the row object's type, so only company rows from group 0 reach this
                // view.
                return object instanceof StockDetailIntroductionCompanyModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionCompanyHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle allotmentHoldView = new IViewTypeStyle() {   //股利分配Content
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                return object instanceof StockDetailIntroductionShareProfitModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionShareProfitHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle holderHoldView = new IViewTypeStyle() {  //默认股东户数Content
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Holder-count models appear only while tab 0 is selected, because getChild reads
                // the holder list only in that case.
                return object instanceof StockDetailIntroductionShareHolderNumberModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionShareHolderNumberHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle shareHolderTopHoldView = new IViewTypeStyle() {    //十大流动股东Cotent
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Same model class as the top-ten-holder rows; this style claims it only while tab
                // 1 is selected.
                return selectHolderPosition == 1 &&
                        object instanceof StockDetailIntroductionShareHolderTopModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionShareHolderTopHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle shareHolderHoldView = new IViewTypeStyle() {     //十大股东 Content
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                // Claims top-holder models only while tab 2 is selected, under the same test as
                // the first style registered.
                return selectHolderPosition == 2 &&
                        object instanceof StockDetailIntroductionShareHolderTopModel;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailIntroductionShareHolderTopHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };
        IViewTypeStyle noDataDetailHoldView = new IViewTypeStyle() {    //空数据
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                GroupMetaData groupMetaData = getGroupMetaData(position);
                // Matches the placeholder row at child 1 of group 1 or group 2 when that group's
                // data is missing. This is the row that getChildCount's count of 1 keeps for an
                // empty group.
                return (isNoAllotment() && groupMetaData != null && groupMetaData.childPos == 1 && groupMetaData.groupPos == 1)
                        || (isNoHolder() && groupMetaData != null && groupMetaData.childPos == 1 && groupMetaData.groupPos == 2);
            }

            @Override
            public int getSpanSize() {
                return 1;
            }

            @Override
            public BaseHoldView onCreateViewHolder() {
                return new StockDetailNoDataHoldView(activity);
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        };

        // All ten styles are added to one delegate, and the delegate is returned to the base
        // adapter to choose row views.
        adapterViewTypeStyleDelegate
                .addViewTypeStyle(shareHolderTopTitle)      //十大股东 Content
                .addViewTypeStyle(companyTitleHoldView)     //公司概况Title
                .addViewTypeStyle(allotmentTitleHoldView)   //股利分配Title
                .addViewTypeStyle(holderTitleHoldView)      //股本股东Title
                .addViewTypeStyle(companyHoldView)          //公司概况Content
                .addViewTypeStyle(allotmentHoldView)        //股利分配Content
                .addViewTypeStyle(holderHoldView)           //默认股东户数Content
                .addViewTypeStyle(shareHolderTopHoldView)   //十大流动股东Cotent
                .addViewTypeStyle(shareHolderHoldView)      //十大股东 Content
                .addViewTypeStyle(noDataDetailHoldView);
        return adapterViewTypeStyleDelegate;
    }

    @Override
    public void onTabClick(View v, int tag) {
        // Stores the clicked tab's tag as the shareholder selection, then refreshes the list. The
        // refresh lets group 2's row count, data and view styles switch to the new list.
        selectHolderPosition = tag;
        notifyDataChanged();
    }
}
