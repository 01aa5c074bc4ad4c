/*
 * Shows a paged list of items for one stock in a ListView inside a refresh layout that loads more
 * pages on pull-up. newInstance packs the stock code and name into the arguments, and onCreate
 * reads both back, but the list requests are keyed by stockName alone. genralListDelegateHelper,
 * initListItemStyle and setListViewInit set up the ListView helper, the row type and the pull
 * behaviour. startRefreshRequest and startLoadMoreRequest each send one stockDetailNewsFninfoList
 * call for a page number and route the answer to listViewDelegate. getScrollY turns the first
 * visible row into a pixel offset, and the class also acts as a
 * ListViewInlinePagerAdapter.ListViewInlineDelegate.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.hj.AppFactory;
import com.hj.base.activity.BaseActivity;
import com.hj.base.fragment.SmartRefrshRetrofitListFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.lib.listDelegate.extendsHelper.RetrofitListViewDelegateHelper;
import com.hj.market.MarketApi;
import com.hj.market.stock.holdview.StockDetailFninfoHoldView;
import com.hj.market.stock.model.StockFninfoModel;
import com.hj.protocol.ILoadingLayout;
import com.hj.widget.viewpager.listview_contain_viewpager.ListViewInlinePagerAdapter;

public class StockDetailFninfoFragment extends SmartRefrshRetrofitListFragment<ListView> implements ListViewInlinePagerAdapter.ListViewInlineDelegate {

    /**
     * 股票编号
     */
    private String stockCode;
    private String stockName;


    /**
     * Code and name are stored under "key_id" and "key_name"; onCreate reads them back under the
     * same keys.
     */
    public static StockDetailFninfoFragment newInstance(String stockCode, String stockName) {
        StockDetailFninfoFragment stockDetailListFragment = new StockDetailFninfoFragment();
        Bundle argument = new Bundle();
        argument.putString("key_id", stockCode);
        argument.putString("key_name", stockName);
        stockDetailListFragment.setArguments(argument);
        return stockDetailListFragment;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, ListView listView) {
        // Pull-up loading stays on and pull-down refresh is turned off on the refresh layout.
        getRefreshLayout().setEnableLoadMore(true);
        getRefreshLayout().setEnableRefresh(false);

    }

    @Override
    public RetrofitListDelegateHelper genralListDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout) {
        // Builds the ListView-based helper that ties the delegate and the loading layout to the
        // list.
        RetrofitListDelegateHelper<ListView> listDelegateHelper = new RetrofitListViewDelegateHelper(context, delegate, loadingLayout);
        return listDelegateHelper;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must arrive through newInstance; a fragment without arguments gets null from
        // getArguments() and throws here.
        this.stockCode = getArguments().getString("key_id");
        this.stockName = getArguments().getString("key_name");
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        // Uses the same endpoint and stockName as startRefreshRequest; only the handler type
        // differs, a pull-load handler instead of a pull-refresh one.
        marketApi.stockDetailNewsFninfoList(stockName, pageNum).enqueue(new RetrofitPullLoadHttpHandler<>(loadingStyle, listViewDelegate));
    }
    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        marketApi.stockDetailNewsFninfoList(stockName, pageNum).enqueue(new RetrofitPullRefreshHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        // One delegate serves every row: isForViewType accepts any item, so each row gets a
        // StockDetailFninfoHoldView.
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<StockFninfoModel>() {
            @Override
            public boolean isForViewType(Object mData, int viewType) {
                return true;
            }

            @Override
            public BaseHoldView<StockFninfoModel> createListViewHoldInstance(int viewType) {
                return new StockDetailFninfoHoldView(getBaseActivity());
            }
        });
    }
    @Override
    public int getScrollY() {
        View c = listViewDelegate.getListView().getChildAt(0);
        // An empty ListView has no child views, so the offset is reported as 0.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listViewDelegate.getListView().getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        // The action bar set up by the base fragment is hidden for this list.
        getActionBarLayout().setVisibility(View.GONE);
    }
}
