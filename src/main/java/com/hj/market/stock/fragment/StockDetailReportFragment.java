/*
 * Shows a paged list of reports for one stock in a ListView that loads further pages on pull-up.
 * newInstance packs the stock code, name and type into the arguments, and onCreate reads all three
 * back. Requests are keyed by stockCode and type, and every row's hold view receives the code,
 * name and type. startRefreshRequest and startLoadMoreRequest each send one stockDetailReportList
 * call for a page number and route the answer to listViewDelegate. setListViewInit and
 * genralListDelegateHelper set up the refresh layout and the ListView helper, getScrollY reports
 * an estimated pixel offset, and the class also acts as a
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
import com.hj.market.stock.holdview.StockDetailReportHoldView;
import com.hj.market.stock.model.StockDetailReportModel;
import com.hj.protocol.ILoadingLayout;
import com.hj.widget.viewpager.listview_contain_viewpager.ListViewInlinePagerAdapter;

public class StockDetailReportFragment extends SmartRefrshRetrofitListFragment<ListView> implements ListViewInlinePagerAdapter.ListViewInlineDelegate {

    /**
     * 股票编号
     */
    private String stockCode;
    private String stockName;
    private String type;


    /**
     * The three strings travel under "key_id", "key_name" and "key_type", the keys onCreate reads
     * back.
     */
    public static StockDetailReportFragment newInstance(String stockCode, String stockName, String type) {
        StockDetailReportFragment stockDetailListFragment = new StockDetailReportFragment();
        Bundle argument = new Bundle();
        argument.putString("key_id", stockCode);
        argument.putString("key_name", stockName);
        argument.putString("key_type", type);
        stockDetailListFragment.setArguments(argument);
        return stockDetailListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values must come through newInstance; with no arguments, getArguments() is
        // null and this line throws.
        this.stockCode = getArguments().getString("key_id");
        this.stockName = getArguments().getString("key_name");
        this.type = getArguments().getString("key_type");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        // Uses the same endpoint and arguments as startRefreshRequest; only the handler type
        // differs, pull-load instead of pull-refresh.
        marketApi.stockDetailReportList(stockCode, type, pageNum).enqueue(new RetrofitPullLoadHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        marketApi.stockDetailReportList(stockCode, type, pageNum).enqueue(new RetrofitPullRefreshHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        // One delegate serves every row: isForViewType accepts any item, so each row gets a
        // StockDetailReportHoldView.
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<StockDetailReportModel>() {
            @Override
            public boolean isForViewType(Object item, int viewType) {
                return true;
            }

            @Override
            public BaseHoldView<StockDetailReportModel> createListViewHoldInstance(int viewType) {
                // The hold view gets the code, name and type along with the activity.
                return new StockDetailReportHoldView(getBaseActivity(), stockCode, stockName, type);
            }
        });
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, ListView listView) {
        // Pull-up loading stays on, and refresh is turned off on the refresh layout itself rather
        // than through the helper.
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
