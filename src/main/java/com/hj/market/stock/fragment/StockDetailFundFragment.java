/*
 * Shows one stock's fund data in a vertical RecyclerView, filled by a single request. newInstance
 * stores the code in the arguments, and onCreate copies it into stockCode through initParams.
 * getContentLayoutRes supplies the list layout. initView finds the RecyclerView in that layout,
 * attaches a StockDetailFundAdapter that also receives the code, then calls getData, whose success
 * callback hands the response to the adapter.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.hj.AppFactory;
import com.hj.base.fragment.BaseFragment;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.ItemDecoration.StockDetailIntroductionItemDecoration;
import com.hj.market.stock.adapter.StockDetailFundAdapter;
import com.hj.market.stock.responseData.StockDetailFundResponse;
import com.hj.widget.view.AppRecyclerView;

public class StockDetailFundFragment extends BaseFragment {

    private AppRecyclerView recyclerView;
    private StockDetailFundAdapter adapter;
    /**
     * 股票编号
     */
    private String stockCode;

    /**
     * The code is kept under "key_id", the key initParams reads.
     */
    public static StockDetailFundFragment newInstance(String stockCode) {
        Bundle args = new Bundle();
        args.putString("key_id", stockCode);
        StockDetailFundFragment fragment = new StockDetailFundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @LayoutRes
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    @Override
    public void initParams() {
        // Needs arguments from newInstance; otherwise getArguments() is null and this line throws.
        this.stockCode = getArguments().getString("key_id");
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        recyclerView = (AppRecyclerView) contentView.findViewById(R.id.recyclerView);

        // stockCode is already set here, since onCreate runs before the view is built.
        adapter = new StockDetailFundAdapter(getBaseActivity(), stockCode);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StockDetailIntroductionItemDecoration());

        // The request starts after the adapter is attached, because onSuccessXrz writes straight
        // into it.
        getData(1);
    }

    @Override
    public void getData(int loadingStyle) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        // Fetches fund data for stockCode; the callback drives the loading layout with the given
        // loadingStyle.
        marketApi.getStockDetailFund(stockCode)
                .enqueue(new RetrofitLoadingLayoutCallBack<StockDetailFundResponse>(getActivity(), loadingStyle, getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(StockDetailFundResponse responseData) {
                        adapter.setResponseData(responseData);
                    }
                });
    }
}
