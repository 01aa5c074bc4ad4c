/*
 * Claimable coupons for one resource, shown inside CouponsReceivedActivity. Both refresh and
 * load-more call couponReceived with the stored resource uuid and type and the page asked for,
 * using the limit of 10 fixed in the API path. Every row uses CouponsReceivedListHoldView. The host activity triggers a
 * reload through onRefresh each time it resumes.
 */
package com.hj.coupons.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.holdview.CouponsReceivedListHoldView;
import com.hj.coupons.responseData.CouponsListResponseData;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.model.CouponsListModel;

/**
 * 可领取的优惠券
 */
public class CouponsReceviedFragment extends SmartRefrshRetrofitReycycleFragment
{
    /**
     * The resource uuid and type filter are read from the arguments in onCreate and then reused
     * unchanged for every request.
     */
    private String resourceUuid;
    private int resourceTypeId;

    public static CouponsReceviedFragment newInstance(String uuid, int type)
    {
        CouponsReceviedFragment fragment = new CouponsReceviedFragment();
        Bundle args = new Bundle();
        args.putString("key_id", uuid);
        args.putInt("key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resourceUuid = getArguments().getString("key_id");
        // The type defaults to 1 when absent, the same default the host activity uses for its own
        // extra.
        resourceTypeId = getArguments().getInt("key_type", 1);
    }

    /**
     * No header or extra list setup is needed here.
     */
    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object o)
    {
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponReceived(resourceUuid, resourceTypeId, page).enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));


    }

    @Override
    public void startRefreshRequest(final int enumLoadingStyle, int type, Object o)
    {
        // A refresh replaces the list with the first page of results.
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponReceived(resourceUuid, resourceTypeId, 1).enqueue(new RetrofitPullRefreshHttpHandler<CouponsListResponseData>(enumLoadingStyle, listViewDelegate)
        {
            @Override
            protected void onSuccessXrzNodataLogic(CouponsListResponseData responseData)
            {
                // This override only defers to the base handling for an empty result.
                super.onSuccessXrzNodataLogic(responseData);
            }
        });

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper)
    {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<CouponsListModel>()
        {
            @Override
            public boolean isForViewType(Object item, int position)
            {
                // A single row type covers every item.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType)
            {
                // A fresh hold view is given only the host activity.
                return new CouponsReceivedListHoldView(getBaseActivity());
            }
        });
    }
}
