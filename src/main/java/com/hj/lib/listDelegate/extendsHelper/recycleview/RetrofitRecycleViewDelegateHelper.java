/*
 * Adapts the list-delegate helper to a RecyclerView backed by one RecycleDelegateAdapater.
 * setupBasicListView inflates the layout and gives the RecyclerView a LinearLayoutManager.
 * initAdapter creates the adapter once, after the delegate has registered its item styles. Data,
 * header, footer and no-data footer calls then go to that adapter. onRefresh resets the page and
 * asks the delegate for page 1. onLoadMore passes the last data item to the delegate as the
 * load-more argument.
 */
package com.hj.lib.listDelegate.extendsHelper.recycleview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.common.R;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitListNoDataFooter;
import com.hj.protocol.ILoadingLayout;

import java.util.List;

public class RetrofitRecycleViewDelegateHelper extends RetrofitListDelegateHelper<RecyclerView> {

    /**
     * Stays null until initAdapter; clearData, setData, addData, getDataCount and onRefresh use it
     * directly, so initAdapter must run first.
     */
    protected RecycleDelegateAdapater recycleAdapter;

    /**
     * Not null only while the no-data footer is shown, which keeps it from being added twice.
     */
    private RetrofitListNoDataFooter footer;

    public RetrofitRecycleViewDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout) {
        super(context, delegate, loadingLayout);
    }

    public RetrofitRecycleViewDelegateHelper(BaseActivity context) {
        super(context, null, null);
    }

    public RetrofitRecycleViewDelegateHelper(BaseActivity context, ILoadingLayout loadingLayout) {
        super(context, loadingLayout);
    }

    @Override
    public View setupBasicListView() {
        View canvasView = LayoutInflater.from(context).inflate(R.layout.base_basic_recycleview, null);
        listView = (RecyclerView) canvasView.findViewById(R.id.recyclerview);
        // Without a layout manager a RecyclerView lays out nothing; LinearLayoutManager defaults
        // to a vertical list.
        listView.setLayoutManager(new LinearLayoutManager(context));
        setListView(listView);
        return canvasView;
    }

    @Override
    public void stopLoadMore() {

    }

    @Override
    public void stopRefresh() {

    }


    /**
     * recycle view 可以把adapter 设计为只初始化一次就可以设置即可，不需要每次响应onrefreshlistener都刷新adapter
     */
    @Override
    protected void initAdapter() {
        // Built only once; later calls keep the same adapter and its data.
        if (recycleAdapter == null) {
            delegate.initListItemStyle(this);
            // The delegate must register at least one item style in initListItemStyle, or setup
            // fails here.
            if (itemStyleDelegateManager.getItemViewDelegateCount() == 0) {
                throw new IllegalArgumentException("you must set ItemStyle,are you invoke initListItemStyle?");
            }
            recycleAdapter = new RecycleDelegateAdapater(context, itemStyleDelegateManager);
        }
    }


    @Override
    public void clearData() {
        if (recycleAdapter.getData() != null) {
            // Clears the list in place; resetData keeps the caller's list by reference, so that
            // list is emptied too.
            recycleAdapter.getData().clear();
        }
        recycleAdapter.notifyDataSetChanged();
        pullLoadEnable(false);
    }

    @Override
    public void setData(List list) {
        // Swaps in the new list by reference and redraws everything.
        recycleAdapter.resetData(list);
        recycleAdapter.notifyDataSetChanged();//todo 可以采用更加智能的数据源，刷新方式
    }

    @Override
    public void addData(List list) {
        recycleAdapter.addData(list);
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        resetPageNumber();
        //根据adapter中是否有数据(或者自己维护的刷新成功标记)，来选择是否显示定制的loadingLayout,如果第一次没有加载数据，就显示定制的loadingLayout
        if (recycleAdapter.getItemCount() == 0) {
            //也就是不需要下拉刷新的loadingLayout
            delegate.startRefreshRequest(customNodataLoadingStyle, 1, null);
        } else {
            delegate.startRefreshRequest(0, 1, null);
        }
    }

    @Override
    public int getDataCount() {
        // Counts headers and footers as well as data items.
        return recycleAdapter.getItemCount();
    }

    @Override
    public void initListView(RecyclerView listView) {
        listView.setAdapter(recycleAdapter);
    }

    @Override
    protected void pullRefreshEnable(boolean enable) {
    }

    @Override
    protected void pullLoadEnable(boolean enable) {
    }


    @Override
    public void addHeadView(View view) {
        recycleAdapter.addHeaderView(view);
    }

    @Override
    public void removeHeadView(View view) {
        recycleAdapter.removeHeadView(view);
    }

    @Override
    public void addFooterView(View view) {
        recycleAdapter.addFootView(view);
    }

    @Override
    public void removeFooterView(View view) {
        recycleAdapter.removeFooterView(view);
    }


    @Override
    public void showNoDataFooter() {
        if (footer == null) {
            footer = new RetrofitListNoDataFooter(context);
            // addFootView does not notify, so the footer shows on the next data change
            // notification.
            recycleAdapter.addFootView(footer.initView(noDataFooterLayout));
        }
    }

    @Override
    public void onLoadMore() {
        //取出最后一条的data，供loadmore使用
        if(recycleAdapter.getData() != null){
            // The list must be non-empty, since size() - 1 on an empty list gives index -1.
            delegate.startLoadMoreRequest(0, defaultPage, recycleAdapter.getData().get(recycleAdapter.getData().size() - 1));
        }
    }

    @Override
    public void removeNoDataFooter() {
        if (footer != null) {
            // Finds the footer's key through the tag set by addFootView, and clearing footer lets
            // showNoDataFooter add a new one later.
            recycleAdapter.removeFooterView(footer.getView());
            footer = null;
        }
    }

    public RecycleDelegateAdapater getReycycleAdapter() {
        return recycleAdapter;
    }

    @Override
    public List getDataSource() {
        // Returns null before initAdapter has run.
        return recycleAdapter == null ? null : recycleAdapter.getData();
    }

    @Override
    public void notiyDataChanged() {
        // Does nothing before the adapter exists.
        if (recycleAdapter != null) {
            recycleAdapter.notifyDataSetChanged();
        }
    }


}
