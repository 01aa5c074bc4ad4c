/*
 * Coupon picker list. A header row offers a "no coupon" choice and shows how many coupons were
 * returned, and each row uses a CouponsChooseListHoldView that is given the shared delegate and
 * that header view. Selection lives in each CouponsListModel's isSelected flag, with the header's
 * selected state standing for "none". The action bar's 确定 button scans the list for the first
 * selected model and returns it to the calling activity, or returns a flag when nothing is
 * selected.
 */
package com.hj.coupons.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.coupons.CouponsApi;
import com.hj.coupons.R;
import com.hj.coupons.holdview.CouponsChooseListHoldView;
import com.hj.coupons.responseData.CouponsListResponseData;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.model.CouponsListModel;

public class CouponsChooseFragment extends SmartRefrshRetrofitReycycleFragment implements View.OnClickListener
{
    private String resourceUuid;
    private int resourceTypeId,priceType;
    private View iv_none;
    private TextView tv_count;

    public static CouponsChooseFragment newInstance(String resourceUuid, int resCouponsType, int priceType)
    {
        CouponsChooseFragment doctorFragment = new CouponsChooseFragment();
        Bundle args = new Bundle();
        args.putString("key_id", resourceUuid);
        args.putInt("key_type_1", resCouponsType);
        args.putInt("key_type_2", priceType);
        doctorFragment.setArguments(args);
        return doctorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // These argument keys must match newInstance. The int values default to 1 if absent, but
        // the activity always supplies them.
        resourceUuid = getArguments().getString("key_id");
        resourceTypeId = getArguments().getInt("key_type_1",1);
        priceType = getArguments().getInt("key_type_2",1);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper tempListViewDelegate, RecyclerView listView)
    {
        View headView = getLayoutInflater().inflate(R.layout.listview_coupons_choose_head_item, null);
        iv_none = headView.findViewById(R.id.frame_check);
        tv_count = headView.findViewById(R.id.tv_count);
        // Tapping the header only acts when it is not already selected: it marks "none" selected,
        // clears every model's flag and redraws the list. A second tap does nothing, so
        // deselecting the header is left to the row hold views that receive iv_none.
        iv_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!iv_none.isSelected())
                {
                    iv_none.setSelected(true);
                    // Every data item is cast to CouponsListModel, so the data source must hold
                    // only that type.
                    for(Object temp:listViewDelegate.getDataSource())
                    {
                        ((CouponsListModel) temp).setIsSelected(false);
                    }
                    listViewDelegate.notiyDataChanged();
                }

            }
        });

        listViewDelegate.addHeadView(headView);
        listView.setBackgroundColor(Color.rgb(241, 243, 247));
    }

    @Override
    public void initActionBarLayout()
    {
        super.initActionBarLayout();
        // The right-hand action bar text is the confirm button, handled by this fragment's
        // onClick.
        getActionBarLayout().getActionbar_right_tv().setText("确定");
        getActionBarLayout().getActionbar_right_tv().setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int page, Object o)
    {
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponChoose(resourceUuid, resourceTypeId, priceType, page).enqueue(new RetrofitPullLoadHttpHandler(enumLoadingStyle, listViewDelegate));


    }

    @Override
    public void startRefreshRequest(final int enumLoadingStyle, int type, Object o)
    {
        // The refresh handler is subclassed so the header can react to what comes back.
        AppFactory.getRetrofitUtls().create(CouponsApi.class).couponChoose(resourceUuid, resourceTypeId, priceType, 1).enqueue(new RetrofitPullRefreshHttpHandler<CouponsListResponseData>(enumLoadingStyle, listViewDelegate)
        {
            @Override
            protected void onSuccessXrzNodataLogic(CouponsListResponseData responseData)
            {
                super.onSuccessXrzNodataLogic(responseData);
                // After the base handling for an empty result, the loading layout is put in its
                // page-data state, so the header with the "none" choice stays on screen.
                getLoadingLayout().showPageData();
            }

            @Override
            public void onSuccessXrz(CouponsListResponseData responseData)
            {
                super.onSuccessXrz(responseData);
                // The count comes from this response's list size; for example, 3 items give "有 3
                // 张优惠券可用".
                tv_count.setText("有 "+responseData.getLists().size()+" 张优惠券可用");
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
                // Every item uses the same row type.
                return true;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int viewType)
            {
                // The hold view gets the delegate and iv_none so a row can change both the model
                // flags and the header's selected state.
                return new CouponsChooseListHoldView(getBaseActivity(), listViewDelegate,iv_none);
            }
        });
    }

    @Override
    public void onClick(View v) {
        CouponsListModel model = null;
        // Only the first selected model is returned, so rows are expected to keep at most one
        // model selected at a time.
        for(Object data:listViewDelegate.getDataSource())
        {
            CouponsListModel tempModel = (CouponsListModel) data;
            if(tempModel.isSelected())
            {
                model = tempModel;
                break;
            }

        }
        // Both branches set result code 0, which is Activity.RESULT_CANCELED. The caller must tell
        // the outcomes apart by the extras: "yes"=true means no coupon, and "key_model" carries
        // the chosen one.
        if(model==null)
        {
            Intent i = new Intent();
            i.putExtra("yes",true);
            getBaseActivity().setResult(0,i);
            getBaseActivity().finish();
        }else{
            Intent i = new Intent();
            i.putExtra("key_model",model);
            getBaseActivity().setResult(0,i);
            getBaseActivity().finish();
        }
    }
}
