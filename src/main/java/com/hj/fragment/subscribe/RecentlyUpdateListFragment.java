/*
 * Shows a list of recent updates fetched with mainHomeRecently(0, 1, page). The refresh and
 * load-more requests pass the same arguments and differ only in their handler. Every item is drawn
 * with RecentlyBuyHoldView, and a refresh that returns no data shows the loading layout's
 * page-data view.
 */
package com.hj.fragment.subscribe;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.holdview.RecentlyBuyHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.responseData.RecentlyResponseData;

/**
 * 最近更新列表
 */
public class RecentlyUpdateListFragment extends SmartRefrshRetrofitReycycleFragment {

    public static RecentlyUpdateListFragment newInstance() {
        RecentlyUpdateListFragment fragment = new RecentlyUpdateListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        listView.setBackgroundColor(Color.WHITE);
        // This enables paging, so later pages are fetched through startLoadMoreRequest.
        listViewDelegate.setPullLoadEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object extra) {
        // The arguments are fixed at 0 and 1, so there is no filter state, and only the page
        // number comes from the list delegate.
        AppFactory.getRetrofitUtls().create(MainApi.class).mainHomeRecently(0, 1, page).enqueue(new RetrofitPullLoadHttpHandler<>(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object extra) {
        AppFactory.getRetrofitUtls().create(MainApi.class).mainHomeRecently(0, 1, page).enqueue(
                new RetrofitPullRefreshHttpHandler<RecentlyResponseData>(enumLoadingStyle, listViewDelegate) {
                    @Override
                    protected void onSuccessXrzNodataLogic(RecentlyResponseData responseData) {
                        super.onSuccessXrzNodataLogic(responseData);
                        // After the base no-data handling, showPageData switches the loading
                        // layout to its page-data view.
                        getLoadingLayout().showPageData();
                    }
                });

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Every item matches this single delegate, so any model type in the response is
                // drawn with RecentlyBuyHoldView.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return new RecentlyBuyHoldView(getBaseActivity());
            }
        });
    }
}
