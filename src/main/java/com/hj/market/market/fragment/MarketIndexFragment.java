/*
 * Shows a paged ranking list from getStockIndexRank, with the ranking type and sort order fixed
 * when the fragment is created. newInstance stores both strings in the arguments and onCreate
 * copies them into fields through initParams. Both request methods send type, orderBy and the page
 * number they are given; only pull-to-load is on. Rows must be MarketRankModel to match the single
 * item style, and each holder receives the type string.
 */
package com.hj.market.market.fragment;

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
import com.hj.market.market.holdview.MarketIndexHoldView;
import com.hj.market.market.model.MarketRankModel;

public class MarketIndexFragment extends SmartRefrshRetrofitReycycleFragment {

    private String type;

    private String orderBy;

    public static MarketIndexFragment newInstance(String type, String orderBy) {
        MarketIndexFragment f = new MarketIndexFragment();

        Bundle b = new Bundle();

        b.putString("type", type);
        // Both values go under the keys "type" and "orderBy", the same keys initParams reads.
        b.putString("orderBy", orderBy);

        f.setArguments(b);

        return f;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper delegate, RecyclerView listView) {

        // Paging by pulling up only; no pull-down refresh.
        delegate.setPullLoadEnable(true);

        delegate.setPullRefreshEnable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParams();
    }

    @Override
    public void initParams() {
        type = getArguments().getString("type");
        orderBy = getArguments().getString("orderBy");

    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object o) {

        // The return value is discarded; the API instance is built from
        // RetrofitUtils.getInstance().
        AppFactory.getRetrofitUtls();

        RetrofitUtils.getInstance().create(MarketApi.class)

                .getStockIndexRank(type, orderBy, page)

                .enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object o) {

        AppFactory.getRetrofitUtls();

        RetrofitUtils.getInstance().create(MarketApi.class)

                .getStockIndexRank(type, orderBy, page)

                .enqueue(new RetrofitPullRefreshHttpHandler(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {

        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Items of any other class are not matched by this style.
                return item instanceof MarketRankModel;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                // The holder receives the same type string that was sent in the request.
                return new MarketIndexHoldView(getBaseActivity(), type);
            }
        });
    }

}
