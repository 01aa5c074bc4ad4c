/*
 * Lists an adviser's info entries as a paged list that grows by loading more, with pull-to-refresh
 * off. The id comes from the arguments set by newInstance. Both request hooks call getFninfoList
 * with the page number and that id, passing no page size. They hand the response to
 * listViewDelegate through a load handler or a refresh handler. Rows come from a hold view that
 * another module supplies through ARouter.
 */
package com.hj.fnuser.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hj.AppFactory;
import com.hj.arouter.IHoldViewProvider;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.fnuser.FnuserApi;
import com.hj.fnuser.R;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

/**
 * 简介
 */
public class AdviserInfoFragment extends SmartRefrshRetrofitReycycleFragment {
    private String adviserId;

    public static AdviserInfoFragment newInstance(String adviserId) {
        AdviserInfoFragment f = new AdviserInfoFragment();
        Bundle b = new Bundle();
        b.putString("key_id", adviserId);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout_scroll;
    }

    /**
     * The fragment must be created through newInstance; without arguments, getArguments() returns
     * null here.
     */
    @Override
    public void initParams() {
        adviserId = getArguments().getString("key_id");
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        listViewDelegate.setPullLoadEnable(true);
        listViewDelegate.setPullRefreshEnable(false);
    }

    /**
     * The arguments are page first, then id, the reverse of the course list call.
     */
    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {
        AppFactory.getRetrofitUtls()
                .create(FnuserApi.class)
                .getFninfoList(pageNum, adviserId)
                .enqueue(new RetrofitPullLoadHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {
        AppFactory.getRetrofitUtls()
                .create(FnuserApi.class)
                .getFninfoList(pageNum, adviserId)
                .enqueue(new RetrofitPullRefreshHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper helper) {
        helper.addItemViewDelegate(new ItemStyleDelegate() {
            // Matches every item; each row is the info hold view from the provider at
            // /info/provider/info/holdView, which must implement IHoldViewProvider for the cast.
            @Override
            public boolean isForViewType(Object item, int pos) {
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                return ((IHoldViewProvider) ARouter.getInstance().build("/info/provider/info/holdView").navigation(getBaseActivity())).createHoldView("/info/holdView/info/info", getBaseActivity(), null);
            }
        });
    }
}
