/*
 * Shows a paged list of StockFninfoModel items for one stock code, fetched with
 * marketIndexDetailOptionFninfoList. newInstance stores the code in the arguments and onCreate
 * copies it into stockCode. Pull-to-load is on and pull-to-refresh is off. Both request methods
 * send the stock code with the page number they are given, and every row uses
 * StockDetailFninfoHoldView.
 */
package com.hj.market.market.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.stock.holdview.StockDetailFninfoHoldView;
import com.hj.market.stock.model.StockFninfoModel;

public class MarketIndexDetailFninfoFragment extends SmartRefrshRetrofitReycycleFragment {

    private String stockCode;

    /**
     * Puts the code under "key_id", the same key onCreate reads.
     */
    public static MarketIndexDetailFninfoFragment newInstance(String stockCode) {
        MarketIndexDetailFninfoFragment f = new MarketIndexDetailFninfoFragment();

        Bundle bundle = new Bundle();

        bundle.putString("key_id", stockCode);

        f.setArguments(bundle);

        return f;
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {

        // Pages are fetched by pulling up; the list cannot be pulled down to reload.
        listViewDelegate.setPullLoadEnable(true);

        listViewDelegate.setPullRefreshEnable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Throws a NullPointerException if the fragment was built without arguments, so create it
        // through newInstance.
        stockCode = getArguments().getString("key_id");

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {

        // Passes pageNum straight through; the pull-load handler hands the response to
        // listViewDelegate.
        AppFactory.getRetrofitUtls().create(MarketApi.class)

                .marketIndexDetailOptionFninfoList(stockCode, pageNum)

                .enqueue(new RetrofitPullLoadHttpHandler(loadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {

        // Same request as load-more, with the refresh handler instead.
        AppFactory.getRetrofitUtls().create(MarketApi.class)

                .marketIndexDetailOptionFninfoList(stockCode, pageNum)

                .enqueue(new RetrofitPullRefreshHttpHandler(loadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {

        // Every item matches, so every row is drawn by StockDetailFninfoHoldView.
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<StockFninfoModel>() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return true;
            }

            @Override
            public BaseHoldView<StockFninfoModel> createListViewHoldInstance(int viewType) {

                return new StockDetailFninfoHoldView(getBaseActivity());

            }
        });

    }
}
