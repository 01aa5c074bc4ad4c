/*
 * Lists a column's catalogue in a pull-to-refresh, load-more recycler list. Refresh and load-more
 * call the same catalogue request with the argument id, a fixed 1, the current sort type and the
 * page, and differ only in the handler that merges the results. The sort methods store a new type
 * and trigger a refresh, so the list is fetched again in that order.
 */
package com.hj.column.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.column.ColumnApi;
import com.hj.column.R;
import com.hj.column.activity.ColumnCataguelogActivity;
import com.hj.column.holdview.ColumnCatalogHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;

public class ColumnCatalogueFragment  extends SmartRefrshRetrofitReycycleFragment {

    /**
     * Must be used to create the fragment, because onCreate reads "key_id" from the arguments that
     * are set only here.
     */
    public static ColumnCatalogueFragment newInstance(String columnId) {
        ColumnCatalogueFragment fragment=new ColumnCatalogueFragment();
        Bundle bundle=new Bundle();
        bundle.putString("key_id",columnId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Kept across load-more, so later pages follow the order of the last refresh.
     */
    private int type=1;//排序  1：默认 2：正序 3：倒序
    private String columnId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId=getArguments().getString("key_id");
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // Turns on paging, so startLoadMoreRequest gets called for later pages.
        listViewDelegate.setPullLoadEnable(true);
        listView.setBackgroundColor(getResources().getColor(R.color.app_white_guidebg));
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object object) {
        // The page number comes from the delegate; only the handler type separates this call from
        // a refresh.
        AppFactory.getRetrofitUtls().create(ColumnApi.class).getColumnCatalogue(columnId,1,type, page)
                .enqueue(new RetrofitPullLoadHttpHandler<>(enumLoadingStyle,listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int page, Object object) {
        AppFactory.getRetrofitUtls().create(ColumnApi.class).getColumnCatalogue(columnId,1,type, page)
                .enqueue(new RetrofitPullRefreshHttpHandler<>(enumLoadingStyle,listViewDelegate));

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // A single item style accepts every item at every position.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                // The cast means the host activity must be a ColumnCataguelogActivity; any other
                // host throws ClassCastException when a row is created.
                return new ColumnCatalogHoldView((ColumnCataguelogActivity)getBaseActivity());
            }
        });
    }
    public void sortPostive(){
        onRefresh(2);
    }public void sortRevese(){
        onRefresh(3);
    }public void sortDef(){
        onRefresh(1);
    }

    /**
     * The type is stored before the refresh starts, so startRefreshRequest reads the new value.
     * Example: sortRevese sets 3, and every page fetched afterwards uses 3.
     */
    public void onRefresh(int type) {
        this.type=type;
        listViewDelegate.onRefresh();
    }
}
