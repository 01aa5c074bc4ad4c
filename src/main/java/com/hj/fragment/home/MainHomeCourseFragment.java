/*
 * Shows the home page course list as a paged, pull-to-refresh RecyclerView. setListViewInit
 * configures the shared listViewDelegate and loads page 1, and pull-to-refresh and load-more both
 * call MainApi.mainHomeCourse with the requested page number. The Retrofit handler passed to
 * enqueue hands each response back to the same listViewDelegate. Every row is drawn with
 * InfoCourseHoldView.
 */
package com.hj.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.MainApi;
import com.hj.R;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.info.holdview.InfoCourseHoldView;
import com.hj.info.model.FnuserDetailSpecialModel;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

/**
 * 首页：课程列表
 */
public class MainHomeCourseFragment extends SmartRefrshRetrofitReycycleFragment {
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    /**
     * The arguments bundle is left empty because initParams reads nothing from it.
     */
    public static MainHomeCourseFragment newInstance() {
        MainHomeCourseFragment fragment = new MainHomeCourseFragment();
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
        listViewDelegate.setPullRefreshEnable(true);
        listViewDelegate.setPullLoadEnable(true);

        // Loads page 1 through startRefreshRequest with pull type 1.
        getData(1);

    }

    @Override
    public void initParams() {

    }

    @Override
    public void startLoadMoreRequest(int pullOnType, int page, Object lastResponseData) {
        // Differs from startRefreshRequest only in the handler class given to enqueue. The page
        // number comes from the caller and the first API argument is null.
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeCourse(null, page).
                enqueue(new RetrofitPullLoadHttpHandler<>(pullOnType, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int pullOnType, int page, Object lastResponseData) {
        AppFactory.getRetrofitUtls().getInstance().create(MainApi.class).
                mainHomeCourse(null, page).
                enqueue(new RetrofitPullRefreshHttpHandler<>(pullOnType, listViewDelegate));
    }


    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listViewAdapter) {
        listViewAdapter.addItemViewDelegate(new ItemStyleDelegate<FnuserDetailSpecialModel>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // Returns true for any item, so this single delegate renders every row as an
                // InfoCourseHoldView, whatever the item's type.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemType) {
                return new InfoCourseHoldView(getBaseActivity());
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
