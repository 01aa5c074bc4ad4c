/*
 * Base list fragment whose content view comes from a list delegate helper that subclasses supply,
 * not from a layout resource. onCreateAppView creates the helper with the activity's loading
 * layout and lets the subclass set up the list view. By default it starts the first load at once;
 * call setAfterInitGetData(false) before the view is created to skip that.
 */
package com.hj.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.hj.base.activity.BaseActivity;
import com.hj.common.R;
import com.hj.lib.listDelegate.RetrofitIListDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.protocol.ILoadingLayout;

import java.util.List;

/**
 * 下拉刷新
 *
 */
public abstract class SmartRefrshRetrofitListFragment<T extends View> extends BaseFragment implements RetrofitIListDelegate {

    protected View contentView;
    protected RetrofitListDelegateHelper<T> listViewDelegate;

    private boolean isAfterInitGetData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @LayoutRes
    @Override
    public int getAppRootLayoutRes() {
        return R.layout.base_rootview_loadinglayout;
    }

    @Override
    public int getContentLayoutRes() {
        // 0 tells BaseFragment not to inflate anything; onCreateAppView below builds the content
        // instead.
        return 0;
    }


    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {
        // Requires a BaseActivity host, since getBaseActivity() is dereferenced here.
        listViewDelegate = genralListDelegateHelper(getBaseActivity(), this, getBaseActivity().getLoadingLayout());
        contentView = listViewDelegate.setupBasicListView();
        setListViewInit(listViewDelegate, listViewDelegate.getListView());
        // Read only at view creation, so changing it afterwards has no effect on the first load.
        if (isAfterInitGetData) {
            listViewDelegate.getData();
        }
        return contentView;
    }

    public void onRefresh() {
        // listViewDelegate is null until the view has been created.
        listViewDelegate.onRefresh();
    }

    /**
     * 是否在初始化之后 执行加载操作
     *
     * @param isAfterInitGetData
     */
    public void setAfterInitGetData(boolean isAfterInitGetData) {
        this.isAfterInitGetData = isAfterInitGetData;
    }

    @Override
    public void initLoadingLayout() {

    }

    public Object getLastData() {
        // Returns null when there is no helper, no adapter or no items; otherwise the last item,
        // so a list of 3 yields index 2.
        if (listViewDelegate == null || listViewDelegate.getAdapter() == null || listViewDelegate.getAdapter().getCount() == 0) {
            return null;
        }
        List data = listViewDelegate.getAdapter().getData();
        return data.get(data.size() - 1);
    }

    public abstract RetrofitListDelegateHelper genralListDelegateHelper(BaseActivity context, RetrofitIListDelegate delegate, ILoadingLayout loadingLayout);

    /**
     * listView需要的初始化
     *
     * @param listViewDelegate
     * @param listView
     */
    public abstract void setListViewInit(RetrofitListDelegateHelper listViewDelegate, T listView);

    @Override
    public void getData(int loadingStyle) {

    }
}
