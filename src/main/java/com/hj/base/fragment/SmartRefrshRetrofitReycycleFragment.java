/*
 * RecyclerView form of the list fragment. Its helper mirrors stop and enable calls onto the
 * fragment's refresh layout, and the refresh layout's pull gestures drive the helper's refresh and
 * load-more.
 */
package com.hj.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.base.activity.BaseActivity;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.extendsHelper.recycleview.RetrofitRecycleViewDelegateHelper;
import com.hj.protocol.ILoadingLayout;
import com.hj.protocol.IPullRefreshListener;

import java.util.List;

/**
 * 集成RecyCleView的刷新列表fragment
 * 下拉刷新 上拉加载
 *
 */
public abstract class SmartRefrshRetrofitReycycleFragment extends SmartRefrshRetrofitListFragment<RecyclerView> {

    @Override
    public RetrofitListDelegateHelper genralListDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout) {
        // Uses the fragment's own getLoadingLayout(), not the loadingLayout parameter.
        RetrofitListDelegateHelper<RecyclerView> helper = new RetrofitRecycleViewDelegateHelper(getBaseActivity(), delegate, getLoadingLayout()) {

            @Override
            public void stopLoadMore() {
                super.stopLoadMore();
                // Each override runs the helper's logic first, then brings the refresh layout's
                // state into line with it.
                SmartRefrshRetrofitReycycleFragment.this.getRefreshLayout().finishLoadMore();
            }

            @Override
            public void stopRefresh() {
                super.stopRefresh();
                SmartRefrshRetrofitReycycleFragment.this.getRefreshLayout().finishRefresh();
            }

            @Override
            protected void pullLoadEnable(boolean enableLoadMore) {
                super.pullLoadEnable(enableLoadMore);
                SmartRefrshRetrofitReycycleFragment.this.getRefreshLayout().setEnableLoadMore(enableLoadMore);
            }

            @Override
            protected void pullRefreshEnable(boolean enableRefresh) {
                super.pullRefreshEnable(enableRefresh);
                SmartRefrshRetrofitReycycleFragment.this.getRefreshLayout().setEnableRefresh(enableRefresh);
            }
        };
        // The refresh layout must already exist here. The listener reads the listViewDelegate
        // field at gesture time, and that field is set once onCreateAppView stores the helper
        // returned below.
        getRefreshLayout().setPullRefreshLListener(new IPullRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新刷新
                listViewDelegate.onRefresh();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                listViewDelegate.onLoadMore();
            }
        });
        return helper;
    }

    @Override
    public Object getLastData() {

        // Reads the helper's data source rather than an adapter; returns null when it is missing
        // or empty.
        if (listViewDelegate == null || listViewDelegate.getDataSource() == null || listViewDelegate.getDataCount() == 0) {
            return null;
        }
        List data = listViewDelegate.getDataSource();
        return data.get(data.size() - 1);
    }


}
