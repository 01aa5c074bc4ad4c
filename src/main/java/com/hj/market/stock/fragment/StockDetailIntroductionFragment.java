/*
 * Shows one stock's introduction data in a vertical RecyclerView, filled by a single request.
 * newInstance stores the code in the arguments, and onCreate copies it into stockCode through
 * initParams. getContentLayoutRes supplies the list layout, and initView finds the RecyclerView,
 * attaches a StockDetailIntroductionAdapter with its item decoration, then calls getData. The
 * success callback passes the response object to the adapter.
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
import com.hj.market.stock.adapter.StockDetailIntroductionAdapter;
import com.hj.market.stock.responseData.StockDetailIntroductionResponseData;
import com.hj.widget.view.AppRecyclerView;

public class StockDetailIntroductionFragment extends BaseFragment {

    private AppRecyclerView recyclerView;
    private StockDetailIntroductionAdapter adapter;
    /**
     * 股票编号
     */
    private String stockCode;

    /**
     * The code is kept under "key_id", the key initParams reads.
     */
    public static StockDetailIntroductionFragment newInstance(String stockCode) {
        Bundle args = new Bundle();
        args.putString("key_id", stockCode);
        StockDetailIntroductionFragment fragment = new StockDetailIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @LayoutRes
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.base_recyclerview_linear_ver_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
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

        // Unlike the fund adapter, this one receives only the activity, not the stock code.
        adapter = new StockDetailIntroductionAdapter(getBaseActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StockDetailIntroductionItemDecoration());

        // The request starts after the adapter is attached, because onSuccessXrz writes straight
        // into it.
        getData(1);
    }

    @Override
    public void getData(int loadingStyle) {
        MarketApi marketApi = AppFactory.getRetrofitUtls().getInstance().create(MarketApi.class);
        // Fetches introduction data for stockCode; the callback drives the loading layout with the
        // given loadingStyle.
        marketApi.getStockDetailIntroduction(stockCode).enqueue(new RetrofitLoadingLayoutCallBack<StockDetailIntroductionResponseData>(getActivity(), loadingStyle, getLoadingLayout()) {
            @Override
            public void onSuccessXrz(StockDetailIntroductionResponseData responseData) {
                adapter.setResponseData(responseData);
            }
        });
    }
}
