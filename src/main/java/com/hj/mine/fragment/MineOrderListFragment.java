/*
 * Shows a paged list of either purchase orders (type 1) or refunds (any other type value). The
 * type comes from the arguments in onCreate. It then decides the empty-state text, which endpoint
 * is called on refresh and on load-more, and which row holder draws each item. Refresh and
 * load-more call the same endpoint with the page index supplied by the base class. They differ
 * only in the handler, which either replaces or extends the list through listViewDelegate.
 */
package com.hj.mine.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.mine.MineApi;
import com.hj.mine.R;
import com.hj.mine.holdview.MineOderListHoldView;
import com.hj.mine.holdview.MineRefundListHoldView;
import com.hj.model.CouponsListModel;
import com.hj.widget.view.LoadingLayout;

public class MineOrderListFragment extends SmartRefrshRetrofitReycycleFragment {
    private int type;

    public static MineOrderListFragment newInstance(int type) {
        MineOrderListFragment fragment = new MineOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before list setup and before any request, because every one of those branches on
        // type.
        type = getArguments().getInt("key_type");

    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // Turns on paging so that startLoadMoreRequest is reached when the user scrolls to the
        // end.
        listViewDelegate.setPullLoadEnable(true);
        LoadingLayout loadingLayout = (LoadingLayout) getLoadingLayout();
        // Both list types share this empty-state image.
        ImageView imgNoData = loadingLayout.getPageData_layout().findViewById(R.id.img_nodata);
        imgNoData.setImageResource(R.drawable.mine_oder_nodata);
        listView.setBackgroundResource(R.drawable.shape_corner_white_13);
        // Only the order list gets the "you haven't bought anything yet" empty text, so the refund
        // list keeps the layout's default text.
        if (type == 1)
            loadingLayout.setPageDataText("您还没有购买过");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int pullPageIndex, Object initModel) {
        // For load-more, type 1 calls payOrderList and any other type calls payRefundList. The
        // pull-load handler adds the returned page to the list.
        if (type == 1)
            AppFactory.getRetrofitUtls().create(MineApi.class).payOrderList(pullPageIndex).enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));
        else
            AppFactory.getRetrofitUtls().create(MineApi.class).payRefundList(pullPageIndex).enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));

    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int pullPageIndex, Object initModel) {
        // Same endpoint choice as load-more, but the refresh handler replaces the list, starting
        // from the page index it receives.
        if (type == 1)
            AppFactory.getRetrofitUtls().create(MineApi.class).payOrderList(pullPageIndex).enqueue(new RetrofitPullRefreshHttpHandler(enumLoadingStyle, listViewDelegate));
        else
            AppFactory.getRetrofitUtls().create(MineApi.class).payRefundList(pullPageIndex).enqueue(new RetrofitPullRefreshHttpHandler(enumLoadingStyle, listViewDelegate));

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {

        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<CouponsListModel>() {

            @Override
            public boolean isForViewType(Object item, int position) {
                // There is only one row style, so it claims every item at every position.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType) {
                // Picks the holder that matches the endpoint in use, so rows bind to the model
                // type that endpoint returns.
                return type == 1 ? new MineOderListHoldView(getBaseActivity()) : new MineRefundListHoldView(getBaseActivity());
            }
        });

    }
}
