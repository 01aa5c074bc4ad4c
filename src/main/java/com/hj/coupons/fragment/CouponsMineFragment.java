/*
 * One tab of the user's own coupons. The type argument (0, 1 or 2) is sent as the status filter to
 * couponsMineList, with pages of 15. It also picks the row style: type 0 uses the valid-coupon
 * hold view, and any other type uses the invalid one, which is given the type.
 */
package com.hj.coupons.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.R;
import com.hj.coupons.holdview.CouponsMineInvalidListHoldView;
import com.hj.coupons.holdview.CouponsMineValidListHoldView;
import com.hj.coupons.responseData.CouponsListResponseData;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.model.CouponsListModel;

public class CouponsMineFragment extends SmartRefrshRetrofitReycycleFragment {
    /**
     * This is set once from the arguments in onCreate and used both as the request status and as
     * the hold-view selector.
     */
    private int type;

    public static CouponsMineFragment newInstance(int type)
    {
        CouponsMineFragment doctorFragment = new CouponsMineFragment();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        doctorFragment.setArguments(args);
        return doctorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // There is no default here, so a missing argument reads as 0, the "可使用" tab.
        type = getArguments().getInt("key_type");
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {
        // This sets the image shown by the loading layout when the list comes back empty.
        getLoadingLayout().setPageDataImg(R.drawable.mine_coupon_empty);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object o)
    {
        // Load-more forwards the page number supplied by the base class.
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponsMineList(type,page,15).enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));


    }

    @Override
    public void startRefreshRequest(final int enumLoadingStyle, int type, Object o)
    {
        // The parameter named type shadows the field. this.type is the status filter, while the
        // int parameter type is passed as the pages query.
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponsMineList(this.type,type,15).enqueue(new RetrofitPullRefreshHttpHandler<CouponsListResponseData>(enumLoadingStyle, listViewDelegate)
        {
            @Override
            protected void onSuccessXrzNodataLogic(CouponsListResponseData responseData)
            {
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
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType)
            {
                // The row style is fixed when the hold view is created, so each tab's fragment
                // uses one style for all rows.
                return type==0?new CouponsMineValidListHoldView(getBaseActivity()):new CouponsMineInvalidListHoldView(getBaseActivity(),type);
            }
        });
    }
}
