/*
 * Feeds a four-group expandable list for a stock's finance page from one
 * StockDetailFinanceResponseData. Group 0 shows main indicators two per row, groups 1 and 2 show
 * only their title rows, and group 3 shows the business rows of one selected service list. Each
 * group's row at child position 0 is its title, and real children sit at child positions 1 and up,
 * so onBindViewHolder subtracts one before calling getChild. The view-type delegate picks a holder
 * for each row, either from group metadata or from the type of the object getChild returns.
 * selectHolderPosition is the shared state that picks the service list, and the business title
 * holder's tab clicks change it through onTabClick.
 */
package com.hj.market.stock.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.base.holdview.BaseHoldView;
import com.hj.market.stock.holdview.StockDetailFinanceBusinessHoldView;
import com.hj.market.stock.holdview.StockDetailFinanceIndexHoldView;
import com.hj.market.stock.holdview.StockDetailFinanceTitleBusinessHoldView;
import com.hj.market.stock.holdview.StockDetailFinanceTitleProfitTableHoldView;
import com.hj.market.stock.holdview.StockDetailFinanceTitleProfitTrendHoldView;
import com.hj.market.stock.holdview.StockDetailHeadTitleHoldView;
import com.hj.market.stock.holdview.StockDetailNoDataHoldView;
import com.hj.market.stock.model.StockDetailFinanceBusinessModel;
import com.hj.market.stock.model.StockDetailIntroductionCompanyModel;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.widget.recyclerView.AdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.CommonRecyclerViewExpandAdapter;
import com.hj.widget.recyclerView.GroupMetaData;
import com.hj.widget.recyclerView.IAdapterViewTypeStyleDelegate;
import com.hj.widget.recyclerView.IViewTypeStyle;
import com.hj.widget.viewgroup.TabLayout;

import java.util.List;

public class StockDetailFinanceAdapter extends CommonRecyclerViewExpandAdapter implements TabLayout.OnTabClickLinster {

    /**
     * Single source for every group. It is null until setResponseData is called, and the methods
     * below treat null as no data.
     */
    private StockDetailFinanceResponseData responseData;
    /**
     * Index into responseData.getService() of the business list shown in group 3. Only values 0 to
     * 2 can produce rows; any other value gives group 3 no children.
     */
    private int selectHolderPosition = 0;

    public StockDetailFinanceAdapter(BaseActivity activity) {
        super(activity);
    }

    public StockDetailFinanceAdapter(BaseActivity activity, IAdapterViewTypeStyleDelegate delegate) {
        super(activity, delegate);
    }

    /**
     * Replaces the data and rebuilds all rows. The selected business index is kept, so it may now
     * point past the new service lists, which isNoBusiness then reports as no data.
     */
    public void setResponseData(StockDetailFinanceResponseData responseData) {
        this.responseData = responseData;
        notifyDataChanged();
    }

    /**
     * Does not refresh the list; the new index takes effect on the next notifyDataChanged or
     * rebind.
     */
    public void setSelectHolderPosition(int selectHolderPosition) {
        this.selectHolderPosition = selectHolderPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Every group gets the whole response, so the title holders of groups 1 to 3 read what
        // they need from it.
        return responseData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object object=null;
        // Group 0 returns the whole indicator list for every row; onBindViewHolder passes the
        // row's start index alongside it.
        if (groupPosition == 0) {
            if (responseData != null && responseData.getMainTarget() != null) {
                object=  responseData.getMainTarget();
            }
        } else if (groupPosition == 3) {
            if (selectHolderPosition >= 0 && selectHolderPosition <= 2) {
                // When isNoBusiness is false, the service list has a non-empty entry at
                // selectHolderPosition, so the get calls below only need childPosition to stay
                // below that list's size.
                if(!isNoBusiness()){
                    if (responseData != null && responseData.getService() != null && responseData.getService().get(selectHolderPosition) != null) {
                        object= (StockDetailFinanceBusinessModel) responseData.getService().get(selectHolderPosition).get(childPosition);
                    }
                }
            }
        }
        return object;
    }

    @Override
    public int getGroupCount() {
        // Fixed group order: 0 main indicators, 1 profit table title, 2 profit trend title, 3
        // business.
        return 4;
    }

    @Override
    public int getChildCount(int groupPosition) {
        int count = 0;
        if (groupPosition == 0) {
            // The division rounds up: 5 indicators give (5+1)/2 = 3 rows, and the last row holds
            // one indicator.
            if (responseData != null && responseData.getMainTarget() != null) {
                // two indicators per row
                count = (responseData.getMainTarget().size() + 1) / 2;
            } else {
                // Without indicators one row is still counted, and getChild returns null for it.
                count = 1;
            }
        } else if (groupPosition == 1) {
            count = 0;
        } else if (groupPosition == 2) {
            count = 0;
        } else if (groupPosition == 3) {
            if (selectHolderPosition >= 0 && selectHolderPosition <= 2) {
                // An empty or missing selected list still yields one child, the no-data row
                // matched by the last view style.
                if (isNoBusiness()) {
                    count = 1;
                } else {
                    // This branch is reached only when isNoBusiness is false, which proves that
                    // responseData, its service lists and the selected list all exist.
                    count = responseData.getService().get(selectHolderPosition).size();
                }

            } else {
                count = 0;
            }
        }
        return count;
    }

