/*
 * Stock version of the sort-edit screen, with page type 1. It loads the user's stock list sorted
 * by the "sort" field in descending order and fills the shared adapter's list in place. Deletes
 * and reorders JSON-encode the id array into the jsonIds query parameter. Every successful change
 * posts an OptionalStockListUpdateEvent without data, whatever ids are passed in.
 */
package com.hj.optional.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hj.AppFactory;
import com.hj.base.model.BaseDataResponse;
import com.hj.eventbus.OptionalStockListUpdateEvent;
import com.hj.lib.http.RetrofitLoadingLayoutCallBack;
import com.hj.lib.http.RetrofitUtils;
import com.hj.optional.IOptionalApi;
import com.hj.optional.R;
import com.hj.optional.adapter.BaseSortEditAdapter;
import com.hj.optional.adapter.OptionalStockEditAdapter;
import com.hj.optional.holdview.OptionalStockEditHoldView;
import com.hj.optional.model.OptionalStockModel;
import com.hj.optional.response.OptionalStockListResponse;
import com.hj.utils.EventBusUtils;
import com.hj.utils.JsonUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 股票
 */
@Route(path = "/optional/activity/stock/edit")
public class OptionalStockEditActivity extends BaseSortEditActivity<OptionalStockModel, OptionalStockEditHoldView> {

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
        getActionBarLayout().getActionbar_title().setText("自选股票");
    }

    @Override
    public void initLoadingLayout() {
        super.initLoadingLayout();
    }

    @Override
    public void initView() {
        super.initView();

        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText("股票");
    }

    @Override
    public <Q> List<OptionalStockModel> responseList(Q q) {
        // Any Q that is not an OptionalStockListResponse fails at this cast.
        return responseList((OptionalStockListResponse) q);
    }

    /**
     * Returns null when either the response or its list is null; the caller treats that as an
     * empty list.
     */
    private List<OptionalStockModel> responseList(OptionalStockListResponse response) {
        if (null != response && null != response.getLists())
            return response.getLists();
        else
            return null;
    }

    @Override
    public BaseSortEditAdapter getAdapter(View.OnClickListener onClick) {
        return new OptionalStockEditAdapter(OptionalStockEditActivity.this, onClick);
    }

    @Override
    public Call<BaseDataResponse<String>> delEditRequest(String[] ids) {
        AppFactory.getRetrofitUtls();
        IOptionalApi iOptionalApi = RetrofitUtils
                .getInstance().create(IOptionalApi.class);
        // The ids go to the server as one JSON string in the jsonIds query parameter of a POST.
        Call<BaseDataResponse<String>> stringCall = iOptionalApi.getOptionalStockDel(JsonUtil.toJson(ids));
        return stringCall;
    }

    @Override
    public void refreshDataRquest(int mLoadingStyle) {
        AppFactory.getRetrofitUtls();
        IOptionalApi api = RetrofitUtils.getInstance().create(IOptionalApi.class);
        Call<BaseDataResponse<OptionalStockListResponse>> call = api.getOptionalStockList("desc", "sort");
        call.enqueue(new RetrofitLoadingLayoutCallBack<OptionalStockListResponse>(
                OptionalStockEditActivity.this, mLoadingStyle,
                getLoadingLayout()) {
            @Override
            public void onSuccessXrz(OptionalStockListResponse o) {
                List<OptionalStockModel> list = responseList(o);
                // The old rows are cleared before the null check, so a null list leaves the screen
                // empty, and showNoData then picks the empty or no-network view.
                adapter.getList().clear();
                if (list != null) {
                    adapter.getList().addAll(list);
                }
                showNoData(mLoadingStyle);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public Call<BaseDataResponse<String>> updateEditRequest(String[] listIds) {
        AppFactory.getRetrofitUtls();
        IOptionalApi iOptionalApi = RetrofitUtils
                .getInstance().create(IOptionalApi.class);
        Call<BaseDataResponse<String>> stringCall = iOptionalApi.getOptionalStockUpdate(JsonUtil.toJson(listIds));
        return stringCall;
    }

    @Override
    public void postDataUpdateEvent(String[] ids) {
        // The ids are ignored: listeners get only a signal that the stock list changed.
        EventBusUtils.post(new OptionalStockListUpdateEvent());
    }
}
