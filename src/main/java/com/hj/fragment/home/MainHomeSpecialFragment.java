/*
 * Shows the home special column list as a paged, pull-to-refresh RecyclerView. setListViewInit
 * configures the shared listViewDelegate and loads page 1, and refresh and load-more both call
 * MainApi.mainHomeSpecial with the requested page number. Responses reach listViewDelegate through
 * the Retrofit handler given to enqueue. Only FnuserDetailSpecialModel items are matched, and each
 * is drawn with InfoSpecialHoldView.
 */
package com.hj.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.R;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.holdview.InfoSpecialHoldView;
import com.hj.info.model.FnuserDetailSpecialModel;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

/**
 * 首页：专栏列表
 */
public class MainHomeSpecialFragment extends SmartRefrshRetrofitReycycleFragment {
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    /**
     * The arguments bundle is left empty.
     */
    public static MainHomeSpecialFragment newInstance() {
        MainHomeSpecialFragment fragment = new MainHomeSpecialFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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

    private String adviserId;
    private int type;

    @Override
    public void initParams() {
        Bundle b = new Bundle();
        adviserId = b.getString("key_id");
        type = b.getInt("key_type");
    }

    @Override
    public void startLoadMoreRequest(int pullOnType, int page, Object lastResponseData) {
        // Differs from startRefreshRequest only in the handler class given to enqueue. The page
        // number comes from the caller and the first API argument is null.
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeSpecial(null, page).
                enqueue(new RetrofitPullLoadHttpHandler<>(pullOnType, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int pullOnType, int page, Object lastResponseData) {
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeSpecial(null, page).
                enqueue(new RetrofitPullRefreshHttpHandler<>(pullOnType, listViewDelegate));
    }


    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listViewAdapter) {
        listViewAdapter.addItemViewDelegate(new ItemStyleDelegate<FnuserDetailSpecialModel>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // Items of any other type are not matched by this delegate.
                if (item instanceof FnuserDetailSpecialModel) {
                    return true;
                }
                return false;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemType) {
                return new InfoSpecialHoldView(getBaseActivity());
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