    /**
     * 判断当前选中的是否是无数据
     */
    private boolean isNoBusiness(){
        // Starts as true and becomes false only when the response, its service lists, an entry at
        // selectHolderPosition and a non-empty list at that index all exist. For example, with two
        // service lists and index 2, the size check 2 >= 3 fails and the result stays true.
        boolean isNoBusiness = true;
        if(responseData!=null&&responseData.getService()!=null){
            if(responseData.getService().size()>=selectHolderPosition+1){
                List<StockDetailFinanceBusinessModel> list = responseData.getService().get(selectHolderPosition);
                if (list!=null&&list.size()>0){
                    isNoBusiness=false;
                }
            }
        }
        return isNoBusiness;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the flat adapter position to its group and child position; rows without metadata
        // are left unbound.
        GroupMetaData metaData = getGroupMetaData(position);
        if (metaData != null) {
            // Relies on the itemView's tag holding the BaseHoldView built by the matching view
            // style.
            BaseHoldView baseHoldView = (BaseHoldView) holder.itemView.getTag();
            int groupPosition = metaData.groupPos;
            int childPosition = metaData.childPos;
            if(childPosition==0){
                if(groupPosition==0){
                    // Group 0's title row gets a fixed label string instead of the response.
                    baseHoldView.initData("主要指标",groupPosition,false);
                }else{
                    baseHoldView.initData(getGroup(groupPosition),groupPosition,false);
                }
            }else{
                if(groupPosition==0){
                    // Turns the row into the index of its first indicator: child position 3 is row
                    // 2, so (3-1)*2 = 4 and the row starts at indicator 4.
                    baseHoldView.initData(getChild(groupPosition, childPosition - 1),(childPosition-1)*2,false);
                }else{
                    // Other groups pass the child index and a flag that is true only on the last
                    // child. With 4 business rows, childPosition 4 equals getChildCount and sets
                    // the flag.
                    baseHoldView.initData(getChild(groupPosition, childPosition - 1),childPosition - 1,getChildCount(groupPosition)==childPosition);
                }
            }

        }
    }

    @Override
    protected IAdapterViewTypeStyleDelegate initSytleDelegate() {
        // Builds one view style per row kind: four title styles keyed on group metadata with child
        // position 0, two content styles keyed on the bound object's type, and a no-data style
        // keyed on group 3's first child.
        IAdapterViewTypeStyleDelegate ret_delegate = new AdapterViewTypeStyleDelegate();
        ret_delegate.addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                GroupMetaData metaData = getGroupMetaData(position);
                if (metaData != null) {
                    isEquals = metaData.childPos == 0 && metaData.groupPos == 0;
                }
                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailHeadTitleHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                GroupMetaData metaData = getGroupMetaData(position);
                if (metaData != null) {
                    isEquals = metaData.childPos == 0 && metaData.groupPos == 1;
                }
                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFinanceTitleProfitTableHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                GroupMetaData metaData = getGroupMetaData(position);
                if (metaData != null) {
                    isEquals = metaData.childPos == 0 && metaData.groupPos == 2;
                }
                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFinanceTitleProfitTrendHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                GroupMetaData metaData = getGroupMetaData(position);
                if (metaData != null) {
                    isEquals = metaData.childPos == 0 && metaData.groupPos == 3;
                }
                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView<StockDetailFinanceResponseData> onCreateViewHolder() {
                StockDetailFinanceTitleBusinessHoldView holdView = new StockDetailFinanceTitleBusinessHoldView(activity);
                // The adapter becomes the tab listener, so a tab click in group 3's title switches
                // the business list through onTabClick.
                holdView.setOnTabClickLinster(StockDetailFinanceAdapter.this);
                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                // Matches group 0's indicator rows, whose object is the mainTarget list; an empty
                // list matches nothing here.
                isEquals = object instanceof List && object != null && ((List) object).size() > 0 && ((List) object).get(0) instanceof StockDetailIntroductionCompanyModel;

                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFinanceIndexHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                // Matches group 3's rows, whose element getChild casts to
                // StockDetailFinanceBusinessModel.
                isEquals = object instanceof StockDetailFinanceBusinessModel;

                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
            }


            @Override
            public BaseHoldView<StockDetailFinanceBusinessModel> onCreateViewHolder() {
                BaseHoldView holdView = new StockDetailFinanceBusinessHoldView(activity);

                return holdView;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return null;
            }
        }).addViewTypeStyle(new IViewTypeStyle() {
            @Override
            public boolean isItemViewTypeStyle(int position, Object object) {
                boolean isEquals = false;
                GroupMetaData metaData = getGroupMetaData(position);
                // Group 3's single child becomes the no-data row only when the selected business
                // list is empty or missing.
                if (isNoBusiness() &&metaData != null) {
                    isEquals = metaData.childPos == 1 && metaData.groupPos == 3;
                }
                return isEquals;
            }

            @Override
            public int getSpanSize() {
                return 1;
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

    @Override
    public void onTabClick(View v, int tag) {
        // The tab's tag is used directly as the service list index; values outside 0 to 2 leave
        // group 3 with no children.
        selectHolderPosition=tag;
        notifyDataChanged();
    }
}
