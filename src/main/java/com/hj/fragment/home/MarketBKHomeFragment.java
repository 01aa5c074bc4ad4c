/*
 * Shows the market sector page as a refresh-only list. startRefreshRequest calls
 * MarketApi.getMarketBK, and the refresh handler passes the result to the shared listViewDelegate.
 * There is no paging, so the page argument is not used. Two item delegates split the rows: a
 * MarketBKResponseData item is drawn with MarketBKViewPageHoldView, and any List item is drawn
 * with MarketBKHoldView.
 */
package com.hj.fragment.home;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.R;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.market.holdview.MarketBKHoldView;
import com.hj.market.market.holdview.MarketBKViewPageHoldView;
import com.hj.market.market.model.MarketBKModel;
import com.hj.market.market.responseData.MarketBKResponseData;

import java.util.List;

/**
 * 首页：市场：板块
 */
public class MarketBKHomeFragment extends SmartRefrshRetrofitReycycleFragment {
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {

        // Load-more is switched off on the refresh layout, which is why startLoadMoreRequest has
        // no body.
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().setEnableRefresh(true);
    }

    @Override
    public void initParams() {

    }

    @Override
    public void startLoadMoreRequest(int pullOnType, int page, Object lastResponseData) {
    }

    @Override
    public void startRefreshRequest(int pullOnType, int page, Object lastResponseData) {
        // getMarketBK takes no arguments, so the same data is requested on every refresh.
        AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class).
                getMarketBK().
                enqueue(new RetrofitPullRefreshHttpHandler<>(pullOnType, listViewDelegate));
    }


    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listViewAdapter) {
        listViewAdapter.addItemViewDelegate(new ItemStyleDelegate<MarketBKResponseData>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // Matches the whole response object, which is drawn as one row with
                // MarketBKViewPageHoldView.
                if (item instanceof MarketBKResponseData) {
                    return true;
                }
                return false;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemType) {
                return new MarketBKViewPageHoldView(getBaseActivity());
            }
        });

        listViewAdapter.addItemViewDelegate(new ItemStyleDelegate<List<MarketBKModel>>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // Generic types are erased at runtime, so this check matches any List, whatever
                // its element type.
                if (item instanceof List) {
                    return true;
                }
                return false;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemType) {
                // Each List item becomes one MarketBKHoldView row.
                return new MarketBKHoldView(getBaseActivity());
            }
        });
    }
}
