/*
 * Shows an adviser's courses as a paged list that grows only by loading more; pull-to-refresh is
 * turned off. Both request hooks call getCourseList with the adviser id, a page size of 10 and the
 * page number they are given. They differ only in which handler passes the result to
 * listViewDelegate. Row views come from another module through an ARouter provider, so this class
 * never names a concrete hold view.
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

/**
 * 课程
 */
public class AdviserCourseFragment extends SmartRefrshRetrofitReycycleFragment {
    private String adviserId;

    /**
     * Use this factory: initParams reads the id back from the arguments, and a fragment built any
     * other way has no arguments to read.
     */
    public static AdviserCourseFragment newInstance(String adviserId) {
        AdviserCourseFragment f = new AdviserCourseFragment();
        Bundle b = new Bundle();
        b.putString("key_id", adviserId);
        f.setArguments(b);
        return f;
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

    @Override
    public void initParams() {
        adviserId = getArguments().getString("key_id");
    }

    /**
     * Empty; list requests go through the two start methods below.
     */
    @Override
    public void getData(int loadingStyle) {

    }

    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(FnuserApi.class)
                .getCourseList(adviserId, 10, pageNum)
                .enqueue(new RetrofitPullLoadHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(FnuserApi.class)
                .getCourseList(adviserId, 10, pageNum)
                .enqueue(new RetrofitPullRefreshHttpHandler<>(loadingStyle, listViewDelegate));
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper helper) {
        helper.addItemViewDelegate(new ItemStyleDelegate() {
            // Matches every item, so all rows use the course hold view created by the provider at
            // the ARouter path; the cast requires that provider to implement IHoldViewProvider.
            @Override
            public boolean isForViewType(Object o, int i) {
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int i) {
                return ((IHoldViewProvider) ARouter.getInstance().build("/info/provider/info/holdView").navigation(getBaseActivity())).createHoldView("/info/holdView/info/course", getBaseActivity(), null);
            }
        });
    }
}
