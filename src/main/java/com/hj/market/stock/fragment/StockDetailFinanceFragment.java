/*
 * Shows one stock's finance data in a vertical RecyclerView, filled by a single network request.
 * newInstance stores the stock code in the arguments, and onCreate copies it into stockCode
 * through initParams. onCreateAppView builds the list and its adapter before it calls getData, so
 * the success callback always finds an adapter to fill. getData asks MarketApi for the finance
 * data of stockCode and hands the parsed response to the adapter, while
 * RetrofitLoadingLayoutCallBack works the loading layout.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.hj.AppFactory;
import com.hj.base.fragment.BaseFragment;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.ItemDecoration.StockDetailIntroductionItemDecoration;
import com.hj.market.stock.adapter.StockDetailFinanceAdapter;
import com.hj.market.stock.responseData.StockDetailFinanceResponseData;
import com.hj.widget.view.AppRecyclerView;

public class StockDetailFinanceFragment extends BaseFragment {

    private AppRecyclerView recyclerView;
    private StockDetailFinanceAdapter adapter;

    /**
     * 股票编号
     */
    private String stockCode;

    /**
     * The code is stored under "key_id" in the argument Bundle, which Android keeps across
     * fragment recreation, so initParams can read it back later.
     */
    public static StockDetailFinanceFragment newInstance(String stockCode) {
        Bundle args = new Bundle();
        args.putString("key_id", stockCode);
        StockDetailFinanceFragment fragment = new StockDetailFinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public int getContentLayoutRes() {
        // Returns 0 here, and the content view is built by hand in onCreateAppView instead.
        return 0;
    }

    @Override
    public void initParams() {
        // The fragment must come from newInstance: without arguments, getArguments() returns null
        // and this line throws.
        this.stockCode = getArguments().getString("key_id");
    }

    @LayoutRes
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void getData(int loadingStyle) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        marketApi.getStockDetailFinance(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<StockDetailFinanceResponseData>(getActivity(), loadingStyle, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(StockDetailFinanceResponseData responseData) {
                adapter.setResponseData(responseData);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {
        // Inflated with no parent, then the adapter and item decoration are attached before the
        // first request goes out.
        View contentLayout = inflater.inflate(R.layout.base_recyclerview_linear_ver_layout, null);
        recyclerView = (AppRecyclerView) contentLayout.findViewById(R.id.recyclerView);

        adapter = new StockDetailFinanceAdapter(getBaseActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StockDetailIntroductionItemDecoration());

        // Called only after the adapter exists, because onSuccessXrz writes straight into it.
        getData(1);
        return contentLayout;
    }

}
