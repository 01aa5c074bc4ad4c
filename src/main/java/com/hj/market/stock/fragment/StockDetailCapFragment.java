/*
 * Shows a stock's capital data as a list with a footer that can expand it. newInstance puts the
 * code and a serialized StockDetailIndexModel into arguments, and onCreate reads them back.
 * setListViewInit builds the footer, fills it from that model and attaches it. startRefreshRequest
 * fetches the cap data, keeps the response and shows the footer's extra frame only when the
 * response reports more. Clicking that frame replaces the list with the response's full data and
 * hides the frame, so the response field is shared between the callback and the click.
 */
package com.hj.market.stock.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.http.RetrofitUtils;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.stock.holdview.StockDetailCapFooterHoldView;
import com.hj.market.stock.holdview.StockDetailCapHoldView;
import com.hj.market.stock.holdview.StockDetailTitleHoldView;
import com.hj.market.stock.model.StockDetailIndexModel;
import com.hj.market.stock.responseData.StockDetailCapResponseData;
import com.hj.utils.DisplayUtil;

import java.util.ArrayList;

public class StockDetailCapFragment extends SmartRefrshRetrofitReycycleFragment {

    private String stockCode; // 股票代码
    private StockDetailIndexModel data;
    private StockDetailCapFooterHoldView footer; // 尾部
    private StockDetailCapResponseData responseData;

    public static StockDetailCapFragment newInstance(String stockCode, StockDetailIndexModel data) {
        StockDetailCapFragment f = new StockDetailCapFragment();
        Bundle b = new Bundle();
        b.putString("key_id", stockCode);
        // The model must be Serializable; initParams casts it back to StockDetailIndexModel under
        // the key data.
        b.putSerializable("data", data);
        f.setArguments(b);
        return f;
    }


    @Override
    public void setListViewInit(RetrofitListDelegateHelper delegate, RecyclerView listView) {
        delegate.setPullLoadEnable(false);
        delegate.setPullRefreshEnable(false);

        footer = new StockDetailCapFooterHoldView(getBaseActivity());
        // The footer view is inflated here and kept in the footer field, which updateData and the
        // refresh callback both use later.
        View footerView = footer.initView(LayoutInflater.from(getBaseActivity()), listView, null);
        footer.frame_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on responseData set by an earlier successful refresh; setData swaps in
                // the full list, and hiding the frame stops a second expand.
                delegate.setData(responseData.getAllListData());
                footer.frame_extra.setVisibility(View.GONE);
            }
        });
        // Fills the footer from the model read in initParams; data may be null, in which case
        // updateData does nothing.
        updateData(data);
        delegate.addFooterView(footerView);


        // contentView is a base-fragment field, so the white background is set only when it
        // exists.
        if(contentView != null){
            contentView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initActionBarLayout() {
        super.initActionBarLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    public void updateData(StockDetailIndexModel o) {
        // Does nothing until setListViewInit has built the footer, or when o is null, so early
        // calls are dropped rather than queued.
        if (footer != null && o != null) {
            footer.initData(o, -1, false);
        }
    }

    @Override
    public void initParams() {
        stockCode = getArguments().getString("key_id");
        data = (StockDetailIndexModel) getArguments().getSerializable("data");
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int i, Object o) {

    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int i, Object o) {
        AppFactory.getRetrofitUtls();
        RetrofitUtils.getInstance().create(MarketApi.class).getStockDetailCap(stockCode)
                .enqueue(new RetrofitPullRefreshHttpHandler<StockDetailCapResponseData>(enumLoadingStyle, listViewDelegate) {
                    @Override
                    public void onSuccessXrz(StockDetailCapResponseData responseData) {
                        // Calling super first keeps the base handler's own handling of the
                        // response; the response is then stored for the footer click.
                        super.onSuccessXrz(responseData);
                        StockDetailCapFragment.this.responseData = responseData;
                        // 更新尾部
                        if(responseData.isHasMore()){
                            footer.frame_extra.setVisibility(View.VISIBLE);
                        }else{
                            footer.frame_extra.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper retrofitListDelegateHelper) {
        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Any ArrayList item becomes a capital row and any String becomes a title row
                // built with true; other item types match neither delegate.
                return item instanceof ArrayList;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemViewType) {
                return new StockDetailCapHoldView(getBaseActivity());
            }
        });

        retrofitListDelegateHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                return item instanceof String;
            }

            @Override
            public BaseHoldView createListViewHoldInstance(int itemViewType) {

                return new StockDetailTitleHoldView(getBaseActivity(), true);
            }
        });
    }

    private class MarginDecoration extends RecyclerView.ItemDecoration {
        private int marginDp;

        public MarginDecoration() {
            marginDp = DisplayUtil.dip2px(getContext(), 15.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = marginDp * 2 / 3;
            int viewPos = parent.getChildLayoutPosition(view);
            if (viewPos == 0) {
                outRect.left = marginDp;
                outRect.right = marginDp / 2;
            } else {
                outRect.left = marginDp / 2;
                outRect.right = marginDp;
            }
        }
    }
}
