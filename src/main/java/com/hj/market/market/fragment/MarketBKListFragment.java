/*
 * Shows one list of MarketBKModel rows fetched with getMarketBKList, for a block type passed in
 * through the arguments and sorted by one of two header columns. onCreateAppView builds the
 * RecyclerView, wires the two SortRiseFallView headers and starts the first load sorted by change
 * rate, descending. Each header tap rewrites the shared orderBy and field strings, calls reverse()
 * on the other header and refreshes, so the next request carries the new sort. Pull-to-refresh is
 * on and pull-to-load is off, and every row is drawn by MarketBKListHoldView.
 */
package com.hj.market.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.fragment.SmartRefrshRetrofitReycycleFragment;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.market.MarketApi;
import com.hj.market.R;
import com.hj.market.market.holdview.MarketBKListHoldView;
import com.hj.market.market.model.MarketBKModel;
import com.hj.widget.view.SortRiseFallView;

public class MarketBKListFragment extends SmartRefrshRetrofitReycycleFragment {

    private RecyclerView listView;

    private SortRiseFallView sort_money;

    private SortRiseFallView sort_percent;

    /**
     * Stores the block type under "key_type", the key initParams reads back into typeBlock, so
     * instances should come from here rather than from the bare constructor.
     */
    public static MarketBKListFragment newInstance(String type) {

        MarketBKListFragment f = new MarketBKListFragment();

        Bundle b = new Bundle();

        b.putString("key_type", type);

        f.setArguments(b);

        return f;
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView listView) {

        // getMarketBKList takes no page number, so the whole list comes from one request and
        // paging is switched off.
        listViewDelegate.setPullRefreshEnable(true);

        listViewDelegate.setPullLoadEnable(false);

    }

    /**
     * Overridden empty, so no loading layout is set up here; the delegate is handed the activity's
     * loading layout in onCreateAppView instead.
     */
    @Override
    public void initLoadingLayout() {

    }


    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup rootView) {

        listViewDelegate = genralListDelegateHelper(getBaseActivity(),

                this, getBaseActivity().getLoadingLayout());

        contentView = inflater.inflate(R.layout.market_fragment_bk_list_layout, null);

        listView = (RecyclerView) contentView.findViewById(R.id.recyclerview);

        listView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        listViewDelegate.setListView(listView);

        setListViewInit(listViewDelegate, listViewDelegate.getListView());

        sort_money = (SortRiseFallView) contentView.findViewById(R.id.sort_money);

        sort_money.setOnSortListener(moneySortListener);

        sort_percent = (SortRiseFallView) contentView.findViewById(R.id.sort_percent);

        sort_percent.setOnSortListener(percentSortListener);

        // Default sort for the first fetch is change rate, descending. Both fields must be set
        // before getData, because the request methods send them as query parameters.
        orderBy = "desc";
        field = "px_change_rate";

        listViewDelegate.getData();
        return contentView;
    }

    /**
     * Handles taps on the money-flow header. Each callback sets orderBy and field, calls reverse()
     * on the change-rate header, then refreshes so the new values reach the next request. The
     * listener is created with the fragment, but it touches sort_percent, which is only assigned
     * in onCreateAppView, so it must not fire before that method has run.
     */
    private SortRiseFallView.OnSortListener moneySortListener = new SortRiseFallView.OnSortListener() {
        @Override
        public void onsortRise() {

            orderBy = "asc";

            field = "fundflow";

            sort_percent.reverse();

            listViewDelegate.onRefresh();
        }

        @Override
        public void onsortFall() {

            orderBy = "desc";

            field = "fundflow";

            sort_percent.reverse();

            listViewDelegate.onRefresh();
        }

        @Override
        public void onsortReverse() {

            // Sends empty sort parameters rather than restoring the px_change_rate default set in
            // onCreateAppView.
            orderBy = "";

            field = "";

            sort_percent.reverse();

            listViewDelegate.onRefresh();

        }
    };

    /**
     * Mirrors moneySortListener for the change-rate column.
     */
    private SortRiseFallView.OnSortListener percentSortListener = new SortRiseFallView.OnSortListener() {
        @Override
        public void onsortRise() {

            orderBy = "asc";

            field = "px_change_rate";

            sort_money.reverse();

            listViewDelegate.onRefresh();
        }

        @Override
        public void onsortFall() {

            orderBy = "desc";

            field = "px_change_rate";

            sort_money.reverse();

            listViewDelegate.onRefresh();
        }

        @Override
        public void onsortReverse() {

            orderBy = "";

            field = "";

            sort_money.reverse();

            listViewDelegate.onRefresh();

        }
    };

    /**
     * Block type from the arguments, filled in initParams and sent as the first query parameter.
     */
    private String typeBlock;

    /**
     * orderBy and field are shared by both sort listeners and both request methods; whichever
     * header was tapped last decides the next request.
     */
    private String orderBy;

    private String field;

    @Override
    public void startLoadMoreRequest(int loadingStyle, int pageNum, Object lastData) {

        // Builds the same query as startRefreshRequest with the current sort; only the pull-load
        // handler differs.
        AppFactory.getRetrofitUtls().create(MarketApi.class)

                .getMarketBKList(typeBlock, orderBy, field)

                .enqueue(new RetrofitPullLoadHttpHandler(loadingStyle, listViewDelegate));

    }


    @Override
    public void startRefreshRequest(int loadingStyle, int pageNum, Object lastData) {

        AppFactory.getRetrofitUtls().create(MarketApi.class)

                .getMarketBKList(typeBlock, orderBy, field)

                .enqueue(new RetrofitPullRefreshHttpHandler(loadingStyle, listViewDelegate));

    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listViewDelegateHelper) {

        // isForViewType returns true for every item, so every row uses MarketBKListHoldView.
        listViewDelegateHelper.addItemViewDelegate(new ItemStyleDelegate<MarketBKModel>() {
            @Override
            public boolean isForViewType(Object item, int position) {

                return true;
            }

            @Override
            public BaseHoldView<MarketBKModel> createListViewHoldInstance(int viewType) {

                return new MarketBKListHoldView(getBaseActivity());
            }
        });

    }

    @Override
    public void initParams() {

        super.initParams();

        // Needs the arguments bundle that newInstance sets; without it getArguments() is null and
        // this line throws.
        typeBlock = getArguments().getString("key_type");
    }
}
