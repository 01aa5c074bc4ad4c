/*
 * Shows a paged list of a stock's announcements and events. newInstance stores the stock code and
 * name in arguments, and onCreate copies them into fields. startRefreshRequest and
 * startLoadMoreRequest both fetch from the announce endpoint by page number. The first passes the
 * response to the stock refresh handler, and the second appends rows itself. Rows are chosen by
 * item type through three delegates, and the holders they build get the code and name read in
 * onCreate.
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
import com.hj.market.stock.holdview.StockDetailAnnounceHoldView;
import com.hj.market.stock.holdview.StockDetailEventHoldView;
import com.hj.market.stock.holdview.StockDetailTitleHoldView;
import com.hj.market.stock.model.StockDetailEventModel;
import com.hj.market.stock.model.StockDetailNewsModel;
import com.hj.market.stock.responseData.StockDetailAnnounceResponseData;

import java.util.List;

public class StockDetailAnnounceFragment extends SmartRefrshRetrofitReycycleFragment {

    private String stockCode; // 代码
    private String stockName; // 名称

    public static StockDetailAnnounceFragment newInstance(String stockCode, String stockName) {
        StockDetailAnnounceFragment f = new StockDetailAnnounceFragment();
        Bundle b = new Bundle();
        // The keys key_id and key_name must match the ones read in initParams.
        b.putString("key_id", stockCode);
        b.putString("key_name", stockName);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper delegate, RecyclerView listView) {
        delegate.setPullLoadEnable(true);
        delegate.setPullRefreshEnable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled here, before any row holder is made, because every delegate below
        // passes stockName or stockCode to its holder. A fragment built without newInstance has no
        // arguments, and getArguments then returns null.
        initParams();
    }

    @Override
    public void initParams() {
        stockCode = getArguments().getString("key_id");
        stockName = getArguments().getString("key_name");
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object oLastData) {
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(MarketApi.class).getStockDetailAnnounce(stockCode, page)
                .enqueue(new RetrofitPullLoadHttpHandler<StockDetailAnnounceResponseData>(enumLoadingStyle, listViewDelegate) {
                    @Override
                    protected void onSuccessXrzCompleteLogic(StockDetailAnnounceResponseData responseData) {
                        List listData = responseData.getListData();
                        // Each page's list is expected to start with a title entry; dropping it
                        // means appended pages carry no title row. An empty list would make
                        // remove(0) throw.
                        listData.remove(0); // 移除第一个title
                        helper.addData(listData);
                        // The page counter is advanced only in this success callback, after the
                        // rows are added.
                        helper.addPageNumber();
                    }
                });
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object oLastData) {
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(MarketApi.class).getStockDetailAnnounce(stockCode, page)
                .enqueue(new RetrofitPullRefreshHttpHandler<StockDetailAnnounceResponseData>(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Delegates match by runtime type: StockDetailEventModel gets an event row,
                // StockDetailNewsModel an announcement row and a String a title row. An item of
                // any other type matches none of the three.
                return item instanceof StockDetailEventModel;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemViewType) {

                return new StockDetailEventHoldView(getBaseActivity(), stockName);
            }
        });

        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof StockDetailNewsModel;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemViewType) {

                return new StockDetailAnnounceHoldView(getBaseActivity(), stockCode, stockName);
            }
        });

        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof String;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemViewType) {

                return new StockDetailTitleHoldView(getBaseActivity(), false, stockCode, stockName);
            }
        });
    }
}
