/*
 * Shows the stock search list. With an empty keyword it lists saved search history from
 * StockConfigManager; with a keyword it fetches matching stocks through SearchApi. onCreate builds
 * the config manager. onCreateAppView then inflates the layout, wires the clear button and the
 * list, and runs setListViewInit, which shows history at once. Text changes arrive from
 * SearchAllActivity through notityDataChange: the base class clears or refreshes the list, and
 * this class reloads history on empty input. The code casts its activity to SearchAllActivity, so
 * it only works under that host.
 */
package com.hj.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.AppFactory;
import com.hj.base.holdview.BaseHoldView;
import com.hj.lib.listDelegate.ItemStyleDelegate;
import com.hj.lib.listDelegate.RetrofitListDelegateHelper;
import com.hj.lib.listDelegate.RetrofitPullLoadHttpHandler;
import com.hj.lib.listDelegate.RetrofitPullRefreshHttpHandler;
import com.hj.search.R;
import com.hj.search.SearchApi;
import com.hj.search.activity.SearchAllActivity;
import com.hj.search.holdview.SearchStockActionHoldView;
import com.hj.search.manager.StockConfigManager;
import com.hj.search.model.SearchStockModel;
import com.hj.search.responseData.SearchStockResponseData;
import com.hj.utils.LogUtil;
import com.hj.utils.StringUtil;

import java.util.List;

/**
 * 个股 - 搜索历史 / 联想搜索
 */
public class SearchStockActionFragment extends BaseSearchActionFragment implements View.OnClickListener {

    private StockConfigManager configManager;

    private View frame_clear;

    private View tv_clear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, which runs before the view is built, because showHistroy needs it
        // during onCreateAppView. The cached optional-stock string is only logged.
        configManager = new StockConfigManager(getActivity());
        String cacheOptionalStock = configManager.getStringValue("cache_request_optional_stock");
        LogUtil.i("SearchStockFragment onCreate cacheOptionalStock:" + cacheOptionalStock);
    }

    @Override
    public void setListViewInit(RetrofitListDelegateHelper listViewDelegate, RecyclerView recyclerView) {
        super.setListViewInit(listViewDelegate, recyclerView);
        showHistroy();
    }

    @Override
    public void startLoadMoreRequest(int enumLoadingStyle, int currentPage, Object tag) {
        String kw = getSearchKey();
        // A blank keyword sends no request, so the list keeps what it already shows. The page
        // number comes from the list delegate.
        if (StringUtil.isNullOrEmpty(kw)) return;
        AppFactory.getRetrofitUtls().create(SearchApi.class).searchStock(kw, currentPage).enqueue(new RetrofitPullLoadHttpHandler<SearchStockResponseData>(enumLoadingStyle, listViewDelegate));
    }

    @Override
    public void startRefreshRequest(int enumLoadingStyle, int currentPage, Object tag) {
        String kw = getSearchKey();
        if (StringUtil.isNullOrEmpty(kw)) return;
        // The anonymous handler only defers to the parent's empty-result handling.
        AppFactory.getRetrofitUtls().create(SearchApi.class).searchStock(kw, currentPage).enqueue(new RetrofitPullRefreshHttpHandler<SearchStockResponseData>(enumLoadingStyle, listViewDelegate) {
            @Override
            protected void onSuccessXrzNodataLogic(SearchStockResponseData responseData) {
                super.onSuccessXrzNodataLogic(responseData);
            }
        });
    }

    @Override
    public View onCreateAppView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.search_fragment_stock_layout, null);
        listViewDelegate = genralListDelegateHelper(getBaseActivity(), this, getLoadingLayout());
        // Both views are looked up before setListViewInit, because that call ends in showHistroy,
        // which sets the visibility of frame_clear.
        frame_clear = view.findViewById(R.id.frame_clear);
        tv_clear = view.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        listViewDelegate.setListView((RecyclerView) view.findViewById(R.id.listview));
        setListViewInit(listViewDelegate, listViewDelegate.getListView());
        return view;
    }

    @Override
    public void notityDataChange(String searchKey) {
        super.notityDataChange(searchKey);
        // The base class has already cleared the list for an empty keyword, so the history is put
        // back in its place.
        if (searchKey == null || searchKey.length() == 0) {
            showHistroy();
        }

    }

    public void showHistroy() {
        List<SearchStockModel> historys = configManager.readStocksSearchHistory();
        SearchAllActivity activity = (SearchAllActivity) getActivity();
        // A non-empty history shows the clear bar and hides the host's description; an empty
        // history does the opposite. Either way, the list data is replaced by the history.
        if (historys.size() > 0) {
            frame_clear.setVisibility(View.VISIBLE);
            activity.showDesc(false);
        } else {
            frame_clear.setVisibility(View.GONE);
            activity.showDesc(true);
        }
        listViewDelegate.setData(historys);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_clear) {
            // After clearing, showHistroy reloads the now empty history, which hides the clear bar
            // and shows the description.
            configManager.clearSearchHistory();
            showHistroy();
        }
    }

    @Override
    public void initListItemStyle(RetrofitListDelegateHelper listHelper) {
        listHelper.addItemViewDelegate(new ItemStyleDelegate() {
            @Override
            public boolean isForViewType(Object item, int position) {
                // Only SearchStockModel items get this row style.
                return item instanceof SearchStockModel;
            }

            @Override
            public BaseHoldView<SearchStockModel> createListViewHoldInstance(int style) {
                // externalDelegate is null under SearchAllActivity, so rows there get no listener
                // that returns a selection.
                return new SearchStockActionHoldView((SearchAllActivity) SearchStockActionFragment.this.getActivity(), externalDelegate);
            }
        });
    }
}
