/*
 * Shows a paged list of news for one stock. newInstance packs the code, name and type into the
 * fragment arguments, and onCreate reads them back into fields through initParams. Both request
 * methods then call the same MarketApi stockDetailNewsList endpoint with those values and the
 * current data size. Only the response handler differs between them. Every row is drawn by a
 * StockDetailNewsHoldView built from the same three values.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.http.RetrofitUtils;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.stock.holdview.StockDetailNewsHoldView;

public class StockDetailTopLineFragment extends SmartRefrshRetrofitReycycleFragment {

    private String stockCode;
    private String stockName;
    private String type;

    /**
     * The marketId parameter is stored under "key_id" and read back as stockCode, so these three
     * keys must stay identical to the ones read in initParams.
     */
    public static StockDetailTopLineFragment newInstance(String marketId, String stockName,String type) {
        StockDetailTopLineFragment instance = new StockDetailTopLineFragment();
        Bundle args = new Bundle();
        args.putString("key_id", marketId);
        args.putString("key_name",stockName);
        args.putString("key_type",type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // Only paging is enabled: the user can pull to load more rows but cannot pull to refresh
        // from the top.
        listViewDelegate.setPullLoadEnable(true);
        listViewDelegate.setPullRefreshEnable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here fills the fields that both request methods and every row
        // holder read.
        initParams();
    }

    @Override
    public void initParams() {
        // This assumes the fragment was built through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        stockCode = getArguments().getString("key_id");
        stockName = getArguments().getString("key_name");
        type = getArguments().getString("key_type");
    }

    @Override
    public void startLoadMoreRequest(int trigger, int currentDataSize, Object extraParams) {
        AppFactory.getRetrofitUtls();
        // This is the same call as the refresh request. Only the handler is different:
        // RetrofitPullLoadHttpHandler gets the trigger and listViewDelegate so the response can be
        // handed back to the list.
        RetrofitUtils.getInstance().create(MarketApi.class)
                .stockDetailNewsList(stockCode,type,currentDataSize)
                .enqueue(new RetrofitPullLoadHttpHandler(trigger, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int trigger, int currentDataSize, Object extraParams) {
        AppFactory.getRetrofitUtls();
        // Same request as load-more, but it is answered by RetrofitPullRefreshHttpHandler.
        RetrofitUtils.getInstance().create(MarketApi.class)
                .stockDetailNewsList(stockCode,type,currentDataSize)
                .enqueue(new RetrofitPullRefreshHttpHandler(trigger, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object data, int position) {
                // Returning true for every item makes this single delegate responsible for all
                // rows.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int position) {
                // Each holder receives the fragment's stockCode, stockName and type, so every row
                // shares the same stock context.
                return new StockDetailNewsHoldView(getBaseActivity(),stockCode,stockName,type);
            }
        });
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

}
