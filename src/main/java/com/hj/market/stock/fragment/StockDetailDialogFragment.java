/*
 * Shows a Zen purchase panel and offers a request to get it free of charge. The Serializable query
 * response from newInstance is read in onCreate. Its isFirstPay flag picks both the layout in
 * getContentLayoutRes and the holder in initView: the free layout pairs with
 * StockDetailZenFreeHoldView, and the paid layout pairs with StockDetailZenBuyHoldView. buyZenFree
 * posts a PaySuccessEvent on success and then removes this fragment from its activity.
 */
package com.hj.market.stock.fragment;

import android.os.Bundle;
import android.view.View;

import com.hj.AppFactory;
import com.hj.base.fragment.BaseFragment;
import com.hj.eventbus.PaySuccessEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.holdview.StockDetailZenBuyHoldView;
import com.hj.market.stock.holdview.StockDetailZenFreeHoldView;
import com.hj.market.stock.responseData.StockDetailZenQueryResponseData;
import com.hj.utils.EventBusUtils;

public class StockDetailDialogFragment extends BaseFragment {

    private StockDetailZenQueryResponseData zenQueryResponseData;

    public static StockDetailDialogFragment newInstance(StockDetailZenQueryResponseData zenData) {
        StockDetailDialogFragment dialogFragment = new StockDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_model", zenData);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int getContentLayoutRes() {

        // Depends on onCreate having set the field. This choice and the one in initView must stay
        // paired, since each holder binds to the views of its own layout.
        return zenQueryResponseData.isFirstPay() ?
                R.layout.stockdetail_zen_buy_free_layout : R.layout.stockdetail_zen_buy_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zenQueryResponseData = (StockDetailZenQueryResponseData) getArguments()
                .getSerializable("key_model");
    }

    @Override
    public void initLoadingLayout() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if(zenQueryResponseData.isFirstPay()){
            StockDetailZenFreeHoldView zenFreeHoldView = new StockDetailZenFreeHoldView(getBaseActivity(), this);
            zenFreeHoldView.initView(view);
            zenFreeHoldView.initData(zenQueryResponseData);
        }else{
            StockDetailZenBuyHoldView zenBuyHoldView = new StockDetailZenBuyHoldView(getActivity(), this);
            zenBuyHoldView.initView(view);
            zenBuyHoldView.initData(zenQueryResponseData);
        }
    }

    @Override
    public void getData(int loadingStyle) {

    }

    public void finish(){
        // Removes the fragment through the host activity rather than closing a dialog.
        getBaseActivity().dynmicRemoveFragment(this);
    }

    public void buyZenFree() {
        // 购买缠论
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(MarketApi.class).zenBuyFree(1)
                .enqueue(new RetrofitLoadingLayoutCallBack<String>(2, getLoadingLayout()) {
                    @Override
                    public void onSuccessXrz(String responseData) {
                        // The event is posted before removal, so subscribers learn of the purchase
                        // even though this fragment then goes away.
                        EventBusUtils.post(new PaySuccessEvent());
                        StockDetailDialogFragment.this.finish();
                    }
                });
    }
}
