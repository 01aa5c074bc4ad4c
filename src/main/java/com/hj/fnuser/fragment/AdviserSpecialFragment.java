/*
 * Shows a paged list for the adviser whose id arrives in the arguments bundle. Only pull-to-load
 * is on, since setListViewInit turns pull-to-refresh off. The base fragment calls initParams to
 * read the id into adviserId, which both request methods then use. Both call getSpecialList with a
 * page size of 10 and pass the response to a load or refresh handler bound to listViewDelegate.
 * Every row is drawn by a hold view fetched through an ARouter provider, so this module needs no
 * compile-time reference to the row class.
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
import com.hj.lib.http.RetrofitUtils;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

public class AdviserSpecialFragment extends SmartRefrshRetrofitReycycleFragment {

    /**
     * Stores the id under "key_id", the same key that initParams reads back, so the two strings
     * must stay equal.
     */
    public static AdviserSpecialFragment newInstance(String adviserId){
        AdviserSpecialFragment fragment = new AdviserSpecialFragment();
        Bundle args = new Bundle();
        args.putString("key_id",adviserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout_scroll;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        listViewDelegate.setPullLoadEnable(true);
        listViewDelegate.setPullRefreshEnable(false);
    }

    private String adviserId;
    @Override
    public void initParams() {
        // Assumes the fragment was built through newInstance, because getArguments() returns null
        // when no bundle was set.
        adviserId = getArguments().getString("key_id");
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object otherParam) {
        AppFactory.getRetrofitUtls();
        // Sends a fixed page size of 10 with the page number supplied by the base fragment, and
        // hands the result to the load-more handler.
        RetrofitUtils.getInstance().create(FnuserApi.class)
                .getSpecialList(adviserId,10,page)
                .enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object otherParam) {
        AppFactory.getRetrofitUtls();
        // Sends the same request as load-more, so the only difference is which handler processes
        // the response.
        RetrofitUtils.getInstance().create(FnuserApi.class)
                .getSpecialList(adviserId,10,page)
                .enqueue(new RetrofitPullRefreshHttpHandler(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper helper) {
        helper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object model, int position) {
                // Accepts every model, so this one delegate renders all rows.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                // Asks the provider at "/info/provider/info/holdView" for the
                // "/info/holdView/info/special" row. The casts throw ClassCastException if the
                // route resolves to another type.
                return (BaseHoldView) ((IHoldViewProvider) ARouter.getInstance().build("/info/provider/info/holdView").navigation(getBaseActivity())).createHoldView("/info/holdView/info/special", getBaseActivity(), null);
            }
        });
    }
}
