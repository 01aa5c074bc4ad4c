/*
 * Shows the home info list for one category as a paged, pull-to-refresh RecyclerView. newInstance
 * stores categroyId under "key_id", initParams reads it back into the field, and both the refresh
 * and the load-more request send it with the page number to MainApi.mainHomeInfo. Responses go to
 * the shared listViewDelegate through the matching Retrofit handler. Only FnInfoModel items are
 * matched, and each is drawn with InfoHoldView.
 */
package com.hj.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.R;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.holdview.InfoHoldView;
import com.hj.info.model.FnInfoModel;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

/**
 * 首页：资讯列表
 */
public class MainHomeInfoFragment extends SmartRefrshRetrofitReycycleFragment {

    /**
     * Set by initParams from the arguments and sent with every list request.
     */
    private String categroyId;

    /**
     * The id is stored under "key_id", the same key initParams reads, so create the fragment
     * through this method for that key to be present.
     */
    public static MainHomeInfoFragment newInstance(String categroyId) {
        MainHomeInfoFragment fragment = new MainHomeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", categroyId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public void initParams() {
        // getArguments() returns null when no bundle was set, and the next line would then throw a
        // NullPointerException; newInstance always sets one.
        Bundle b = getArguments();
        categroyId = b.getString("key_id");
    }


    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {

        // Passing false and then calling getData(1) at the end means this method starts the first
        // load itself.
        setAfterInitGetData(false);

        listViewDelegate.setILoadingLayout(getLoadingLayout());
        listViewDelegate.setPullLoadEnable(true);
        listViewDelegate.setPullRefreshEnable(true);

        getData(1);

    }

    @Override
    public void startLoadMoreRequest(int pullOnType, int page, Object lastResponseData) {
        // Load-more passes null as the second argument, while refresh passes an empty string; both
        // send the page and categroyId.
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeInfo(page, null, categroyId).
                enqueue(new RetrofitPullLoadHttpHandler<>(pullOnType, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int pullOnType, int page, Object lastResponseData) {
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeInfo(page, "", categroyId).
                enqueue(new RetrofitPullRefreshHttpHandler<>(pullOnType, listViewDelegate));
    }


    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listViewAdapter) {
        listViewAdapter.addItemViewDelegate(new ItemStyleDelegate<FnInfoModel>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // Items of any other type are not matched by this delegate.
                if (item instanceof FnInfoModel) {
                    return true;
                }
                return false;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemType) {
                return new InfoHoldView(getBaseActivity());
            }
        });

    }

    @Override
    public void getData(int loadinstyle) {
        // Always restarts from page 1 with no previous response, passing loadinstyle through as
        // the pull type.
        startRefreshRequest(loadinstyle, 1, null);
    }
}
